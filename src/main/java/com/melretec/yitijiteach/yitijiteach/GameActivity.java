/*
 * Shows a two-pane screen: a list of game categories fetched from the server and, for the selected
 * category, a list of games, where tapping a game opens its source URL in a web activity. initData
 * builds both adapters and starts the category request. A successful category response then
 * requests the games of the category at curFirstIdx. Two StatusLayouts wrap the root container and
 * the child container, so loading, retry and empty states for categories and for games are shown
 * independently, and each retry button reissues its own request. curCategoryId is shared by the
 * click handlers, goPlay and the game-list callbacks, which use it to drop responses for a
 * category that is no longer selected.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bubu.status.StatusLayout;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.base.CommonAdapter;
import com.melretec.yitijiteach.yitijiteach.base.IBaseOtherView;
import com.melretec.yitijiteach.yitijiteach.base.IBaseView;
import com.melretec.yitijiteach.yitijiteach.bean.GameBean;
import com.melretec.yitijiteach.yitijiteach.bean.GameResurceDetailBean;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.web.AgentWebActivity;
import com.melretec.yitijiteach.yitijiteach.web.CrossWalkWebActivity;
import com.melretec.yitijiteach.yitijiteach.weight.NetResultStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameActivity extends BaseActivity implements IBaseView,IBaseOtherView{

    /**
     * The view fields up to mLayoutChildContainer are assigned by GameActivity_ViewBinding and set
     * back to null by its unbind.
     */
    ImageView mIvGlobalLogo;
    TextView mTvGlobalTitle;
    TextView mTvGlobalBack;
    ImageView mIvGlobalBack;
    TextView mTvGlobalSplitLine;
    ImageView mIvGlobalGohome;
    RelativeLayout mTop;
    ListView mLvFirst;
    ListView mLvThird;
    LinearLayout mLayoutRootContainer;
    LinearLayout mLayoutChildContainer;

    /**
     * These are the status views shown by the two layouts below; each carries its own retry
     * action, set up in initView.
     */
    private NetResultStatusView rootStatusView;
    private NetResultStatusView childStatusView;
    /**
     * rootStatusLayout covers mLayoutRootContainer, and childStatusLayout covers only
     * mLayoutChildContainer, so a game-list failure leaves the category list usable.
     */
    private StatusLayout rootStatusLayout;
    private StatusLayout childStatusLayout;
    private CommonAdapter<GameBean.DataBean> firstAdapter;
    /**
     * Both lists are cleared and refilled in place by the request callbacks and click handlers,
     * each followed by notifyDataSetChanged on its adapter.
     */
    private List<GameBean.DataBean> firstBeans = new ArrayList<>();
    private List<GameResurceDetailBean.DataBean> thirdBeans = new ArrayList<>();
    private CommonAdapter<GameResurceDetailBean.DataBean> thirdAdapter;
    /**
     * curFirstIdx starts at 0, so the first category is the one whose games load after the
     * categories arrive. A curThirdIdx of -1 means no game row is highlighted.
     */
    private int curFirstIdx;
    private int curThirdIdx = -1;
    /**
     * This is the id of the category whose games are wanted. It is written before each game-list
     * request and read by that request's callbacks and by goPlay.
     */
    private String curCategoryId = "0";



    @Override
    public void initView() {
        // Retry on the root status view reloads the categories, which in turn reload the games.
        rootStatusView = NetResultStatusView.getInstance(this, getString(R.string.text_nodata), new NetResultStatusView.onRetryClickLister() {
            @Override
            public void onRetryClick() {
                showLoading();
                getGame();
            }
        });
        rootStatusLayout = new StatusLayout.Builder().setContentView(mLayoutRootContainer)
                .setStatusView(rootStatusView)
                .build();
        // Retry on the child status view refetches only the games of the category at curFirstIdx.
        // That view shows retry only after a game-list request, and such a request is issued only
        // once firstBeans has entries, so the get below has an element.
        childStatusView = NetResultStatusView.getInstance(this, getString(R.string.text_nodata), new NetResultStatusView.onRetryClickLister() {
            @Override
            public void onRetryClick() {
                thirdBeans.clear();
                thirdAdapter.notifyDataSetChanged();
                HashMap<String, String> params = new HashMap<>();
                params.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                showChildLoading();
                reqGameList(params);
            }
        });
        childStatusLayout = new StatusLayout.Builder().setContentView(mLayoutChildContainer)
                .setStatusView(childStatusView)
                .build();
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void initData() {
        // The screen title follows the device language.
        if(GlobalUtils.languageIsZh()){
            mTvGlobalTitle.setText("游戏互动");
        }else{
            mTvGlobalTitle.setText("Games");
        }
        firstAdapter = new CommonAdapter<GameBean.DataBean>(this,firstBeans,R.layout.item_resurce_normal) {
            @Override
            protected void convertView(View itemView, GameBean.DataBean data, int pos) {
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvName.setText(data.getName());
                // Rows alternate background by parity: position 0 gets bg_f5f5f5, position 1 gets
                // bg_global, position 2 gets bg_f5f5f5 again. The row at curFirstIdx gets blue
                // text.
                if(pos%2 == 0){
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                }else{
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if(curFirstIdx == pos){
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                }else{
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvFirst.setAdapter(firstAdapter);
        mLvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {
                // Tapping the category that is already selected does nothing, so its games are not
                // reloaded.
                if(curFirstIdx == idx){
                    return;
                }
                curFirstIdx = idx;
                firstAdapter.notifyDataSetChanged();
                // curCategoryId changes before the request is sent, so callbacks from an earlier
                // category's request fail the check in reqGameList and are ignored.
                curCategoryId = firstBeans.get(curFirstIdx).getId()+"";
                // The highlight is reset and the old games are cleared, so the previous category's
                // games are not shown while the new ones load.
                curThirdIdx = -1;
                thirdBeans.clear();
                thirdBeans.clear();
                thirdAdapter.notifyDataSetChanged();
                HashMap<String, String> params = new HashMap<>();
                params.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                showChildLoading();
                reqGameList(params);
            }
        });
        // Game rows use the same parity backgrounds. The row at curThirdIdx is shown in blue.
        thirdAdapter = new CommonAdapter<GameResurceDetailBean.DataBean>(this,thirdBeans,R.layout.item_resurce_samll) {
            @Override
            protected void convertView(View itemView, GameResurceDetailBean.DataBean data, int pos) {
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvName.setText(data.getName());
                if(pos%2 == 0){
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                }else{
                    tvName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                if(curThirdIdx == pos){
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_blue));
                }else{
                    tvName.setTextColor(Global.getInstance().getResources().getColor(R.color.color_text_333333));
                }
            }
        };
        mLvThird.setAdapter(thirdAdapter);
        // Tapping a game highlights its row, opens its game_src URL through goPlay, and posts a
        // BaseEvent with code 162 on the default EventBus.
        mLvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                curThirdIdx = i;
                thirdAdapter.notifyDataSetChanged();
                goPlay(thirdBeans.get(i).getGame_src());
                EventBus.getDefault().post(new BaseEvent(162));
            }
        });
        // getGame calls showLoading too, so the loading state is set twice on startup.
        showLoading();
        getGame();

    }


    /**
     * The binding class routes clicks on the logo, the back text, the back icon and the home icon
     * here, and every one of them closes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_global_back:
            case R.id.iv_global_back:
            case R.id.iv_global_logo:
            case R.id.iv_global_gohome:
                finish();
                break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    private void getGame() {
        // The service id comes from the shared preferences key "service_id" and falls back to "1"
        // when it is unset.
        String serviceId = SPUtils.getString(Global.getInstance(), "service_id", "1");
        HashMap<String, String> params = new HashMap<>();
        params.put("service_id", serviceId);
        showLoading();
        reqGame(params);
    }


    /**
     * 请求游戏分类
     */
    private void reqGame(HashMap<String, String> params){

        String url = "http://api.example/api/getGameCategoryList?";

        // The categories are posted as form parameters with service_id. On failure the retry state
        // covers the whole screen.
        OkHttpHelper.getInstance().doPost(url, params, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object obj) {
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                showRetry();
            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body is treated like a failed request.
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // "type" 0 is a server-side failure whose message is shown, and 1 is
                        // success. Any other value leaves the status views as they were; a parse
                        // exception offers a retry like a failed request.
                        int status = jsonObject.optInt("type");
                        String message = jsonObject.optString("message");
                        if (status == 0) {
                            ToastUtil.getInstance().showToast(message);
                            showRetry();
                        } else if (1 == status) {
                            showContent();
                            // Carriage returns are stripped from the body before it is mapped to
                            // GameBean.
                            GameBean bean = JsonUtil.json2Bean(result.replaceAll("\r", ""), GameBean.class);
                            firstBeans.clear();
                            firstBeans.addAll(bean.getData());
                            firstAdapter.notifyDataSetChanged();
                            // If the server returns no categories, the game list is not requested
                            // and stays in whatever state it had.
                            if(firstBeans.size()>0){
                                // curCategoryId is updated before the request, so the response
                                // passes the check in reqGameList. curFirstIdx keeps its value
                                // across a reload, so the same position is selected again.
                                curCategoryId = firstBeans.get(curFirstIdx).getId()+"";
                                thirdBeans.clear();
                                thirdAdapter.notifyDataSetChanged();
                                HashMap<String, String> params = new HashMap<>();
                                params.put("category_id", firstBeans.get(curFirstIdx).getId() + "");
                                showChildLoading();
                                reqGameList(params);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                        showRetry();
                    }

                } else {
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    showRetry();
                }
            }

        });
    }

    /**
     * 请求游戏列表
     */
    private void reqGameList(HashMap<String, String> params){

        String url = "http://api.example/api/getGameList?";

        OkHttpHelper.getInstance().doPost(url, params, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object obj) {
                // A response for a category that is no longer selected is dropped.
                if (!curCategoryId.equals(params.get("category_id"))) return;
                // The retry state and the toast are posted to the main thread through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChildRetry();
                        ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    }
                });

            }

            @Override
            public void onSuccess(String result) {
                // For example, if the user taps the category with id 3 and then id 5 before the
                // first response returns, curCategoryId is "5". The response for "3" then fails
                // this check and does not overwrite the list.
                if (!curCategoryId.equals(params.get("category_id"))) return;
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("type");
                        String message = jsonObject.optString("message");
                        if (status == 0) {
                            showChildRetry();
                            ToastUtil.getInstance().showToast(message);
                        } else if (1 == status) {
                            GameResurceDetailBean bean = JsonUtil.json2Bean(result.replaceAll("\r", ""), GameResurceDetailBean.class);

                            // A null or empty data list shows the empty state, and the list is
                            // still cleared, so games from the previous category disappear.
                            if(bean.getData()!=null&&bean.getData().size()!=0){
                                showChildContent();
                            }else{
                                showChildEmpty();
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

                } else {
                    showChildRetry();
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                }
            }

        });


    }

    private static final int RECORD_AUDIO_REQUEST_CODE = 226;
    /**
     * On API levels above 24 (Android N) the game opens in AgentWebActivity, and on 24 and below
     * it opens in CrossWalkWebActivity. Both receive the URL and the current category id as
     * extras.
     */
    private void goPlay(String url){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Intent intent = new Intent(this, AgentWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("category_id", curCategoryId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CrossWalkWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("category_id", curCategoryId);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The child methods below drive childStatusLayout, and the remaining four drive
     * rootStatusLayout.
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
