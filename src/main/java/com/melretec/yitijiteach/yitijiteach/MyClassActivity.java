/*
 * Shows the signed-in class profile and lets the user sign out. initView picks the title by system
 * language; initData fills the text views from saved preferences and the app version, and loads
 * the class photo twice, once plain and once cropped to a circle. Clicks reach onViewClicked: the
 * four title-bar views close the screen, while the exit view first asks for confirmation through
 * showdialog and, on confirm, clears the login flag and posts two events on the default EventBus.
 * The view fields are filled by a separate binding before initView and initData use them.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.global.DialogCallBack;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.Event;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.PackageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.weight.GlideCircleTransform;
import com.melretec.yitijiteach.yitijiteach.weight.RoundImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MyClassActivity extends BaseActivity {

    ImageView ivLogo;
    TextView tvBack;
    ImageView ivBack;
    ImageView ivGohome;
    TextView tvTitle;
    RoundImageView ivClassImgLeft;
    TextView tvClassNameLeft;
    TextView tvCurVersion;
    TextView tvClassNameRight;
    TextView tvIdentify;
    TextView tvPhonrNum;
    TextView tvExit;
    ImageView ivClassImgRight;
    private static Boolean isExit = false;

    @Override
    public int getLayoutId() {
        // Supplies the layout the base activity inflates; it must contain every id the binding
        // looks up.
        return R.layout.activity_myclass;
    }

    @Override
    public void initView() {
        // Only Chinese gets the Chinese title; any other language falls back to the English one.
        if (GlobalUtils.languageIsZh()){
            tvTitle.setText("我的班级");
        }else{
            tvTitle.setText("My Class");
        }
    }

    @Override
    public void initData() {
        // Each value defaults to an empty string when never saved, so a fresh install shows blank
        // fields and hands Glide an empty source for the photo.
        String user_identify = SPUtils.getString(Global.getInstance(), "USER_IDENTIFY", "");
        String className = SPUtils.getString(Global.getInstance(), "className", "");
        String classPhoto = SPUtils.getString(Global.getInstance(), "classPhoto", "");
        String phone = SPUtils.getString(Global.getInstance(), "phone", "");
        String version = PackageUtils.getLocalVersionName(Global.getInstance());

        tvPhonrNum.setText(phone);
        // The version text is built from a Chinese prefix, a "v" and the installed version name,
        // regardless of the language chosen in initView.
        tvCurVersion.setText("当前版本 v"+version);
        tvClassNameLeft.setText(className);
        tvClassNameRight.setText(className);
        tvIdentify.setText(user_identify);
        LogUtils.e("myclass", "classPhoto:" + classPhoto);
        // If loading the photo fails, Glide shows the bundled sheep image instead, so the left
        // view is never left without an image.
        Glide.with(Global.getInstance())
                .load(classPhoto)
                .error(R.mipmap.iv_main_check_sheep)
                .into(ivClassImgLeft);
        // The same source is loaded again for the right view with a circle transform applied, and
        // uses the same error fallback.
        Glide.with(Global.getInstance())
                .load(classPhoto)
                .error(R.mipmap.iv_main_check_sheep)
                .transform(new GlideCircleTransform(Global.getInstance()))
                .into(ivClassImgRight);
    }

    /**
     * Dispatches by view id; ids without a case fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_global_back:
            case R.id.tv_global_back:
            case R.id.iv_global_logo:
            // The logo, back text, back icon and home icon all just finish this screen.
            case R.id.iv_global_gohome:
                finish();
                break;
            case R.id.tv_exit:
                // Sign-out waits for the positive button; the negative button only dismisses the
                // dialog, leaving login state unchanged.
                showdialog("确定退出吗?", new DialogCallBack() {

                    @Override
                    public void onPositive() {
                        // finish only schedules the screen's close, so the lines after it still
                        // run.
                        finish();
                        SPUtils.putBoolean(Global.getInstance(), "isLogin", false);
                        // Both events go to subscribers elsewhere: an Event with the text
                        // "myclass", then a BaseEvent carrying 95.
                        EventBus.getDefault().post(new Event("myclass"));
                        EventBus.getDefault().post(new BaseEvent<>(95));
                    }
                });

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds and shows a two-button confirmation dialog; the callback is invoked only on the
     * positive button, so a null callBack fails only when that button is pressed.
     */
    public void showdialog(String msg, final DialogCallBack callBack) {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setMessage(msg);
        builer.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onPositive();
            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();

    }

    private void exitBy2Click() {
        Timer tExit = null;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
            System.exit(0);
        }
    }

}
