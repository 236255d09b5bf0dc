/*
 * Gives screens a fixed startup order: apply the saved language, inflate the subclass layout, bind
 * views with ButterKnife, register with Global, run initView then initData, and finally the
 * initDiaLog hook. isForground tracks whether the screen is between onResume and onPause. The
 * dialog helpers check it so the shared dialog is shown or dismissed only while the screen is
 * visible. One dialog and one popup are kept per activity, built on first use and reused after
 * that; closePopup discards the popup, so the next showPopup builds a new one.
 */
package com.melretec.yitijiteach.yitijiteach.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.weight.CustomDialog;
import com.melretec.yitijiteach.yitijiteach.weight.CustomPopupWindow;

import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity {

    private CustomDialog dialog;
    /**
     * Set to true in onResume and to false in onPause; showDiaLog and dismissDiaLog do nothing to
     * the dialog while it is false.
     */
    public boolean isForground = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the chosen locale's resources.
        setLanguage();
        setContentView(getLayoutId());
        // Binding comes after setContentView and before init, so initView can use the bound
        // fields.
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

    @Override
    protected void onResume() {
        super.onResume();
        isForground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForground = false;
    }

    /**
     * Reads the saved language, defaulting to "zh", and switches the resource locale only when it
     * differs from the default locale's language. Example: a saved "en" on a device whose default
     * language is "zh" makes resources load English strings.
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
     * The dialog is built only on the first call, so later calls reuse it and their contentView is
     * ignored. A dialog built while the screen is paused is kept and shown on a later call made in
     * the foreground.
     */
    protected void showDiaLog(int contentView){
        if (dialog != null){
            if (!dialog.isShowing() && isForground){
                dialog.show();
            }
        }else {
            dialog = new CustomDialog(this, 300, 300, contentView,R.style.custome_dialog, Gravity.CENTER, R.style.pop_anim_style);
            LogUtils.e("baseactivity","isForground :"+isForground);
            if(!dialog.isShowing() && isForground) {
                LogUtils.e("baseactivity","showDiaLog()");
                dialog.show();
            }
        }
    }

    /**
     * Same as showDiaLog but without the foreground check; any exception from building or showing
     * the dialog is caught.
     */
    protected void showDiaLog2(int contentView){
        try {
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                dialog = new CustomDialog(this, 300, 300, contentView, R.style.custome_dialog, Gravity.CENTER, R.style.pop_anim_style);
                if (!dialog.isShowing()) {
                    LogUtils.e("baseactivity", "showDiaLog()");
                    dialog.show();
                }
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Dismisses only in the foreground, so a call made while paused leaves a showing dialog open.
     */
    protected void dismissDiaLog(){
        LogUtils.e("baseactivity","dismissDiaLog()");
        if (dialog != null && dialog.isShowing() && isForground){
            dialog.dismiss();
        }
    }

    private CustomPopupWindow mPopupWindow;
    private Button tvCancle,tvOk;
    /**
     * Only the first call, or the first call after closePopup, builds the popup from these
     * arguments and wires the tv_cancle and tv_ok buttons to the two listeners. Every call then
     * shows it at viewLocate with the given gravity and no offset.
     */
    public void showPopup(Activity context, int contentView, int pWidth, int pHeight
            , Integer animateStyle,  View viewLocate, int gravity, String content
                            , View.OnClickListener cancelBtnListener, View.OnClickListener confirmBtnListener){

        if (null == mPopupWindow){
            mPopupWindow = new CustomPopupWindow.Builder()
                    .setContext(context)
                    .setContentView(contentView)
                    .setwidth(pWidth)
                    .setheight(pHeight)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .builder();
            tvCancle = (Button) mPopupWindow.getItemView(R.id.tv_cancle);
            tvOk = (Button) mPopupWindow.getItemView(R.id.tv_ok);
            tvCancle.setOnClickListener(cancelBtnListener);
            tvOk.setOnClickListener(confirmBtnListener);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        mPopupWindow.showAtLocation(viewLocate,gravity,0,0);
    }

    /**
     * Clearing the field makes the next showPopup build a new popup with fresh layout and
     * listeners.
     */
    public void closePopup(){
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate, so the registry drops screens once they are
        // destroyed.
        Global.getInstance().removeActivity(this);
    }

}
