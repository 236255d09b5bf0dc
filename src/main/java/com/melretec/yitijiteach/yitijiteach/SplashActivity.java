/*
 * Runs the startup screen: it shows the installed version and asks a server whether a newer build
 * exists. It then either downloads and installs that build, or checks the device's serial-number
 * activation before opening MainActivity. Network callbacks hand UI work to mHandler by message
 * code: 100 for download progress, 200 to open the main screen, 400 for the rebind prompt and 600
 * for the activation check. The version check sets outputFile, downloadUrl and updateContent,
 * which showDialog and the download button then read. Activation state persists through SPUtils
 * under "number_sn", "school_id" and "school_name", and most failures offer a retry-or-quit
 * dialog.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.global.Variable;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.http.OnDownloadListener;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.PackageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.AppUpdateProgressDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class SplashActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "SplashActivity";
    /**
     * These views live inside the update dialog; showDialog assigns them, so they stay null until
     * it has run.
     */
    private WebView wvUpdataContent;
    private RelativeLayout layoutUpdata;
    private LinearLayout layoutUpdataMsg;
    /**
     * Created in showDialog; handler case 100 dereferences it, so progress messages are only
     * expected after a download started from this dialog.
     */
    private AppUpdateProgressDialog dialog = null;

    /**
     * Request code passed to requestPermissions and matched again in doNext.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 225;

    @BindView(R.id.tv_splash_curVersion)
    TextView curVersion;

    private int mProgress = 0;
    private int mMaxProgress;

    /**
     * A Handler built without a Looper argument binds to the thread that creates the activity, so
     * handleMessage runs on the UI thread even when network callbacks send to it. Codes: 100
     * download progress, 200 open MainActivity, 400 ask about rebinding the serial number, 600 run
     * the activation check.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 100:
                    // 更新进度
                        int progress = (int) msg.obj;
                        dialog.setProgress(progress);
                        Log.e("tag", "downloadUrl-->" + progress);
                        // The install only starts on a message whose value is exactly 100; with
                        // reports 98, 99, 100 the third one dismisses the dialog and continues.
                        if (100 == progress) {
                            dialog.dismiss();
                            // The downloaded package must carry the same package name and
                            // signatures as the running app; otherwise the file is removed and the
                            // activity closes without installing. The break leaves the switch
                            // early.
                            if (!hasSameSigner(outputFile)) {
                                if (outputFile.exists()) {
                                    outputFile.delete();
                                }
                                Toast.makeText(SplashActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                                SplashActivity.this.finish();
                                break;
                            }
                            Toast.makeText(SplashActivity.this, "下载完成，跳转到安装界面", Toast.LENGTH_SHORT).show();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断当前系统版本是否为7.0及以上
                                Uri apkFileUri = FileProvider.getUriForFile(Global.getInstance(), "com.melretec.yitijiteach.yitijiteach.fileprovider", outputFile);
                                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);      //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                installIntent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
                                startActivity(installIntent);
                            } else {
                                // Below API 24 a plain file URI is accepted by the package
                                // installer.
                                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                installIntent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
                                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(installIntent);
                            }
                            // The splash closes once the installer has been launched.
                            SplashActivity.this.finish();
                        }
                     break;

                //初始化主界面
                case 200:
                    // Reached 3 seconds after a successful activation check, or at once after a
                    // successful rebind.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                    break;

                //sn码重新绑定设备id
                case 400:

                    // The bundle comes from isMatchsn's code-111 branch. Confirming calls
                    // replaceAndroidId with this serial number; cancelling only dismisses the
                    // prompt and starts nothing else.
                    Bundle bundle = msg.getData();
                    final String sn = bundle.getString("sn");
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setMessage("您当前SN码已绑定设备ID,是否切换设备？(SN码只能绑定一台设备ID,切换设备ID后此设备可使用,之前设备不可使用。");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

                case 600:
                    // Sent by the version check when a serial number is already stored.
                    isMatchsn();
                    break;

            }
        }
    };

    private File outputFile;
    private String updateContent = "";
    private String downloadUrl = "";

    /**
     * Reads the signing info of both the downloaded archive and the installed app. It returns true
     * only when the package names match and the signature arrays are equal element by element. A
     * null or missing file, an archive the package manager cannot parse, or empty archive
     * signatures all give false.
     */
    private boolean hasSameSigner(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null) {
                return false;
            }
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            if (archiveSignatures == null || archiveSignatures.length == 0 || installedSignatures == null) {
                return false;
            }
            // Arrays.equals is order-sensitive, so the same signatures in a different order also
            // count as a mismatch.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archiveSignatures, installedSignatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the stored serial number and this device's ANDROID_ID to the sign endpoint with
     * is_replace=0. By response code: 110 or 112 show the message and open SnEnableActivity; 111
     * means the number is bound to another device and triggers message 400; 200 stores school data
     * and opens MainActivity after a delay. Other codes, and unparsable JSON, lead nowhere
     * further.
     */
    private void isMatchsn(){
        final String sn = SPUtils.getString(Global.getInstance(),"number_sn","");
        final String androidId = Settings.Secure.getString(Global.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Both values are concatenated into the query string as they are, without URL encoding.
        String url = "http://api.service.example/api/v1/ytj/sign?sn=" + sn + "&android_id=" + androidId+"&is_replace=0";
        OkHttpHelper.getInstance().doGet(url, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object exception) {
                dismissDiaLog();
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setMessage("SN码激活失败,是否重新尝试?");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retrying repeats the whole request with a fresh callback; there is no
                        // limit on attempts.
                        isMatchsn();

                    }
                });
                builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SplashActivity.this.finish();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onSuccess(String jsonString) {
                Log.e("OkHttpHelper--", "Urls=http://api.service.example/api/v1/ytj/sign?");
                Log.e("OkHttpHelper--", "sn="+sn);
                Log.e("OkHttpHelper--", "android_id="+androidId);
                Log.e("OkHttpHelper--", "jsonString="+jsonString);
                dismissDiaLog();
                // A null or empty body is handled like a failure and offers the same retry-or-quit
                // choice.
                if (jsonString == null || jsonString.equals("")) {
                    LogUtils.e("splash","sn激活失败!");
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setMessage("数据获取异常,是否重新激活?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isMatchsn();

                        }
                    });
                    builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SplashActivity.this.finish();
                        }
                    });

                    builder.create().show();
                } else {
                    LogUtils.e("snenable", "jsonString--->" + jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // optInt yields 0 when "code" is missing, which matches no case, so
                        // nothing happens.
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        switch (code) {
                            case 110:
                            case 112:
                                ToastUtil.getInstance().showToast(message);
                                Intent in = new Intent(SplashActivity.this, SnEnableActivity.class);
                                startActivity(in);
                                finish();
                                break;
                            case 111:
                                Message message1 = Message.obtain();
                                Bundle bundle = new Bundle();
                                bundle.putString("sn", sn);
                                bundle.putString("msg", message);
                                message1.setData(bundle);
                                message1.what = 400;
                                // The prompt is not built here; it is built in handleMessage under
                                // code 400 on the handler's thread.
                                mHandler.sendMessage(message1);
                                break;
                            case 200:
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data!=null){
                                    String school_id = data.optString("school_id");
                                    String school_name = data.optString("school_name");
                                    SPUtils.putString(Global.getInstance(),"school_id",school_id);
                                    SPUtils.putString(Global.getInstance(),"school_name",school_name);
                                }
                                // Writes back the serial number that was just read from the same
                                // key.
                                SPUtils.putString(Global.getInstance(),"number_sn",sn);
                                // The 3000 ms delay keeps the splash on screen before MainActivity
                                // opens; onDestroy removes this message if the activity dies
                                // first.
                                mHandler.sendEmptyMessageDelayed(200, 3000);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Calls the same sign endpoint with is_replace=1, asking the server to move the serial
     * number's binding to this device. Code 110 or 112 opens SnEnableActivity; code 200 stores the
     * number and school data and opens MainActivity at once. Code 111 is not handled here.
     */
    private void replaceAndroidId(final String sn){

        final String androidId = Settings.Secure.getString(Global.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        String url = "http://api.service.example/api/v1/ytj/sign?sn=" + sn + "&android_id=" + androidId+"&is_replace=1";
        OkHttpHelper.getInstance().doGet(url, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object exception) {
                dismissDiaLog();
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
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
                        // Clearing the stored number means the next launch's version check finds
                        // it empty and opens SnEnableActivity.
                        SPUtils.putString(Global.getInstance(), "number_sn" , "");
                        SplashActivity.this.finish();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onSuccess(String jsonString) {
                Log.e("OkHttpHelper--", "Urls=http://api.service.example/api/v1/ytj/sign?sn="+sn+"&android_id="+androidId+"&is_replace=1");
                Log.e("OkHttpHelper--", "sn="+sn);
                Log.e("OkHttpHelper--", "android_id="+androidId);
                Log.e("OkHttpHelper--", "jsonString="+jsonString);
                if (jsonString == null || jsonString.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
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
                            SPUtils.putString(Global.getInstance(), "number_sn" , "");
                            SplashActivity.this.finish();
                        }
                    });
                    builder.create().show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        switch (code) {
                            case 110:
                            case 112:
                                ToastUtil.getInstance().showToast(message);
                                Intent in = new Intent(SplashActivity.this, SnEnableActivity.class);
                                startActivity(in);
                                finish();
                                break;
                            case 200:
                                // The same value is written again after the school data; both
                                // writes store this serial number.
                                SPUtils.putString(Global.getInstance(), "number_sn" , sn);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data!=null){
                                    String school_id = data.optString("school_id");
                                    String school_name = data.optString("school_name");
                                    SPUtils.putString(Global.getInstance(),"school_id",school_id);
                                    SPUtils.putString(Global.getInstance(),"school_name",school_name);
                                }
                                SPUtils.putString(Global.getInstance(), "number_sn" , sn);
                                Message message2 = Message.obtain();
                                message2.what = 200;
                                mHandler.sendMessage(message2);
                                // The toast appears right away, while message 200 is only queued
                                // and runs afterwards.
                                ToastUtil.getInstance().showToast(message);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * mMaxProgress is fixed at 100, the same scale as the progress percentages handled in case
     * 100.
     */
    @Override
    public void initView() {
        mMaxProgress = 100;
    }
    /**
     * The update APK is written under external storage, which needs write permission. The system
     * dialog is only shown when the permission is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Only a denial of this request code reacts, and only with a toast. A grant, or an empty
     * result array from an interrupted request, does nothing.
     */
    private void doNext(int requestCode, int[] grantResults) {
        // 请求被中断时结果数组为空
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Permission Denied
            ToastUtil.getInstance().showToast("请允许打开存储权限！！");
        }
    }

    /**
     * Shows the installed version name, then starts the asynchronous version check and the
     * permission request one after the other. The permission dialog can therefore appear before or
     * after the server answers.
     */
    @Override
    public void initData() {
        //show版本
        String curVersion = PackageUtils.getLocalVersionName(Global.getInstance());
        this.curVersion.setText("当前版本v"+curVersion);
        Log.e("version","当前版本v"+curVersion);

        isHaveNewVersion();

        //请求外置存储写入权限
        requestPermission();


    }


    /**
     * Dropping every pending callback and message stops a delayed code-200 message or late
     * progress updates from starting activities or touching the dialog after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splsh;
    }

    /**
     * Builds the update dialog: back presses are blocked, the server's update log is rendered as
     * HTML, and the update button is wired to onClick. The dialog is not shown if the activity is
     * already finishing.
     */
    private void showDialog() {
        dialog = new AppUpdateProgressDialog(this);//版本更新窗口
        //拦截返回键,下载中不可关闭
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back-key events with repeat count 0 are consumed with a toast; other keys return
                // false and are handled by the dialog as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                    ToastUtil.getInstance().showToast("正在下载请稍后");
                    return true;
                }else{
                    return false;
                }
                }
            });
        dialog.findViewById(R.id.btn_updata).setOnClickListener(this);
        layoutUpdataMsg = (LinearLayout) dialog.findViewById(R.id.layout_updataMsg);
        layoutUpdata = (RelativeLayout) dialog.findViewById(R.id.layout_updata);
        wvUpdataContent = (WebView) dialog.findViewById(R.id.wv_updataContent);
        //    <!-- 使用UTF-8显示中文 -->
        wvUpdataContent.loadDataWithBaseURL(null, updateContent, "text/html", "UTF-8", null);

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The update button swaps the button layout for the progress layout and downloads downloadUrl
     * into outputFile. Progress reaches the dialog through handler code 100. A failure restores
     * the button layout so the user can press it again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_updata:
                layoutUpdataMsg.setVisibility(View.VISIBLE);
                layoutUpdata.setVisibility(View.GONE);
                Log.e("tag", "downloadUrl-->" + downloadUrl);
                OkHttpHelper.getInstance().download(downloadUrl, outputFile, new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {

                        Log.e("tag", "downloadUrl-->下载完成");

                    }

                    @Override
                    public void onDownloading(int progress) {

                        // 设置当前进度条进度
                        Message message = Message.obtain();
                        message.what = 100;
                        message.obj = progress;
                        // Each progress value goes to the handler rather than the dialog, so the
                        // dialog is updated on the handler's thread.
                        mHandler.sendMessage(message);

                    }

                    @Override
                    public void onDownloadFailed() {
                        Log.e("tag", "downloadUrl-->下载失败");
                        // The layout changes are posted to the handler so they run on its thread
                        // instead of the download callback's thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance().showToast("下载失败,请重新尝试");
                                layoutUpdataMsg.setVisibility(View.GONE);
                                layoutUpdata.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * POSTs the platform and the local version name. A response with type "0" shows the message
     * and closes the app. Type "1" reads data: it stores the courseware URL, then either prepares
     * and offers an update, or moves on to activation. Other types do nothing. Network failures,
     * empty bodies and JSON errors offer a retry-or-quit dialog.
     */
    private void isHaveNewVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("system", "android");
        params.put("version", String.valueOf(PackageUtils.getLocalVersionName(Global.getInstance())));
        OkHttpHelper.getInstance().doPost("http://api.service.example/api/getYTJVersionInfo?", params, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object exception) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setMessage("当前网络好像不太给力,是否重新尝试?");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isHaveNewVersion();

                    }
                });
                builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SplashActivity.this.finish();
                    }
                });

                // Showing a dialog on an activity that is finishing can fail because its window is
                // going away, so the dialog is skipped then.
                if (!isFinishing()) {
                    builder.create().show();
                }

            }

            @Override
            public void onSuccess(String jsonString) {
                if (jsonString == null || jsonString.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setMessage("当前网络好像不太给力,是否重新尝试?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isHaveNewVersion();

                        }
                    });
                    builder.setNegativeButton("退出系统", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SplashActivity.this.finish();
                        }
                    });

                    builder.create().show();



                } else {

                    try {
                        LogUtils.e("version", jsonString);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String type = jsonObject.optString("type");
                        String message = jsonObject.optString("message");

                        if ("0".equals(type)) {
                            ToastUtil.getInstance().showToast(message);
                            SplashActivity.this.finish();
                        } else if ("1".equals(type)) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // optBoolean returns false when the flag is absent, which takes the
                            // no-update branch.
                            boolean update_flag = data.optBoolean("update_flag");

                            //拿到课件下载链接
                            Variable.COURSEWARE_DOWNLOAD_URL = data.optString("courseware_down_url");

                            if (update_flag) {//true需要更新
                                JSONObject newest_version_detail = data.optJSONObject("newest_version_detail");
                                String download_url = newest_version_detail.optString("download_url");
                                String app_name = newest_version_detail.optString("app_name");
                                updateContent = newest_version_detail.optString("update_log");
                                downloadUrl = download_url;
                                // The file is named after the server's app_name in the external
                                // storage root; for app_name "teach" it becomes teach.apk there.
                                outputFile = new File(Environment
                                        .getExternalStorageDirectory(), app_name +".apk");
                                mProgress = 0;
                                // Any earlier file of the same name is deleted, so the download
                                // starts from an empty file.
                                if (outputFile.exists()){
                                    outputFile.delete();
                                }
                                showDialog();


                            } else  {//false不需要更新
                                // An empty stored serial number means this device has not been
                                // activated yet.
                                if (SPUtils.getString(Global.getInstance(),"number_sn","").equals("")){
                                    Intent intent = new Intent(SplashActivity.this, SnEnableActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    mHandler.sendEmptyMessage(600);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error reuses onFail, so the user gets the same retry-or-quit
                        // dialog as for a network failure.
                        onFail(e);
                    }
                }
            }
        });


    }



    /**
     * Looks up the hidden SystemProperties class by reflection and calls its static get(String)
     * with the property name. Any exception, such as a missing class or method, is logged, and a
     * null or failed result comes back as an empty string.
     */
    private static String getAndroidOsSystemProperties(String propName) {
        String result = "";
        try {
            @SuppressLint("PrivateApi") Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            result = (String) method.invoke(null, propName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = result != null ? result : "";
        return result;
    }


}
