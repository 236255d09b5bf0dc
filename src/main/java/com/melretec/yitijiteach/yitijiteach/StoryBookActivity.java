/*
 * Shows a three-level picture-book browser made of a top category list, an optional subcategory
 * list and a list of materials, fed by two POST requests, with an in-page audio player. Loading
 * runs from getStoryBook to reqStoryBook, whose success fills the first two lists for the current
 * selection and then calls reqMaterialInfoList to fill the third; clicks on the first two lists
 * repeat that last step for the new selection. Clicking a material plays audio in place through
 * one shared MediaPlayer, or opens a video or PDF screen. Listening time is measured with
 * TimeCountHelper and posted over EventBus whenever playback pauses, closes or finishes, or the
 * screen pauses; two StatusLayouts show loading, empty and retry states for the whole page and for
 * the material area.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bubu.status.StatusLayout;
import com.belriza.lib_core.utils.TimeCountHelper;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.base.CommonAdapter;
import com.melretec.yitijiteach.yitijiteach.base.IBaseOtherView;
import com.melretec.yitijiteach.yitijiteach.base.IBaseView;
import com.melretec.yitijiteach.yitijiteach.bean.ResurceDetailBean;
import com.melretec.yitijiteach.yitijiteach.bean.StoryBookBean;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.DragView;
import com.melretec.yitijiteach.yitijiteach.weight.NetResultStatusView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The show* methods split by name: those without Child drive rootStatusLayout for the whole page,
 * and those with Child drive childStatusLayout for the material area, so each network callback can
 * switch its own area without touching the other.
 */
public class StoryBookActivity extends BaseActivity implements IBaseView, IBaseOtherView {

    /**
     * Views bound by ButterKnife from R.layout.activity_storybook; the four header controls all
     * close the screen through onClick.
     */
    @BindView(R.id.iv_global_back)
    ImageView mIvGlobalBack;
    @BindView(R.id.tv_global_back)
    TextView mTvGlobalBack;
    @BindView(R.id.iv_global_logo)
    ImageView mIvGlobalLogo;
    @BindView(R.id.iv_global_gohome)
    ImageView mIvGlobalGohome;
    @BindView(R.id.tv_global_title)
    TextView mTvGlobalTitle;
    @BindView(R.id.tv_global_splitLine)
    TextView mTvGlobalSplitLine;
    /**
     * Three columns: top categories, subcategories of the selected top category, and materials of
     * the selected node.
     */
    @BindView(R.id.lv_first)
    ListView mLvFirst;
    @BindView(R.id.lv_second)
    ListView mLvSecond;
    @BindView(R.id.lv_third)
    ListView mLvThird;
    @BindView(R.id.layout_root_container)
    LinearLayout mLayoutRootContainer;
    /**
     * Wraps the subcategory column; it is hidden whenever the selected top category has no
     * subcategories.
     */
    @BindView(R.id.layout_second)
    LinearLayout mLayoutSecond;

    /**
     * Content area that childStatusLayout swaps for loading, empty or retry views while a material
     * list loads.
     */
    @BindView(R.id.layout_child_container)
    LinearLayout mLayoutChildContainer;

    /**
     * Floating player panel, made visible when an audio item is clicked and hidden again by
     * iv_close.
     */
    @BindView(R.id.media_view)
    DragView mMediaView;


    @BindView(R.id.top)
    RelativeLayout mTop;
    /**
     * Its selected state means paused: selected shows the player as paused, unselected means
     * playing or about to play.
     */
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_name)
    TextView mIvName;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Page-level status view and layout; retry reloads the whole category tree.
     */
    private NetResultStatusView rootStatusView;
    private StatusLayout rootStatusLayout;

    /**
     * Top-level categories and the highlighted index; curFirstIdx starts at 0 and reqStoryBook
     * never resets it, so a reload re-selects the same row.
     */
    private CommonAdapter<StoryBookBean.DataBean> firstAdapter;
    private List<StoryBookBean.DataBean> firstBeans = new ArrayList<>();
    private int curFirstIdx;
    /**
     * Subcategories of the selected top category; curSecondIdx goes back to 0 on every top-level
     * change.
     */
    private CommonAdapter<StoryBookBean.DataBean.CategoryBean> secondAdapter;
    private List<StoryBookBean.DataBean.CategoryBean> secondBeans = new ArrayList<>();
    private int curSecondIdx;
    /**
     * Materials of the current selection; curThirdIdx is the highlighted row, -1 for none, and is
     * reset whenever the list is cleared or the player is closed.
     */
    private CommonAdapter<ResurceDetailBean.DataBean> thirdAdapter;
    private List<ResurceDetailBean.DataBean> thirdBeans = new ArrayList<>();
    private int curThirdIdx = -1;


    /**
     * Status view and layout for the material column; retry re-sends the request for the current
     * selection.
     */
    private NetResultStatusView childStatusView;
    private StatusLayout childStatusLayout;
    /**
     * Copy of the third list's audio items, taken when an audio item starts. The auto-advance
     * playlist therefore stays the same after the user switches category and the third list is
     * cleared.
     */
    private List<ResurceDetailBean.DataBean> curMusicBeans = new ArrayList<>();
    /**
     * Position of the playing track in curMusicBeans. Unlike curThirdIdx, a category change
     * leaves it alone.
     */
    private int curMusicIdx;
    /**
     * Category id attached to every time report and passed to the PDF screen. With isCenter it
     * follows the selected top category's id; otherwise it is set, on a top-level change, to the
     * subcategory at curSecondIdx, or to "0" when there are none.
     */
    private String curCategoryId = "0";
    /**
     * One player reused for every track; play() resets it before each new source, and onDestroy
     * releases it and sets the field to null.
     */
    private MediaPlayer m_MediaPlayer = new MediaPlayer();

    /**
     * True only when the stored service_id is "2", "3", "5" or "6"; it decides which level of the
     * tree curCategoryId follows.
     */
    private boolean isCenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_storybook;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void initView() {
        // Retry shows the page loading view and re-runs the category request from the start.
        rootStatusView = NetResultStatusView.getInstance(this, getString(R.string.text_nodata), new NetResultStatusView.onRetryClickLister() {
            @Override
            public void onRetryClick() {
                showLoading();
                getStoryBook();
            }
        });
        // Wraps the root container so rootStatusLayout can swap it with the status view.
        rootStatusLayout = new StatusLayout.Builder().setContentView(mLayoutRootContainer).setStatusView(rootStatusView).build();

        childStatusView = NetResultStatusView.getInstance(this, getString(R.string.text_nodata), new NetResultStatusView.onRetryClickLister() {
            @Override
            public void onRetryClick() {
                // Rebuilds the material request for the current selection with the same rule used
                // elsewhere: the top category itself when it has no subcategories, otherwise the
                // subcategory at curSecondIdx.
                if (firstBeans.get(curFirstIdx).getCategory() == null || firstBeans.get(curFirstIdx).getCategory().size() == 0) {
                    mLayoutSecond.setVisibility(View.GONE);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("material_type", firstBeans.get(curFirstIdx).getMaterial_type() + "");
                    map.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                    showChildLoading();
                    reqMaterialInfoList(map);
                } else {
                    mLayoutSecond.setVisibility(View.VISIBLE);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("material_type", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getMaterial_type() + "");
                    map.put("category_id", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getId() + "");
                    showChildLoading();
                    reqMaterialInfoList(map);
                }
            }
        });
        // Wraps only the material container, so a failed material request leaves the category
        // columns usable.
        childStatusLayout = new StatusLayout.Builder().setContentView(mLayoutChildContainer).setStatusView(childStatusView).build();
    }

    @Override
    public void initData() {
        // The title is chosen by the device language, Chinese or English.
        if (GlobalUtils.languageIsZh()) {
            mTvGlobalTitle.setText("故事绘本");
        } else {
            mTvGlobalTitle.setText("Picture Books");
        }
        // service_id is read through SPUtils with default "1", so with nothing stored isCenter is
        // false.
        String serviceId = SPUtils.getString(Global.getInstance(), "service_id", "1");
        if ("2".equals(serviceId) || "3".equals(serviceId)
                || "5".equals(serviceId) || "6".equals(serviceId)) {
            isCenter = true;
        } else {
            isCenter = false;
        }

        // Rows alternate between two backgrounds by even and odd position, and the row equal to
        // curFirstIdx gets blue text; the other two adapters use the same scheme with their own
        // index.
        firstAdapter = new CommonAdapter<StoryBookBean.DataBean>(this, firstBeans, R.layout.item_resurce_normal) {
            @Override
            protected void convertView(View itemView, StoryBookBean.DataBean data, final int pos) {
                TextView tvName = itemView.findViewById(R.id.tv_name);
                tvName.setText(data.getCategory_name());
                if (pos % 2 == 0) {
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                } else {
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if (curFirstIdx == pos) {
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                } else {
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvFirst.setAdapter(firstAdapter);
        mLvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the row already selected does nothing, so the material list is not
                // reloaded needlessly.
                if (curFirstIdx == position) {
                    return;
                }
                // curFirstIdx must change before notifyDataSetChanged so the highlight moves, and
                // before the request maps are built, since they read the selection from it.
                curFirstIdx = position;
                firstAdapter.notifyDataSetChanged();
                if (isCenter) {
                    curCategoryId = firstBeans.get(curFirstIdx).getId() + "";
                }
                // Subcategory selection starts over at the first entry for each new top category.
                curSecondIdx = 0;
                secondBeans.clear();
                // Without subcategories the top category itself is queried and the second column
                // is hidden; otherwise the column is refilled and its first entry is queried. Both
                // branches clear the material list and its highlight first, so rows from the old
                // selection never show while the request runs.
                if (firstBeans.get(position).getCategory() == null || firstBeans.get(position).getCategory().size() == 0) {
                    mLayoutSecond.setVisibility(View.GONE);
                    secondAdapter.notifyDataSetChanged();
                    if (!isCenter) {
                        curCategoryId = "0";
                    }
                    curThirdIdx = -1;
                    thirdBeans.clear();
                    thirdAdapter.notifyDataSetChanged();
                    // Both parameters come from the chosen node and are turned into strings by
                    // concatenation with "".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("material_type", firstBeans.get(curFirstIdx).getMaterial_type() + "");
                    map.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                    showChildLoading();
                    reqMaterialInfoList(map);
                } else {
                    mLayoutSecond.setVisibility(View.VISIBLE);
                    secondBeans.addAll(firstBeans.get(position).getCategory());
                    secondAdapter.notifyDataSetChanged();
                    if (!isCenter) {
                        curCategoryId = firstBeans.get(position).getCategory().get(curSecondIdx).getId() + "";
                    }
                    curThirdIdx = -1;
                    thirdBeans.clear();
                    thirdAdapter.notifyDataSetChanged();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("material_type", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getMaterial_type() + "");
                    map.put("category_id", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getId() + "");
                    showChildLoading();
                    reqMaterialInfoList(map);
                }
            }
        });

        secondAdapter = new CommonAdapter<StoryBookBean.DataBean.CategoryBean>(this, secondBeans, R.layout.item_resurce_normal) {
            @Override
            protected void convertView(View itemView, StoryBookBean.DataBean.CategoryBean data, final int pos) {
                TextView tvName = itemView.findViewById(R.id.tv_name);
                tvName.setText(data.getCategory_name());
                if (pos % 2 == 0) {
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                } else {
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if (curSecondIdx == pos) {
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                } else {
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvSecond.setAdapter(secondAdapter);
        mLvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows here come from the current top category's getCategory(), so position
                // indexes that list directly.
                if (curSecondIdx == position) {
                    return;
                }
                curSecondIdx = position;
                secondAdapter.notifyDataSetChanged();
                // curCategoryId is left unchanged here, so time reports keep the id set at the
                // last top-level change.
                curThirdIdx = -1;
                thirdBeans.clear();
                thirdAdapter.notifyDataSetChanged();
                HashMap<String, String> map = new HashMap<>();
                map.put("material_type", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getMaterial_type() + "");
                map.put("category_id", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getId() + "");
                showChildLoading();
                reqMaterialInfoList(map);
            }
        });

        // Uses the smaller item layout; the highlight tracks curThirdIdx, which the player also
        // moves when it advances.
        thirdAdapter = new CommonAdapter<ResurceDetailBean.DataBean>(this, thirdBeans, R.layout.item_resurce_samll) {
            @Override
            protected void convertView(View itemView, ResurceDetailBean.DataBean data, int pos) {
                TextView tvName = itemView.findViewById(R.id.tv_name);
                tvName.setText(data.getName());
                if (pos % 2 == 0) {
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                } else {
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if (curThirdIdx == pos) {
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                } else {
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvThird.setAdapter(thirdAdapter);
        mLvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every click is handled, even on the highlighted row, so clicking the current
                // audio item restarts it from the start through play().
                curThirdIdx = position;
                thirdAdapter.notifyDataSetChanged();
                // Type 1 is played in place, type 2 opens VideoPlayerActivity and type 3 opens
                // CustomPdfActivity; any other type only moves the highlight and posts the event.
                if (thirdBeans.get(position).getType() == 1) {
                    //audio
                    //start play
                    mMediaView.setVisibility(View.VISIBLE);
                    mIvName.setText(thirdBeans.get(position).getName());
                    // Unselected means playing, matching the toggle in onClick; playback itself
                    // begins in the prepared listener.
                    mIvPlay.setSelected(false);
                    play(thirdBeans.get(position).getSrc());
                    // The playlist is rebuilt from the audio items of the list now shown: with
                    // types 1, 3, 1 and a click on the third row, curMusicBeans holds two beans
                    // and curMusicIdx becomes 1.
                    curMusicBeans.clear();
                    for (ResurceDetailBean.DataBean bean : thirdBeans) {
                        if (bean.getType() == 1) curMusicBeans.add(bean);
                    }
                    curMusicIdx = curMusicBeans.indexOf(thirdBeans.get(position));
                } else if (thirdBeans.get(position).getType() == 2) {
                    //video
                    //go video play
                    Intent intent = new Intent(StoryBookActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", thirdBeans.get(position).getSrc());
                    intent.putExtra("videoName", thirdBeans.get(position).getName());
                    startActivity(intent);
                } else if (thirdBeans.get(position).getType() == 3) {
                    //pdf
                    //go lookpdf
                    Intent intent = new Intent(StoryBookActivity.this, CustomPdfActivity.class);
                    intent.putExtra("pdfUrl", thirdBeans.get(position).getSrc());
                    intent.putExtra("title", thirdBeans.get(position).getName());
                    intent.putExtra("category_id", curCategoryId);
                    startActivity(intent);
                }
                // Posted for every material click, whatever its type.
                EventBus.getDefault().post(new BaseEvent(162));
            }
        });

        showLoading();
        getStoryBook();
    }

    /**
     * Header controls close the screen; iv_play toggles pause and resume; iv_close hides the
     * player.
     */
    @OnClick({R.id.iv_global_back, R.id.tv_global_back, R.id.iv_global_logo, R.id.iv_global_gohome, R.id.iv_play, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_global_back:
            case R.id.tv_global_back:
            case R.id.iv_global_logo:
            case R.id.iv_global_gohome:
                finish();
                break;
            case R.id.iv_play:
                // Selected means paused, so this branch resumes playback and restarts the timer;
                // the other branch pauses and reports the elapsed time.
                if (mIvPlay.isSelected()) {
                    mIvPlay.setSelected(false);
                    m_MediaPlayer.start();
                    TimeCountHelper.getInstance().startCount();
                } else {
                    mIvPlay.setSelected(true);
                    m_MediaPlayer.pause();
                    // use_time is whole seconds by integer division, so a count of 2500 becomes
                    // "2"; a count of 0 or less sends no report.
                    long currentTime = TimeCountHelper.getInstance().stopCount();
                    if (currentTime > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("record_type", "6");
                        bundle.putString("schedule_type", "3");
                        bundle.putString("category_id", curCategoryId);
                        bundle.putString("use_time", currentTime / 1000 + "");
                        // The same four-field bundle is also posted on close, on track completion
                        // and in onPause.
                        EventBus.getDefault().post(new BaseEvent(163, bundle));
                    }
                }
                break;
            case R.id.iv_close:
                // Closing pauses rather than stops, so the loaded source stays in the player; the
                // next audio click resets it through play().
                mMediaView.setVisibility(View.GONE);
                m_MediaPlayer.pause();
                mIvPlay.setSelected(true);
                // Clears only the highlight; curMusicBeans keeps the playlist until the next audio
                // click rebuilds it.
                curThirdIdx = -1;
                thirdAdapter.notifyDataSetChanged();
                long currentTime = TimeCountHelper.getInstance().stopCount();
                if (currentTime > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("record_type", "6");
                    bundle.putString("schedule_type", "3");
                    bundle.putString("category_id", curCategoryId);
                    bundle.putString("use_time", currentTime / 1000 + "");
                    EventBus.getDefault().post(new BaseEvent(163, bundle));
                }
                break;
        }
    }

    //获取故事绘本
    private void getStoryBook() {
        // The stored service_id, default "1", is the only request parameter.
        String serviceId = SPUtils.getString(Global.getInstance(), "service_id", "1");
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", serviceId);
        reqStoryBook(map);
        showLoading();
    }

    //获取故事绘本数据
    private void reqStoryBook(HashMap<String, String> map) {
        OkHttpHelper.getInstance().doPost("http://service.example/api/getStoryList?", map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object data) {
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                showRetry();
            }

            @Override
            public void onSuccess(String res) {
                // An empty body, type 0 or a parse error all end in the page retry view; type 0
                // shows the server message instead of the generic toast.
                if (res == null || res.equals("")) {
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    showRetry();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // optInt gives 0 when type is missing, so such a body is handled as a failure;
                    // a type other than 0 or 1 leaves the status views unchanged.
                    int type = jsonObject.optInt("type");
                    String message = jsonObject.optString("message");
                    if (type == 0) {
                        ToastUtil.getInstance().showToast(message);
                        showRetry();
                    } else if (1 == type) {
                        // Content is shown before parsing; if parsing then throws, the catch
                        // switches the page back to retry.
                        showContent();
                        //内容数据正常
                        StoryBookBean bean = JsonUtil.json2Bean(res.replaceAll("\r", ""), StoryBookBean.class);
                        firstBeans.clear();
                        firstBeans.addAll(bean.getData());
                        firstAdapter.notifyDataSetChanged();
                        // An empty category list leaves every list empty and sends no material
                        // request.
                        if (firstBeans.size() > 0) {
                            if (isCenter) {
                                // The selection is applied with the existing curFirstIdx and
                                // curSecondIdx, so a reload after a retry queries the same node
                                // instead of the first one.
                                curCategoryId = firstBeans.get(curFirstIdx).getId() + "";
                            }
                            secondBeans.clear();
                            // Same two-way choice as the first-list click: hide the second column
                            // and query the top category, or fill it and query the selected
                            // subcategory.
                            if (firstBeans.get(curFirstIdx).getCategory() == null || firstBeans.get(curFirstIdx).getCategory().size() == 0) {
                                secondAdapter.notifyDataSetChanged();
                                mLayoutSecond.setVisibility(View.GONE);
                                if (!isCenter) {
                                    curCategoryId = "0";
                                }
                                HashMap<String, String> map = new HashMap<>();
                                map.put("material_type", firstBeans.get(curFirstIdx).getMaterial_type() + "");
                                map.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                                showChildLoading();
                                reqMaterialInfoList(map);
                            } else {
                                secondBeans.addAll(firstBeans.get(curFirstIdx).getCategory());
                                secondAdapter.notifyDataSetChanged();
                                mLayoutSecond.setVisibility(View.VISIBLE);
                                if (!isCenter) {
                                    curCategoryId = firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getId() + "";
                                }
                                HashMap<String, String> map = new HashMap<>();
                                map.put("material_type", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getMaterial_type() + "");
                                map.put("category_id", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getId() + "");
                                showChildLoading();
                                reqMaterialInfoList(map);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    showRetry();
                }
            }
        });
    }

    //课程安排 教学资料
    private void reqMaterialInfoList(HashMap<String, String> map) {
        // Same response contract as reqStoryBook, but every outcome drives only the material
        // status view, never the page one.
        OkHttpHelper.getInstance().doPost("http://service.example/api/getMaterialInfoList?", map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object data) {
                showChildRetry();
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
            }

            @Override
            public void onSuccess(String res) {
                if (res == null || res.equals("")) {
                    //请求失败
                    showChildRetry();
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int type = jsonObject.optInt("type");
                    String message = jsonObject.optString("message");
                    if (type == 0) {
                        //请求失败
                        showChildRetry();
                        ToastUtil.getInstance().showToast(message);
                    } else if (1 == type) {
                        //内容数据正常
                        ResurceDetailBean bean = JsonUtil.json2Bean(res.replaceAll("\r", ""), ResurceDetailBean.class);
                        // A null or empty data list shows the empty view, yet thirdBeans is still
                        // cleared below so old rows disappear.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            showChildEmpty();
                        } else {
                            showChildContent();
                        }
                        thirdBeans.clear();
                        // Null data is skipped, leaving the list empty instead of failing in
                        // addAll.
                        if (bean.getData() != null) thirdBeans.addAll(bean.getData());
                        thirdAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showChildRetry();
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                }
            }
        });
    }


    /**
     * Resets the shared player, loads url asynchronously and starts once it is prepared; both
     * listeners are set again on each call and replace the previous ones.
     */
    private void play(String url) {
        try {   //设置资源路径
            m_MediaPlayer.reset(); //重置
            m_MediaPlayer.setDataSource(url);
            m_MediaPlayer.prepareAsync(); //准备
            m_MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { //准备完成执行
                @Override
                public void onPrepared(MediaPlayer player) {
                    m_MediaPlayer.start();
                    // Timing begins only when audio actually starts, so buffering time is not
                    // counted.
                    TimeCountHelper.getInstance().startCount();
                }
            });
            m_MediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The finished track's time is reported before moving on, so each track is
                    // reported on its own.
                    long currentTime = TimeCountHelper.getInstance().stopCount();
                    if (currentTime > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("record_type", "6");
                        bundle.putString("schedule_type", "3");
                        bundle.putString("category_id", curCategoryId);
                        bundle.putString("use_time", currentTime / 1000 + "");
                        EventBus.getDefault().post(new BaseEvent(163, bundle));
                    }
                    if (curMusicBeans == null || curMusicBeans.size() == 0) return;
                    // The playlist wraps: with four tracks, index 3 goes back to 0. The highlight
                    // follows the track only while its list is still shown.
                    if ((curMusicIdx) == curMusicBeans.size() - 1) {
                        curMusicIdx = 0;
                    } else {
                        curMusicIdx = curMusicIdx + 1;
                    }
                    // indexOf gives -1 when the next track is not in the list now shown, which
                    // clears the highlight instead of marking a wrong row.
                    curThirdIdx = thirdBeans.indexOf(curMusicBeans.get(curMusicIdx));
                    mIvName.setText(curMusicBeans.get(curMusicIdx).getName());
                    // Each call installs a new completion listener, so playback keeps cycling
                    // through the playlist until the user pauses, closes or leaves the screen.
                    play(curMusicBeans.get(curMusicIdx).getSrc());
                }
            });
        } catch (IOException e) {
            // setDataSource can throw IOException; the button then shows paused and a toast is
            // shown.
            e.printStackTrace();
            mIvPlay.setSelected(true);
            ToastUtil.getInstance().showToast("请确保音频文件路径是否正确!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a player that is playing, marks the button paused and reports time, so
        // opening the video or PDF screen, which pauses this one, also ends the current timing
        // period.
        if (m_MediaPlayer != null) {
            if (m_MediaPlayer.isPlaying()) {
                m_MediaPlayer.pause();
            }
        }
        mIvPlay.setSelected(true);
        long currentTime = TimeCountHelper.getInstance().stopCount();
        if (currentTime > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("record_type", "6");
            bundle.putString("schedule_type", "3");
            bundle.putString("category_id", curCategoryId);
            bundle.putString("use_time", currentTime / 1000 + "");
            EventBus.getDefault().post(new BaseEvent(163, bundle));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop and release free the player; afterwards the field is null, which the check in
        // onPause already allows for.
        if (m_MediaPlayer != null) {
            m_MediaPlayer.stop();
            m_MediaPlayer.release();
            m_MediaPlayer = null;
        }
    }

    /**
     * Material-area states, switched by reqMaterialInfoList and the child retry.
     */
    @Override
    public void showChildContent() {
        childStatusLayout.showContent();
    }

    @Override
    public void showChildRetry() {
        childStatusLayout.showRetry();
    }

    @Override
    public void showChildEmpty() {
        childStatusLayout.showEmpty();
    }

    @Override
    public void showChildLoading() {
        childStatusLayout.showLoading();
    }

    /**
     * Page-wide states, switched by getStoryBook, reqStoryBook and the root retry.
     */
    @Override
    public void showContent() {
        rootStatusLayout.showContent();
    }

    @Override
    public void showRetry() {
        rootStatusLayout.showRetry();
    }

    @Override
    public void showEmpty() {

        rootStatusLayout.showEmpty();
    }

    @Override
    public void showLoading() {
        rootStatusLayout.showLoading();
    }
}
