/*
 * Runs a three-level resource browser with an embedded audio player. getSceneMusic asks the
 * getMusicList endpoint for top-level categories, and each category carries its own
 * sub-categories. The chosen category, or the chosen sub-category, is then sent to
 * getMaterialInfoList to fill the third list with music, video and document items. The selection
 * indices are shared state: click listeners write them, the adapters read them to highlight rows,
 * and the retry and request code reads them to build parameters. Music items play in one
 * MediaPlayer and loop through the music items of the current list. Listening time is measured
 * with TimeCountHelper and posted as a Bundle event each time playback stops.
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
import com.melretec.yitijiteach.yitijiteach.bean.SceneMusicBean;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class SceneMusicActivity extends BaseActivity implements IBaseView, IBaseOtherView {

    @BindView(R.id.layout_root_container)
    LinearLayout mLayoutRootContainer;
    @BindView(R.id.layout_child_container)
    LinearLayout mLayoutChildContainer;
    @BindView(R.id.lv_first)
    ListView mLvFirst;
    @BindView(R.id.lv_second)
    ListView mLvSecond;
    @BindView(R.id.layout_second)
    LinearLayout mLayoutSecond;
    @BindView(R.id.lv_third)
    ListView mLvThird;
    /**
     * rootStatusLayout swaps mLayoutRootContainer, which holds all three lists, with a loading,
     * retry or empty view; childStatusLayout does the same for mLayoutChildContainer only. Both
     * are built in initView, and the show* methods below need them to exist.
     */
    private StatusLayout rootStatusLayout;
    private NetResultStatusView rootStatusView;
    private StatusLayout childStatusLayout;
    private NetResultStatusView childStatusView;

    private CommonAdapter<SceneMusicBean.DataBean> firstAdapter;
    private CommonAdapter<SceneMusicBean.DataBean.CategoryBean> secondAdapter;

    /**
     * The adapters are given these list objects once, so they are only cleared and refilled in
     * place, never reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<SceneMusicBean.DataBean> firstBeans = new ArrayList<>();
    private List<SceneMusicBean.DataBean.CategoryBean> secondBeans = new ArrayList<>();
    /**
     * curFirstIdx and curSecondIdx both start at 0 and pick the row that is highlighted and the
     * category whose materials are requested; curThirdIdx is -1 when no third-list row is
     * highlighted.
     */
    private int curFirstIdx;
    private int curSecondIdx;
    private int curThirdIdx=-1;
    /**
     * curMusicBeans is a copy of the music items (type 1) taken from thirdBeans when a music row
     * is clicked, so auto-advance keeps working even after thirdBeans is cleared for another
     * category.
     */
    private List<ResurceDetailBean.DataBean> curMusicBeans=new ArrayList<>();//记录当前音乐播放列表
    private int curMusicIdx;//当前播放的音乐在播放列表中的索引

    private CommonAdapter<ResurceDetailBean.DataBean> thirdAdapter;
    private List<ResurceDetailBean.DataBean> thirdBeans = new ArrayList<>();
    @BindView(R.id.tv_global_back)
    TextView mTvGlobalBack;
    @BindView(R.id.iv_global_back)
    ImageView mIvGlobalBack;
    @BindView(R.id.iv_global_gohome)
    ImageView mIvGlobalGohome;
    @BindView(R.id.iv_global_logo)
    ImageView mIvGlobalLogo;
    @BindView(R.id.tv_global_title)
    TextView mTvGlobalTitle;
    @BindView(R.id.tv_global_splitLine)
    TextView mTvGlobalSplitLine;
    @BindView(R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.media_view)
    DragView mMediaView;
    @BindView(R.id.iv_name)
    TextView mIvName;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * curCategoryId is the id of the selected top-level category, as a string, sent with every
     * listening-time report; it is "0" until the first list arrives and is not changed by
     * sub-category clicks.
     */
    private String curCategoryId="0";

    @Override
    public int getLayoutId() {

        return R.layout.activity_scenemusic;
    }

    @Override
    public void initView() {
        // Root retry reloads the whole top-level list from scratch.
        rootStatusView = NetResultStatusView.getInstance(this, getString(R.string.text_nodata), new NetResultStatusView.onRetryClickLister() {
            @Override
            public void onRetryClick() {
                showLoading();
                getSceneMusic();
            }
        });
        rootStatusLayout = new StatusLayout.Builder()
                .setContentView(mLayoutRootContainer)
                .setStatusView(rootStatusView)
                .build();
        // Child retry rebuilds the material request from the current indices, so it repeats
        // whatever request last failed for the current selection.
        childStatusView = NetResultStatusView.getInstance(this, getString(R.string.text_nodata), new NetResultStatusView.onRetryClickLister() {
            @Override
            public void onRetryClick() {
                // A top-level category with a null or empty sub-category list is queried with its
                // own material_type and id, and the second column is hidden; otherwise the
                // sub-category at curSecondIdx is used.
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
        childStatusLayout = new StatusLayout.Builder()
                .setContentView(mLayoutChildContainer)
                .setStatusView(childStatusView)
                .build();

    }

    @Override
    public void initData() {
        // The title is hard-coded per language instead of coming from a string resource.
        if (GlobalUtils.languageIsZh()) {
            mTvGlobalTitle.setText("场景音乐");
        } else {
            mTvGlobalTitle.setText("Music");
        }
        // Rows alternate background by parity (position 0 gets bg_f5f5f5, position 1 gets
        // bg_global, and so on), and the row equal to curFirstIdx gets blue text; the other two
        // adapters use the same scheme with their own index.
        firstAdapter = new CommonAdapter<SceneMusicBean.DataBean>(this, firstBeans, R.layout.item_resurce_normal) {
            @Override
            protected void convertView(View convertView, SceneMusicBean.DataBean item, int position) {
                TextView tv_name = convertView.findViewById(R.id.tv_name);
               tv_name.setText(item.getCategory_name());
                if (position % 2==0) {
                    tv_name.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                }else{
                    tv_name.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if (curFirstIdx==position) {
                    tv_name.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                }else{
                    tv_name.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvFirst.setAdapter(firstAdapter);

        mLvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the already selected category does nothing, so its materials are not
                // requested again.
                if (curFirstIdx == position) {
                    return;
                }
                curFirstIdx = position;
                firstAdapter.notifyDataSetChanged();

                // Changing category resets the sub-category to the first one and empties the
                // second list before deciding which branch applies.
                curCategoryId=firstBeans.get(curFirstIdx).getId() +"";
                curSecondIdx = 0;
                secondBeans.clear();
                // Both branches clear thirdBeans and set curThirdIdx to -1 before the request, so
                // the old category's items and highlight disappear while the new list loads.
                if (firstBeans.get(position).getCategory() == null || firstBeans.get(position).getCategory().size() == 0) {
                    mLayoutSecond.setVisibility(View.GONE);
                    secondAdapter.notifyDataSetChanged();
                    curThirdIdx=-1;
                    thirdBeans.clear();
                    thirdAdapter.notifyDataSetChanged();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("material_type", firstBeans.get(curFirstIdx).getMaterial_type() + "");
                    map.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                    showChildLoading();
                    reqMaterialInfoList(map);
                } else {
                    mLayoutSecond.setVisibility(View.VISIBLE);
                    // secondBeans is filled from the category's own list, so index curSecondIdx in
                    // secondBeans and in getCategory() refer to the same sub-category.
                    secondBeans.addAll(firstBeans.get(position).getCategory());
                    secondAdapter.notifyDataSetChanged();
                    curThirdIdx=-1;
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
        // Same row styling as the first list, highlighting curSecondIdx.
        secondAdapter = new CommonAdapter<SceneMusicBean.DataBean.CategoryBean>(this, secondBeans, R.layout.item_resurce_normal) {
            @Override
            protected void convertView(View convertView, SceneMusicBean.DataBean.CategoryBean item, int position) {
                TextView tv_name = convertView.findViewById(R.id.tv_name);
                tv_name.setText(item.getCategory_name());
                if (position % 2==0) {
                    tv_name.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                }else{
                    tv_name.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if (curSecondIdx==position) {
                    tv_name.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                }else{
                    tv_name.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvSecond.setAdapter(secondAdapter);
        // Only reachable when the second column is visible, which means the current top-level
        // category has sub-categories, so getCategory() is non-empty here.
        mLvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-clicking the selected sub-category is ignored; otherwise the third list is
                // emptied and reloaded for the new sub-category.
                if (curSecondIdx == position) {
                    return;
                }
                curSecondIdx = position;
                secondAdapter.notifyDataSetChanged();
                curThirdIdx=-1;
                thirdBeans.clear();
                thirdAdapter.notifyDataSetChanged();

                HashMap<String, String> map = new HashMap<>();
                map.put("material_type", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getMaterial_type() + "");
                map.put("category_id", firstBeans.get(curFirstIdx).getCategory().get(curSecondIdx).getId() + "");
                showChildLoading();
                reqMaterialInfoList(map);
            }
        });

        // Third-list rows show the item name with the same parity background, and the row at
        // curThirdIdx is blue; it uses the smaller item layout.
        thirdAdapter = new CommonAdapter<ResurceDetailBean.DataBean>(this, thirdBeans, R.layout.item_resurce_samll) {
            @Override
            protected void convertView(View convertView, ResurceDetailBean.DataBean item, int position) {
                TextView tv_name = convertView.findViewById(R.id.tv_name);
                tv_name.setText(item.getName());
                if (position % 2==0) {
                    tv_name.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                }else{
                    tv_name.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if (curThirdIdx==position) {
                    tv_name.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                }else{
                    tv_name.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };

        mLvThird.setAdapter(thirdAdapter);
        // The item type picks the action: 1 plays audio in the floating panel, 2 opens
        // VideoPlayerActivity, 3 opens CustomPdfActivity; other types only update the highlight
        // and post the event.
        mLvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录索引position
                curThirdIdx=position;
                thirdAdapter.notifyDataSetChanged();
                // In the panel, a selected iv_play means paused, so it is set unselected here
                // because play() starts playback once preparation ends.
                if (thirdBeans.get(position).getType()==1) {
                    //音乐
                    mMediaView.setVisibility(View.VISIBLE);
                    mIvName.setText(thirdBeans.get(position).getName());
                    mIvPlay.setSelected(false);
                    play(thirdBeans.get(position).getSrc());
                   //执行数据播放
                    curMusicBeans.clear();
                    for (ResurceDetailBean.DataBean bean : thirdBeans) {
                        if (bean.getType()==1) curMusicBeans.add(bean);
                    }
                    curMusicIdx=curMusicBeans.indexOf(thirdBeans.get(position));
                }else if (thirdBeans.get(position).getType()==2) {
                    //视频
                    //视频跳转
                    Intent videoIntent = new Intent(SceneMusicActivity.this, VideoPlayerActivity.class);
                    // The source URL and display name go to the video screen under the extras
                    // videoUrl and videoName.
                    videoIntent.putExtra("videoUrl", thirdBeans.get(position).getSrc());
                    videoIntent.putExtra("videoName",thirdBeans.get(position).getName());
                    startActivity(videoIntent);
                }else if (thirdBeans.get(position).getType()==3) {
                    //文档
                   //文档跳转
                    Intent pdfIntent = new Intent(SceneMusicActivity.this, CustomPdfActivity.class);
                    // Documents are handed over by URL with the item name as the title extra.
                    pdfIntent.putExtra("pdfUrl", thirdBeans.get(position).getSrc());
                    pdfIntent.putExtra("title", thirdBeans.get(position).getName());
                    startActivity(pdfIntent);
                }
                // A BaseEvent carrying 162 is posted on every third-list click, whatever the item
                // type.
                EventBus.getDefault().post(new BaseEvent<Integer>(162));
            }
        });

        // The first load starts here, which needs rootStatusLayout from initView to be built
        // already.
        showLoading();
        getSceneMusic();
    }

    /**
     * startLoading and stopLoading do nothing; progress on this screen is shown through the two
     * status layouts.
     */
    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The four child methods only switch the materials area, leaving the category lists visible.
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
     * The four root methods switch the whole container.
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


    /**
     * The back, home and logo controls all close this screen.
     */
    @OnClick({R.id.tv_global_back, R.id.iv_global_back,  R.id.iv_global_gohome, R.id.iv_global_logo, R.id.iv_play, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_global_back:
            case R.id.iv_global_back:
            case R.id.iv_global_gohome:
            case R.id.iv_global_logo:
                finish();
                break;
            // Selected means paused: resume and restart the timer. Otherwise pause, stop the timer
            // and report the elapsed time.
            case R.id.iv_play:
                if (mIvPlay.isSelected()) {
                    mIvPlay.setSelected(false);
                    m_MediaPlayer.start();
                    TimeCountHelper.getInstance().startCount();
                }else{
                    mIvPlay.setSelected(true);
                    m_MediaPlayer.pause();
                    long t = TimeCountHelper.getInstance().stopCount();
                    // Time is reported only when the helper returns a positive duration; use_time
                    // is in whole seconds, so 65400 ms is sent as "65".
                    if (t > 0) {
                        Bundle bundle=new Bundle();
                        bundle.putString("record_type","7");
                        bundle.putString("schedule_type","3");
                        bundle.putString("category_id",curCategoryId);
                        bundle.putString("use_time", t / 1000 + "");
                        EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                    }
                }
                break;
            // Closing the panel pauses instead of resetting, clears the highlight, sets the icon
            // to paused and reports time in the same way as the pause branch.
            case R.id.iv_close:
                mMediaView.setVisibility(View.GONE);
                m_MediaPlayer.pause();
                mIvPlay.setSelected(true);
                curThirdIdx=-1;
                thirdAdapter.notifyDataSetChanged();
                long t = TimeCountHelper.getInstance().stopCount();
                if (t > 0) {
                    Bundle bundle=new Bundle();
                    bundle.putString("record_type","7");
                    bundle.putString("schedule_type","3");
                    bundle.putString("category_id",curCategoryId);
                    bundle.putString("use_time", t / 1000 + "");
                    EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                }
                break;
        }
    }

    private void getSceneMusic() {
        // The service_id stored in preferences is the only parameter, with "1" used when none is
        // saved.
        String serviceId = SPUtils.getString(Global.getInstance(), "service_id", "1");
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", serviceId);
        reqSceneMusic(map);
        showLoading();
    }

    /**
     * 获取场景音乐
     *
     */
    private void reqSceneMusic(HashMap<String, String> map) {

        // The reply's "type" field decides the outcome: 0 shows the server message and the retry
        // view, 1 fills the lists, and any other value changes nothing on screen.
        OkHttpHelper.getInstance().doPost("http://saas.app.example/api/getMusicList?", map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorData) {
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                showRetry();
            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body is treated as a failure and offers retry.
                if (result == null || result.equals("")) {
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    showRetry();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int type = jsonObject.optInt("type");
                    String msg = jsonObject.optString("message");
                    if (type == 0) {
                        //失败
                        ToastUtil.getInstance().showToast(msg);
                        showRetry();
                    } else if (1 == type) {
                        //成功

                        showContent();

                        SceneMusicBean bean = JsonUtil.json2Bean(result, SceneMusicBean.class);
                        firstBeans.clear();
                        firstBeans.addAll(bean.getData());
                        firstAdapter.notifyDataSetChanged();
                        // After a (re)load the materials for the category at curFirstIdx, which is
                        // 0 on the first load, are requested at once, mirroring the click logic
                        // but without clearing thirdBeans first.
                        if (firstBeans.size() > 0) {
                            curCategoryId=firstBeans.get(curFirstIdx).getId() +"";
                            secondBeans.clear();
                            if (firstBeans.get(curFirstIdx).getCategory() == null || firstBeans.get(curFirstIdx).getCategory().size() == 0) {
                                secondAdapter.notifyDataSetChanged();
                                mLayoutSecond.setVisibility(View.GONE);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("material_type", firstBeans.get(curFirstIdx).getMaterial_type() + "");
                                map.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                                showChildLoading();
                                reqMaterialInfoList(map);
                            } else {
                                secondBeans.addAll(firstBeans.get(curFirstIdx).getCategory());
                                secondAdapter.notifyDataSetChanged();
                                mLayoutSecond.setVisibility(View.VISIBLE);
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
    /**
     * 教材材料
     *
     */
    private void reqMaterialInfoList(HashMap<String, String> map) {

        // On success this replaces thirdBeans with the returned items and chooses between the
        // empty and content views for the child area.
        OkHttpHelper.getInstance().doPost("http://saas.app.example/api/getMaterialInfoList?", map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorData) {
                showChildRetry();
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
            }

            @Override
            public void onSuccess(String result) {
                if (result == null || result.equals("")) {
                    showChildRetry();
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int type = jsonObject.optInt("type");
                    String msg = jsonObject.optString("message");
                    if (type == 0) {
                        //失败
                        showChildRetry();
                        ToastUtil.getInstance().showToast(msg);
                    } else if (1 == type) {
                        //请求音乐成功
                        result = result.replaceAll("\r", "");
                        ResurceDetailBean bean = JsonUtil.json2Bean(result, ResurceDetailBean.class);
                        // Empty versus content is decided before the list is refilled; a null data
                        // list still clears thirdBeans so nothing from the previous category
                        // remains.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            showChildEmpty();
                        } else {
                            showChildContent();
                        }
                        thirdBeans.clear();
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
     * One player is kept for the activity's life and reused by calling reset before each new
     * source.
     */
    private MediaPlayer m_MediaPlayer = new MediaPlayer();

    /**
     * reset returns the reused player to its idle state so setDataSource is allowed again;
     * prepareAsync returns at once, and onPrepared then starts playback and the listening timer.
     */
    private void play(String url) {
        try {
            // 重置mediaplayer
            m_MediaPlayer.reset();
            //给mediaplayer指定音频源
            m_MediaPlayer.setDataSource(url);
            //异步去准备
            m_MediaPlayer.prepareAsync();
            //准备异步准备完后,会回调它的接口
            m_MediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            m_MediaPlayer.start();
                            TimeCountHelper.getInstance().startCount();
                        }
                    });
            m_MediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When a track ends, its listening time is reported first, then
                            // playback moves on through curMusicBeans.
                            long t = TimeCountHelper.getInstance().stopCount();
                            if (t > 0) {
                                Bundle bundle=new Bundle();
                                bundle.putString("record_type","7");
                                bundle.putString("schedule_type","3");
                                bundle.putString("category_id",curCategoryId);
                                bundle.putString("use_time", t / 1000 + "");
                                EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                            }
                            if (curMusicBeans==null||curMusicBeans.size()==0) {
                                return;
                            }
                            //播放完后进行循环
                            if (curMusicIdx==curMusicBeans.size()-1) {
                                curMusicIdx=0;
                            }else{
                                curMusicIdx=curMusicIdx+1;
                            }
                            // indexOf gives -1 when the track is no longer in thirdBeans, for
                            // example after another category was loaded, so no row is highlighted
                            // then.
                            curThirdIdx=thirdBeans.indexOf(curMusicBeans.get(curMusicIdx));
                            mIvName.setText(curMusicBeans.get(curMusicIdx).getName());
                            play(curMusicBeans.get(curMusicIdx).getSrc());
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            mIvPlay.setSelected(true);
            ToastUtil.getInstance().showToast("请确保音频文件路径是否正确!");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen pauses playback only if it is running, then marks the icon as paused
        // and reports the time measured so far.
        if (m_MediaPlayer != null) {
            if (m_MediaPlayer.isPlaying()) {
                //正在播放
                // 暂停
                m_MediaPlayer.pause();
            }
        }
        mIvPlay.setSelected(true);
        long t = TimeCountHelper.getInstance().stopCount();
        if (t > 0) {
            Bundle bundle=new Bundle();
            bundle.putString("record_type","7");
            bundle.putString("schedule_type","3");
            bundle.putString("category_id",curCategoryId);
            bundle.putString("use_time", t / 1000 + "");
            EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
        }
    }

    /**
     * The player is stopped and released once the activity is destroyed, and the field is set to
     * null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (m_MediaPlayer != null) {

            m_MediaPlayer.stop(); // 停止

            m_MediaPlayer.release(); // 释放资源

            m_MediaPlayer = null;

        }

    }
}
