/*
 * Shares the startup order of BaseActivity: saved language, layout, ButterKnife binding,
 * registration with Global, initView, initData, then the initDiaLog hook. It does not track
 * foreground state, so its dialog shows and dismisses whenever asked. The nested AndroidtoJs class
 * exposes back and home, marked with JavascriptInterface, for page JavaScript to call once an
 * instance is added to a WebView.
 */
package com.melretec.yitijiteach.yitijiteach.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.weight.CustomDialog;

import java.util.Locale;

public abstract class BaseWebviewActivity extends FragmentActivity {

    private CustomDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLanguage();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Global.getInstance().addActivity(this);
        init();
        initDiaLog();
    }

    public void init(){
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Same rule as BaseActivity: switch the resource locale only when the saved language, default
     * "zh", differs from the default locale's language.
     */
    private void setLanguage(){
        String currentLan = SPUtils.getString(Global.getInstance(),"language","zh");
        String appLan = Locale.getDefault().getLanguage();
        if (!currentLan.equals(appLan)){
            Locale locale = new Locale(currentLan);
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration,dm);
            SPUtils.putString(Global.getInstance(),"language",currentLan);
        }
    }

    protected void initDiaLog(){
    }

    /**
     * Built once with the first contentView; later calls only re-show that dialog, whatever layout
     * they pass.
     */
    protected void showDiaLog(int contentView){
        if (dialog != null){
            if (!dialog.isShowing()){
                dialog.show();
            }
        }else {
            dialog = new CustomDialog(this, 300, 300, contentView,R.style.custome_dialog, Gravity.CENTER, R.style.pop_anim_style);
            dialog.show();
        }
    }

    protected void dismissDiaLog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Global.getInstance().removeActivity(this);
    }

    /**
     * Js调用java方法
     */
    public static class AndroidtoJs {

        /**
         * Holds the activity passed in so the JavaScript-callable methods can act on it.
         */
        public Activity mActivity;

        public AndroidtoJs(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void back() {
        }

        @JavascriptInterface
        public void home(){
        }

    }
}
