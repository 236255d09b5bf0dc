/*
 * Activation screen that ties this device to a serial number typed by the user. The enable button
 * runs snIsExist, which sends the serial and the device's ANDROID_ID with is_replace=0 through
 * OkHttpHelper. When the server answers with code 200, the school id, school name and serial are
 * saved in SPUtils and message 300 goes to mHandler, which opens MainActivity and finishes this
 * screen. Code 111 sends message 400 instead; its dialog lets the user call replaceAndroidId,
 * which sends the same request with is_replace=1 and handles success the same way. A network
 * failure or an empty reply offers a retry or closes the screen. Pressing back twice within two
 * seconds ends the process.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class SnEnableActivity extends BaseActivity {
    /**
     * These view fields are package-private because SnEnableActivity_ViewBinding assigns them
     * directly.
     */
    ClearEditText etSn;
    Button btnEnable;
    TextView tvMore;
    RelativeLayout layouDetail;
    ImageView ivClose;
    /**
     * Time of the last back press. Starting at 0 means the first press always shows the hint,
     * since the current time minus 0 is far above 2000.
     */
    private long mExitTime = 0;
    /**
     * The Handler is built during construction on the main thread, so handleMessage always runs
     * there, whichever thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Activation succeeded: the activity is replaced by the main screen.
                case 300:
                    startActivity(new Intent(SnEnableActivity.this, MainActivity.class));
                    SnEnableActivity.this.finish();
                    break;
                // The server reports that the serial is already bound to another device ID; the
                // user is asked whether to move the binding to this device.
                case 400:
                    Bundle bundle = msg.getData();
                    // Declared final so the dialog's button listener can capture it.
                    final String sn = bundle.getString("sn");
                    bundle.getString("msg");
                    AlertDialog.Builder builder = new AlertDialog.Builder(SnEnableActivity.this);
                    builder.setMessage("您当前SN码已绑定设备ID,是否切换设备？(SN码只能绑定一台设备ID,切换设备ID后此设备可使用,之前设备不可使用。");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming sends the request again with the replace flag set.
                            replaceAndroidId(sn);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
            }
        }
    };

    /**
     * Sends the same sign-in request as snIsExist, but with is_replace=1, asking the server to
     * bind the serial to this device. Code 200 leads to the same saved values and message 300 as a
     * first activation, while codes 110 and 112 only show the server message.
     */
    private void replaceAndroidId(final String sn) {
        // ANDROID_ID is read through the application-wide Global instance rather than through this
        // activity.
        String android_id = Settings.Secure.getString(Global.getInstance().getContentResolver(),Settings.Secure.ANDROID_ID);
        String url = "http://saas.service.example/api/v1/ytj/sign?sn="+Uri.encode(sn)+"&android_id="+android_id+"&is_replace="+1;
        OkHttpHelper.getInstance().doGet(url, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object obj) {
                // On failure the loading dialog is closed and the user can retry with the same
                // serial, which calls this method again, or close the screen.
                dismissDiaLog();
                AlertDialog.Builder builder = new AlertDialog.Builder(SnEnableActivity.this);
                builder.setMessage("网络连接失败,是否重新尝试?");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        replaceAndroidId(sn);
                    }
                });
                builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SnEnableActivity.this.finish();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onSuccess(String stringData) {
                // A null or empty body counts as a failure and shows the retry dialog below.
                if (stringData != null && !stringData.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(stringData);
                        // optInt returns 0 when code is missing or not a number, and 0 matches no
                        // case, so nothing happens then.
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("message");
                        switch (code) {
                            case 200:
                                SPUtils.putString(Global.getInstance(), "number_sn", sn);
                                JSONObject data = jsonObject.optJSONObject("data");
                                // data may be absent; in that case the previously stored school
                                // values stay as they were.
                                if(null!=data) {
                                    String school_id = data.optString("school_id");
                                    String school_name = data.optString("school_name");
                                    SPUtils.putString(Global.getInstance(), "school_id", school_id);
                                    SPUtils.putString(Global.getInstance(), "school_name", school_name);
                                }
                                SPUtils.putString(Global.getInstance(), "number_sn", sn);
                                Message msgs = Message.obtain();
                                msgs.what = 300;
                                mHandler.sendMessage(msgs);
                                ToastUtil.getInstance().showToast(msg);
                                break;
                            case 110:
                                ToastUtil.getInstance().showToast(msg);
                                break;
                            case 112:
                                ToastUtil.getInstance().showToast(msg);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SnEnableActivity.this);
                    builder.setMessage("数据获取异常,是否重新尝试?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            replaceAndroidId(sn);
                        }
                    });
                    builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SnEnableActivity.this.finish();
                        }
                    });
                    builder.create().show();
                }

            }
        });
    }


    /**
     * Reads the serial from etSn and, if it is not empty, starts activation; an empty field shows
     * a toast and sends nothing.
     */
    private void snIsExist() {
        final String sn = etSn.getText().toString();
        if (!sn.equals("") && null != sn) {
            // The loading dialog opened here is closed in both onFail and onSuccess.
            showDiaLog(R.layout.layout_dialog_loading);
//            设备上报的数据
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // is_replace=0 asks the server only to bind a serial that is free; if it is taken, the
            // reply is code 111.
            String url = "http://saas.service.example/api/v1/ytj/sign?sn="+Uri.encode(sn)+"&android_id="+android_id+"&is_replace="+0;
            // A final copy so the callback can log the ID that was sent.
            final String finalAndroid_id = android_id;
            OkHttpHelper.getInstance().doGet(url, new OkHttpHelper.NetResultCallback() {
                @Override
                public void onFail(Object obj) {
                    dismissDiaLog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SnEnableActivity.this);
                    builder.setMessage("SN码激活失败,是否重新尝试?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            snIsExist();
                        }
                    });
                    builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SnEnableActivity.this.finish();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onSuccess(String stringData) {
                    // Logs the request parts and the raw reply at error level before the body is
                    // checked.
                    Log.e("OkHttpHelper--","Urls="+"http://saas.service.example/api/v1/ytj/sign?");
                    Log.e("OkHttpHelper--","sn="+sn);
                    Log.e("OkHttpHelper--","android_id="+finalAndroid_id);
                    Log.e("OkHttpHelper--","jsonString="+stringData);
                    dismissDiaLog();
                    if (stringData != null  && !stringData.equals("")) {
                        LogUtils.e("snenable","jsonString--->"+stringData);
                        try {
                            JSONObject jsonObject = new JSONObject(stringData);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("message");
                            switch (code) {
                                case 200:
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if(null!=data) {
                                        String school_id = data.optString("school_id");
                                        String school_name = data.optString("school_name");
                                        SPUtils.putString(Global.getInstance(), "school_id", school_id);
                                        SPUtils.putString(Global.getInstance(), "school_name", school_name);
                                    }
                                    SPUtils.putString(Global.getInstance(), "number_sn", sn);
                                    Message mMessage = Message.obtain();
                                    mMessage.what = 300;
                                    mHandler.sendMessage(mMessage);
                                    ToastUtil.getInstance().showToast(msg);
                                    break;
                                case 110:
                                    ToastUtil.getInstance().showToast(msg);
                                    break;
                                // The serial and the server message travel in a Bundle to
                                // mHandler, which builds the confirm dialog on the main thread.
                                case 111:
                                    Message message = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sn",sn);
                                    bundle.putString("msg",msg);
                                    message.setData(bundle);
                                    message.what = 400;
                                    mHandler.sendMessage(message);
                                    break;
                                case 112:
                                    ToastUtil.getInstance().showToast(msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty reply offers to retry activation, which rereads the field, or
                        // to close the screen.
                        LogUtils.e("splash","sn激活失败!");
                        AlertDialog.Builder builder = new AlertDialog.Builder(SnEnableActivity.this);
                        builder.setMessage("数据获取异常,是否重新激活?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                snIsExist();
                            }
                        });
                        builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SnEnableActivity.this.finish();
                            }
                        });
                        builder.create().show();
                    }
                }
            });
        } else {
            ToastUtil.getInstance().showToast("sn号不能为空!");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snenable;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Receives clicks from the two views wired by the binding class: the enable button and the
     * "more" text.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_snenable_enable:
                snIsExist();
                break;
            case R.id.tv_snenable_more:
                // The guide layout is inflated with a null parent, so its root's layout params are
                // not applied, and the popup takes its size from WRAP_CONTENT.
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_snguide, null);
                final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                // This local is the close icon inside the popup, not the activity's ivClose field.
                ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_guide_close);
                // Setting a background drawable lets setOutsideTouchable take effect, so a touch
                // outside the popup closes it on older platform versions as well.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pop != null) {
                            if (pop.isShowing()) {
                                pop.dismiss();
                            }
                        }
                    }
                });
                // The popup is shown centred over the whole window.
                pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }


    /**
     * Back presses are consumed and never finish the activity by default. Example: with mExitTime
     * 0, a press at 10000 ms gives 10000 > 2000, so the hint appears and mExitTime becomes 10000.
     * A second press at 11500 ms gives 1500, so System.exit(0) ends the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.getInstance().showToast("再按一次退出程序!");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
