/*
 * Drives a phone-number and SMS-code login screen. The send button requests a code and then runs a
 * one-second countdown through mHandler. The login button checks both fields, calls the login
 * endpoint with the device's ANDROID_ID and, on code 200, stores the returned user fields in
 * SPUtils before opening MainActivity. On start, initData asks the server about the stored SN and
 * shows or hides the unbind button through a handler message. The unbind button confirms in a
 * dialog, cancels the SN on the server and clears the stored SN and business id, and onDestroy
 * drops any pending handler messages.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.bean.LoginBean;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.ClearEditText;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields without a modifier are written directly by LoginActivity_ViewBinding, which also routes
 * the four buttons' clicks to onClick.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Seconds left on the resend countdown; it is reset to 59 when it reaches 0, so each countdown
     * shows 59 down to 1.
     */
    private int count = 59;
    View prior;
    ClearEditText etPhoneNumber;
    ClearEditText etMessageCard;
    Button btnLogin;
    Button btnCancle;
    Button btnSendMss;
    Button btnDestroy;
    /**
     * A Handler built with no looper uses the looper of the thread that creates the activity;
     * network callbacks post here so button text and visibility change on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 247:   // 验证码倒计时
                    // Trace: the first message shows (59s) and leaves count at 58; each later
                    // message arrives 1000 ms after the last, so the one at about 58 s shows (1s)
                    // and sets count to 0, and the next one restores the text and clickability.
                    // Only count reaching 0 or onDestroy ends the chain.
                    if (count == 0) {

                        count = 59;
                        btnSendMss.setText("发送验证码");
                        btnSendMss.setClickable(true);
                    } else {

                        btnSendMss.setText("("+(count) + "s)后重新获取");
                        count--;
                        mHandler.sendEmptyMessageDelayed(247, 1000);
                    }
                    break;
                case 248:
                    // msg.obj must be a Boolean, as initData sends it; a null or any other type
                    // would throw here.
                    boolean isActivated = (boolean) msg.obj;
                    if (!isActivated) {

                        btnDestroy.setVisibility(View.GONE);
                    } else {
                        btnDestroy.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:     // 登录成功

                    // Marks the session as logged in before leaving for MainActivity; finish
                    // removes this screen from the back stack.
                    SPUtils.putBoolean(Global.getInstance(), "isLogin", true);
                    dismissDiaLog();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                    ToastUtil.getInstance().showToast("登录成功");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 自定义焦点监听事件
     */
    int originSize_w = 0;
    /**
     * Widens a focused view by 40 and restores it on focus loss; because one shared originSize_w
     * holds the width, the restored value is whatever width was recorded at the latest focus gain.
     */
    private View.OnFocusChangeListener focusStyle = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean focused) {
            if (!focused) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = originSize_w;
                view.setLayoutParams(params);
            } else {
                // The width is recorded before widening so focus loss can undo it; a MATCH_PARENT
                // width is the constant -1, so adding 40 turns it into a fixed 39.
                originSize_w = view.getLayoutParams().width;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width += 40;
                view.setLayoutParams(params);
            }
        }
    };
    /**
     * Swaps the stroke background of the focused view's parent; the parent must be a
     * RelativeLayout or the cast throws ClassCastException.
     */
    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean focused) {
            if (!focused) {
                ((RelativeLayout) view.getParent()).setBackgroundResource(R.drawable.stroke_unselect);
            } else {
                ((RelativeLayout) view.getParent()).setBackgroundResource(R.drawable.stroke_select);
            }
        }
    };

    @Override
    public void initView() {
        // Only these two buttons get the parent-stroke focus effect.
        btnSendMss.setOnFocusChangeListener(focusChange);
        btnLogin.setOnFocusChangeListener(focusChange);
    }

    @Override
    public void initData() {
        SPUtils.getBoolean(Global.getInstance(), "isLogin", false);
        // An empty stored SN skips the status request, so btnDestroy keeps whatever visibility the
        // layout gives it.
        String number_sn = SPUtils.getString(Global.getInstance(), "number_sn", "");

        if (!number_sn.equals("")) {
            final String requestUrl = "http://api.school-platform.example/api/showsn?";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sn", number_sn);
            OkHttpHelper.getInstance().doPost(requestUrl, params, new OkHttpHelper.NetResultCallback() {

                @Override
                public void onSuccess(String jsonString) {
                    // A null or empty body is ignored without any toast, unlike onFail.
                    if (jsonString == null || jsonString.equals("")) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(jsonString);
                        int type = object.optInt("type");
                        object.optString("message");
                        // A type of 0 ends processing; only type 1 reads data. If data is missing,
                        // optJSONObject returns null, and the NullPointerException from optBoolean
                        // lands in the catch below.
                        if (type == 0) {
                            return;
                        }
                        if (1 == type) {
                            JSONObject data = object.optJSONObject("data");
                            boolean ok = data.optBoolean("ok");
                            // The flag goes through mHandler as message 248, so the visibility
                            // change runs on the handler's thread rather than on the callback's
                            // thread.
                            Message msg = Message.obtain();
                            msg.what = 248;
                            msg.obj = ok;
                            mHandler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(Object obj) {
                    ToastUtil.getInstance().showToast("网络连接失败");
                }
            });
        }
    }

    /**
     * Replaces the picker's layout params with new ones that fill the parent in both directions,
     * with 10-pixel side margins; any earlier params, including layout rules, are discarded.
     */
    private void resizeNumberPicker(TimePicker timePicker) {
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;

        int height = RelativeLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        params.setMargins(10, 0, 10, 0);
        timePicker.setLayoutParams(params);

    }

    /**
     * One click handler serves the four buttons wired by LoginActivity_ViewBinding, branching on
     * the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_cancle:   //关闭当前界面
                finish();
                break;
            case R.id.btn_sendMss:  //发送验证码

                String phone = etPhoneNumber.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this.getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this.getApplicationContext(),"请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both callbacks dismiss the loading dialog first, before any parsing, so a parse
                // error does not leave it showing.
                showDiaLog(R.layout.layout_dialog_loading);
                // Uri.encode percent-escapes the phone text, so characters such as & or spaces
                // cannot break the query.
                String url = "https://api.school-platform.example/api/v1/ytj/sendms?phone=" + Uri.encode(phone);
                OkHttpHelper.getInstance().doGet(url, new OkHttpHelper.NetResultCallback() {

                    @Override
                    public void onSuccess(String jsonString) {
                        dismissDiaLog();
                        // A null body is treated as failure and shows the same toast as onFail.
                        if (jsonString == null) {
                            ToastUtil.getInstance().showToast("获取验证码失败,请尝试重新获取!");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(jsonString);
                            int code = object.optInt("code");
                            String message = object.optString("message");
                            if (code == 200) {
                                object.optJSONObject("data").optInt("code");
                                ToastUtil.getInstance().showToast(message);
                                // Only a code of 200 locks the button and starts the countdown;
                                // message 247 is sent without delay, so (59s) appears at once. Any
                                // other code just shows the server message and leaves the button
                                // usable.
                                btnSendMss.setClickable(false);
                                mHandler.sendEmptyMessage(247);
                            } else {
                                ToastUtil.getInstance().showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Object obj) {
                        dismissDiaLog();
                        ToastUtil.getInstance().showToast("获取验证码失败,请尝试重新获取!");
                    }
                });
                break;
            case R.id.btn_destroy:  //解绑
                // Nothing reaches the server until the positive button is pressed; the negative
                // button only closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this);
                dialog.setMessage("您确定要解绑SN码吗?");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String sn = SPUtils.getString(Global.getInstance(), "number_sn", "");
                        // An empty stored SN means there is nothing to cancel, so the else branch
                        // goes straight to SnEnableActivity and finishes this screen.
                        if(!sn.equals("")){
                            showDiaLog(R.layout.layout_dialog_loading);
                            final String requestUrl = "http://api.school-platform.example/api/cancelsn?";
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("sn", sn);
                            OkHttpHelper.getInstance().doPost(requestUrl, params, new OkHttpHelper.NetResultCallback() {

                                @Override
                                public void onSuccess(String jsonString) {
                                    dismissDiaLog();
                                    if(jsonString == null){
                                        ToastUtil.getInstance().showToast("数据获取异常，请重新尝试");
                                        return;
                                    }
                                    try {
                                        JSONObject object = new JSONObject(jsonString);
                                        int type = object.optInt("type");
                                        String message = object.optString("message");
                                        // Only type 1 calls Global.exit, blanks the stored
                                        // business_id and number_sn, and opens SnEnableActivity;
                                        // the server message is shown for every type.
                                        if(type == 1){
                                            Global.getInstance().exit();
                                            SPUtils.putString(Global.getInstance(), "business_id", "");
                                            SPUtils.putString(Global.getInstance(), "number_sn", "");
                                            startActivity(new Intent(LoginActivity.this, SnEnableActivity.class));
                                        }
                                        ToastUtil.getInstance().showToast(message);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(Object obj) {
                                    dismissDiaLog();
                                    ToastUtil.getInstance().showToast("网络连接失败,是否重新尝试?");
                                }
                            });
                        }else{

                            //未激活
                            startActivity(new Intent(LoginActivity.this, SnEnableActivity.class));
                            finish();
                        }

                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                break;
            case R.id.btn_login:    //登陆

                // The checks run in order (phone present, code present, code all digits) and stop
                // at the first failure with a toast, before any request is made.
                final String loginPhone = etPhoneNumber.getText().toString();
                String checkCode = etMessageCard.getText().toString();
                if (TextUtils.isEmpty(loginPhone)) {
                    ToastUtil.getInstance().showToast("请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(checkCode)) {
                    ToastUtil.getInstance().showToast("请输入验证码!");
                    return;
                }
                // isDigitsOnly rejects letters and symbols, so checkCode goes into the URL below
                // without encoding.
                if (!TextUtils.isDigitsOnly(checkCode)) {
                    ToastUtil.getInstance().showToast("验证码输入不合法!");
                    return;
                }
                showDiaLog(R.layout.layout_dialog_loading);
                // The device's ANDROID_ID is sent as a query parameter with the login request.
                final String android_id = Settings.Secure.getString(LoginActivity.this.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String loginUrl = "https://api.school-platform.example/api/v1/ytj/login?" + "phone=" + Uri.encode(loginPhone) + "&code=" + checkCode + "&android_id=" + android_id;
                OkHttpHelper.getInstance().doGet(loginUrl, new OkHttpHelper.NetResultCallback() {

                    @Override
                    public void onSuccess(String jsonString) {
                        Log.e("OkHttpHelper--", "Urls=https://api.school-platform.example/api/v1/ytj/login?");
                        Log.e("OkHttpHelper--", "android_id="+android_id);
                        Log.e("OkHttpHelper--", "jsonString="+jsonString);
                        if (jsonString == null) {
                            ToastUtil.getInstance().showToast("登录失败");
                            dismissDiaLog();
                            return;
                        }
                        LogUtils.e("login","login json-->"+jsonString);
                        try {
                            JSONObject object = new JSONObject(jsonString);
                            int code = object.optInt("code");
                            String message = object.optString("message");
                            // The two checks on code never both hold: a non-200 code dismisses the
                            // dialog and shows the server message, while 200 stores the user and
                            // moves on.
                            if(code != 200){
                                dismissDiaLog();
                                ToastUtil.getInstance().showToast(message);
                            }
                            // json2Bean parses the whole response again into LoginBean; the
                            // getData() fields are saved as strings, with numeric ids turned into
                            // text by appending an empty string.
                            if (code == 200) {
                                /**保存登陆状态*/
                                LoginBean loginBean = JsonUtil.json2Bean(jsonString, LoginBean.class);
                                dismissDiaLog();
                                SPUtils.putBoolean(Global.getInstance(),"isLogin",true);
                                /**保存字段*/
                                SPUtils.putString(Global.getInstance(),"phone",loginBean.getData().getUser_username());
                                SPUtils.putString(Global.getInstance(),"USER_IDENTIFY",loginBean.getData().getJob_name());
                                // account_id and teacher_id are both filled from getTeacher_id.
                                SPUtils.putString(Global.getInstance(),"account_id",loginBean.getData().getTeacher_id()+"");
                                SPUtils.putString(Global.getInstance(),"classes_id",loginBean.getData().getClasses_id()+"");
                                SPUtils.putString(Global.getInstance(),"service_id",loginBean.getData().getService_id()+"");
                                SPUtils.putString(Global.getInstance(),"school_id",loginBean.getData().getSchool_id()+"");
                                SPUtils.putString(Global.getInstance(),"teacher_id",loginBean.getData().getTeacher_id()+"");

                                // Today's date, in TimeUtil.dateFormatYMD form, is saved as
                                // calendar_date.
                                String day = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
                                SPUtils.putString(Global.getInstance(),"calendar_date",day);
                                /*跳转页面*/
                                LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSONException reuses onFail, which shows the failure toast and
                            // dismisses the loading dialog.
                            onFail(e);
                        }
                    }

                    @Override
                    public void onFail(Object obj) {
                        ToastUtil.getInstance().showToast("登陆失败,请尝试重新登录!");
                        dismissDiaLog();
                    }

                });
                break;
        }
    }

    /**
     * matches() requires the whole string to fit one of the alternatives, each starting with 1 and
     * ending in eight digits; a null argument throws NullPointerException.
     */
    public static boolean isMobileNO(String mobiles) {

        String telRegex = "^1([3][0-9])\\d{8}$|^1([4][7])\\d{8}$|^1([5][^4,\\\\D])\\d{8}$|^1([7][0-9])\\d{8}$|^1([8][0-9])\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending message ends the countdown chain, so no delayed 247 reaches
        // btnSendMss after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}
