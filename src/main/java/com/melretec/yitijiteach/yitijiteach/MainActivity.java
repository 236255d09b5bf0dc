/*
 * Drives the teacher's main screen: it reads login state and ids from shared preferences, fetches
 * the day's schedule, template and student list over HTTP, caches them in the LiteOrm database,
 * and hands them to CourseFragment and the horizontal student list. Most network callbacks parse
 * JSON, write rows on a worker thread and then post code 245 or 246 to the shared handler, which
 * refreshes views on the main thread. A bound MusicService gets the same handler, so playback
 * completion, duration and position messages drive the music bar. A calendar dialog built from a
 * ViewFlipper of GridViews stores the chosen day under "calendar_date", and every later request
 * reads that key. EventBus messages from other screens start playback, refresh data, log the user
 * out or send usage records.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.melretec.yitijiteach.yitijiteach.adapter.ChildMsgAdapter;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.bean.CheckPostBean;
import com.melretec.yitijiteach.yitijiteach.bean.LoginBean;
import com.melretec.yitijiteach.yitijiteach.bean.NewStudentMsgBean;
import com.melretec.yitijiteach.yitijiteach.bean.StudentMsgBean;
import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;
import com.melretec.yitijiteach.yitijiteach.db.ScheduleTb;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.fragment.CourseFragment;
import com.melretec.yitijiteach.yitijiteach.fragment.StudentMsgFragment;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.global.Variable;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.Event;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.http.OnDownloadListener;
import com.melretec.yitijiteach.yitijiteach.service.MusicService;
import com.melretec.yitijiteach.yitijiteach.utils.AppTools;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ImageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.PackageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomDialog;
import com.melretec.yitijiteach.yitijiteach.weight.DownLoadProgressDialog;
import com.melretec.yitijiteach.yitijiteach.weight.GlideCircleTransform;
import com.melretec.yitijiteach.yitijiteach.weight.PopupWindowView;
import com.melretec.yitijiteach.yitijiteach.weight.VerticalSeekBar;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements CourseFragment.FragmentInteraction, SeekBar.OnSeekBarChangeListener {

    /**
     * Message codes the handler switches on for audio: completion moves to the next track,
     * duration sets the seek bar maximum, and position refreshes the remaining-time label and
     * schedules itself again.
     */
    public static final int MEDIA_COMPLETION = 74;
    public static final int MEDIA_UPDATE_BUFFERING = 42;
    public static final int MEDIA_DURATION = 804;
    public static final int MEDIA_POSITON = 805;
    /**
     * Passed to requestPermissions and matched again in doNext, so both places must use this same
     * value.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 225;

    /**
     * Only one of the check panel and the self-care panel is visible at a time: a student who has
     * not checked in yet gets the check panel, and one who has gets the self-care panel.
     */
    LinearLayout layoutCheck;
    LinearLayout layoutCheckCareself;
    LinearLayout layoutCheckBack;

    /**
     * Music bar that process reveals only while the activity is in the foreground; the close
     * button hides it and stops the position updates.
     */
    CardView layouMusic;
    RelativeLayout mLayoutPlay;
    ImageView ivPrevious;
    ImageView ivPlay;
    RelativeLayout ivMusicClose;
    TextView tvMusicName;
    TextView tvMusicTime;
    SeekBar seekBar;
    ImageView ivNext;
    RelativeLayout ivMusicVolume;

    /**
     * Visible only when logged in; INVISIBLE rather than GONE keeps its space in the layout while
     * the student detail or logged-out state hides it.
     */
    RelativeLayout layoutBottom;
    private RelativeLayout layoutUpdata;

    /**
     * Its visibility follows the is_model flag of the last schedule or template response, set
     * through setModel.
     */
    LinearLayout layoutMainModel;
    ImageButton ivMainModel;

    /**
     * Overlay shown over the board while logged in and no student is selected; it is hidden on
     * logout and while a student's check view is open.
     */
    RelativeLayout layoutShadow;
    ImageView ivCalender;
    ImageView ivWater;
    ImageView ivMedical;
    ImageView ivPee;
    ImageView ivFocus;
    ImageView ivHealth;
    ImageView ivPoo;
    private LinearLayout layoutUpdataMsg;
    ImageView ibtPhoto;
    ImageView ivPhoto;
    TextView ivClassName;
    RelativeLayout layoutBoardContainer;

    /**
     * 各科晨检
     */
    RelativeLayout layoutMoringCheck;

    Button tvMoringCheck;
    Button tvCareself;
    Button tvCircleTime;
    Button tvChildCall;
    Button tvElectronicCourse;
    Button tvListenStroy;
    Button tvMusicSource;
    Button tvPictureSource;
    Button btnTeachCourse;
    Button btnSetting;
    /**
     * Shown only after the student request fails; clicking it hides itself and calls getStudent
     * again.
     */
    Button btnRegetChildMsg;

    /**
     * Horizontal list bound to studentInfos through ChildMsgAdapter; tapping an item opens that
     * student's check view.
     */
    RecyclerView rvChildMsg;
    TextView tvStudentTips;

    /**
     * Its text also serves as the template state: "关闭模板" or "Hide Model" means the template is
     * showing, and "展示模板" or "Show Model" means the plain schedule is showing. The refresh and
     * template buttons compare against these exact strings in both languages.
     */
    TextView tvMainModel;
    TextView tvNoLogin;

    /**
     * Last is_model value received from the server; 1 makes the template button visible.
     */
    private int isModel;

    /**
     * Index 0 holds the course fragment and index 1 the student fragment; switchFragment takes
     * these indices.
     */
    private List<Fragment> fragments;
    private CourseFragment mCourseFragment;
    private StudentMsgFragment mStudentMsgFragment;

    private ChildMsgAdapter adapter;

    /**
     * Read from preferences in initView and onNewIntent; onClick reads the preference itself
     * instead of this field.
     */
    private boolean isLogin;

    /**
     * Set only by the refresh button; getLoginMsg reloads the schedule or the template on success
     * only when this is true, and clears it on both success and failure.
     */
    private boolean isUserAction;

    /**
     * 当前选中幼儿的id和照顾自己数据
     */
    private String currentId;
    /**
     * Self-care counts of the selected student as decimal strings; checkPost parses them with
     * Integer.valueOf and stores the incremented value back, so they must hold digits when a
     * water, poo or pee record succeeds.
     */
    private String waterTime;
    private String pooTime;
    private String peeTime;

    /**
     * 数据
     */
    private int curIdx;
    /**
     * Filled by deliverGroup; each map needs the keys "name", "src" and "time". The curIdx field
     * above holds the index into this list of the track playNeighbour last chose.
     */
    private List<HashMap> curMusicList;

    /**
     * True between onResume and onPause, so a track started while another screen is on top plays
     * without revealing the music bar.
     */
    private boolean isVisible;
    private IntentFilter intentFilter;

    private TimeChangeReceiver timeChangeReceiver;

    /**
     * Null until the service connection completes; the play and volume paths check it, but the
     * EventBus cases use it directly.
     */
    private MusicService.MediaIBinder ibinder;
    /**
     * Formats millisecond values as minutes and seconds through Date; 125000 ms shows as 02:05
     * wherever the default time zone has a whole-hour offset.
     */
    private SimpleDateFormat format = new SimpleDateFormat("mm:ss");

    /**
     * listview数据源
     */
    private List<StudentInfo> studentInfos = new ArrayList<>();
    /**
     * Service intent set by bindService; onDestroy unbinds and stops the service only when this is
     * non-null, so it also records whether binding happened.
     */
    private Intent intent;
    TextView tvDayofprocess;
    TextView tvDate;
    TextView tvMainUpdata;

    private int mMaxProgress;
    /**
     * Keeps the binder and hands it the activity's handler, so audio events from the service
     * arrive as MEDIA_* messages.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        /**
         * 服务连接完毕执行方法
         *
         * @param name
         * @param service
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires MusicService to return a MediaIBinder from onBind.
            ibinder = (MusicService.MediaIBinder) service;
            ibinder.setHandlerCallBack(handler);
        }

        /**
         * 连接异常执行方法
         *
         * @param name
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ToastUtil.getInstance().showToast("音频服务连接异常，请重启程序");
        }
    };

    /**
     * 焦点变化时切换边框背景
     */
    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {
        // Every view given this listener must sit directly inside a RelativeLayout, because the
        // parent is cast without a check and its background is swapped, not the view's own.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                RelativeLayout relativeLayout = (RelativeLayout) v.getParent();
                relativeLayout.setBackgroundResource(R.drawable.stroke_unselect);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) v.getParent();
                // The class photo sits in a round frame, so it gets the circular selected stroke
                // while every other view gets the rectangular one.
                if (v.getId() == R.id.cx_main_photo) {
                    relativeLayout.setBackgroundResource(R.drawable.stroke_select_circle);
                } else {
                    relativeLayout.setBackgroundResource(R.drawable.stroke_select);
                }
            }
        }
    };
    private WebView wvUpdataContent;
    /**
     * Created in showDialog and updated by handler code 1000; it stays null until the first
     * courseware download starts.
     */
    private DownLoadProgressDialog updatedialog = null;
    private int mProgress = 0;

    /**
     * 下载的电子课件apk文件
     */
    private File outputFile;

    /**
     * 接收消息的handler
     */
    private Handler handler = new Handler() {
        // Runs on the main thread because the Handler is created with the activity, so worker
        // threads and download callbacks post here rather than touching views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Resets the button to the play icon, then playNeighbour(1) finds the finished
                // track by its label and starts the one after it, wrapping to the first.
                case MEDIA_COMPLETION://音频播放完成
                    ivPlay.setImageResource(R.mipmap.ic_music_play);
                    playNeighbour(1);
                    Log.i("tag", "播放完成");

                    break;
                case MEDIA_DURATION://获取到音频总时长
                    // The duration becomes the seek bar maximum, so later progress values and user
                    // drags are in milliseconds of the track.
                    int duration = (int) ibinder.getMusicDuration();
                    seekBar.setMax(duration);
                    ivPlay.setImageResource(R.mipmap.ic_music_pause);
                    format.format(new Date(duration));
                    Log.i("tag", "音频总长度");
                    break;
                // Each position message sets the bar and shows the remaining time, for example
                // 60000 ms duration minus 15000 ms position shows 00:45, then queues the next
                // update one second later.
                case MEDIA_POSITON:
                    Log.i("tag", "MEDIA_POSITON--->" + ibinder.getCurrentPosition() + "," + ibinder.getMusicDuration());
                    seekBar.setProgress((int) ibinder.getCurrentPosition());
                    tvMusicTime.setText(format.format(new Date(ibinder.getMusicDuration() - ibinder.getCurrentPosition())));
                    // This self-repost keeps the loop alive until the close button removes
                    // MEDIA_POSITON messages or onDestroy clears the handler.
                    handler.sendEmptyMessageDelayed(MEDIA_POSITON, 1000);
                    break;
                // Sent by the worker thread in getStudent after it has inserted the rows; the list
                // is then rebuilt from every StudentInfo row, not only today's.
                case 246://拿到幼儿信息数据，取消dialog，刷新listview
                    dismissDiaLog();
                    studentInfos.clear();
                    // The list is cleared and refilled in place, because the adapter holds this
                    // same list object.
                    studentInfos.addAll(LiteOrmDBUtil.getQueryAll(StudentInfo.class));
                    adapter.notifyDataSetChanged();
                    break;

                // Sent after a schedule row has been saved; class name and photo are reread from
                // preferences, which getHomePage writes before it starts the worker.
                case 245://拿到课表数据后
                    dismissDiaLog();
                    setClassMsg();
                    // Falls back to today in TimeUtil's year-month-day format when no date was
                    // chosen.
                    String date = SPUtils.getString(Global.getInstance(), "calendar_date",
                            TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD));
                    mCourseFragment.deliverData(date);
                    break;

                // msg.obj carries the percentage from the download listener; the dialog must
                // already exist, since showDialog creates it before the download starts.
                case 1000://下载进度
                    int progress = (int) msg.obj;

                    updatedialog.setProgress(progress);
                    Log.e("tag", "downloadUrl-->" + progress);
                    // Only an exact 100 launches the installer; the APK path comes from outputFile
                    // as set in showDialog.
                    if (100 == progress) {
                        updatedialog.dismiss();
                        Toast.makeText(MainActivity.this, "下载完成，跳转到安装界面", Toast.LENGTH_SHORT).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android 7.0
                            Uri apkUri = FileProvider.getUriForFile(Global.getInstance(), "com.melretec.yitijiteach.yitijiteach.fileprovider", outputFile);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //声明需要临时许可权限
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            startActivity(install);
                        } else {
                            // Older releases accept the plain file URI for the package installer.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    break;

                default:
                    break;

            }
        }
    };

    /**
     * Plays the audio of the slot step places from the one playing (the label is "n、name" after a
     * tap, the bare name after an automatic next).
     */
    private void playNeighbour(int step) {
        // With no list yet, or an empty list, there is nothing to step to, and the index math
        // below would fail on size 0.
        if (null == curMusicList) {
            return;
        }
        if (0 == curMusicList.size()) {
            return;
        }
        //根据当前正在播放的音频，决定自动播放列表中的下一个
        String playing = tvMusicName.getText().toString();
        // Locates the playing track by its label: either the bare name or text ending in "、" plus
        // the name. If nothing matches, curIdx keeps its previous value.
        for (int i = 0; i < curMusicList.size(); i++) {
            if (playing.equals(curMusicList.get(i).get("name")) || playing.endsWith("、" + curMusicList.get(i).get("name"))) {
                curIdx = i;
                break;
            }
        }
        // Wraps in both directions. With 3 tracks and curIdx 0, step -1 gives (3) - 1 = 2; with
        // curIdx 2 and a positive step the index goes back to 0; otherwise it moves up by one.
        if (step < 0) {
            curIdx = (curIdx == 0 ? curMusicList.size() : curIdx) - 1;
        } else if (curIdx == (curMusicList.size() - 1)) {
            curIdx = 0;
        } else {
            curIdx++;
        }
        // The map values are cast to String, so deliverGroup must supply string values for these
        // keys.
        String src = (String) curMusicList.get(curIdx).get("src");
        String time = (String) curMusicList.get(curIdx).get("time");
        String name = (String) curMusicList.get(curIdx).get("name");
        process(src, time, name);
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy. addFragment must run before the
     * switchFragment calls, which then place both fragments in the board container with the course
     * fragment shown.
     */
    @Override
    public void initView() {
        // Needed for onMsgReceiver to get events; a second register of the same object without an
        // unregister would throw from EventBus.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .init();

        /*
         * 当前是否登录了
         */
        isLogin = SPUtils.getBoolean(Global.getInstance(), "isLogin", false);
        // Login state comes from preferences written by getLoginMsg and exitLogin.
        if (isLogin) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.INVISIBLE);
        }
        addFragment();
        // Index 1 is added first and index 0 second, so both fragments end up in the container and
        // the course fragment is the one selected.
        switchFragment(1);
        switchFragment(0);

        //焦点边框
        tvMoringCheck.setOnFocusChangeListener(focusChange);
        // Each of these views must sit directly inside a RelativeLayout for focusChange to work.
        tvCareself.setOnFocusChangeListener(focusChange);
        tvCircleTime.setOnFocusChangeListener(focusChange);
        tvChildCall.setOnFocusChangeListener(focusChange);
        tvElectronicCourse.setOnFocusChangeListener(focusChange);
        tvListenStroy.setOnFocusChangeListener(focusChange);
        tvMusicTime.setOnFocusChangeListener(focusChange);
        tvPictureSource.setOnFocusChangeListener(focusChange);
        btnSetting.setOnFocusChangeListener(focusChange);
        btnTeachCourse.setOnFocusChangeListener(focusChange);
        ivPhoto.setOnFocusChangeListener(focusChange);
        ivCalender.setOnFocusChangeListener(focusChange);
        tvMusicSource.setOnFocusChangeListener(focusChange);
    }

    /**
     * Order matters: language labels and today's date are set first, then initMsg creates the
     * adapter and binds the music service, and only then do the login-dependent requests run. The
     * 245 and 246 handler cases use the fragments and adapter set up earlier.
     */
    @Override
    public void initData() {

        //获取权限
        requestPermission();

        // Created before any fragment can call deliverGroup, which clears and fills this list.
        curMusicList = new ArrayList<>();
        // With no saved language the empty string matches neither branch in refreshMainView, so
        // the layout's own labels stay and the toggle shows "EN".
        String language = SPUtils.getString(Global.getInstance(), "language", "");
        refreshMainView(language);
        if (language.equals("en")) {
            btnSetting.setText("中");
        } else {
            btnSetting.setText("EN");
        }

        //时间
        String dateTime = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
        String weekNumber = TimeUtil.getWeekNumber(TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD), TimeUtil.dateFormatYMD);
        tvDate.setText(dateTime + " " + weekNumber);

        // Every launch resets the chosen calendar day to today, so the requests below and any
        // click handler start from the current date.
        SPUtils.putString(Global.getInstance(), "calendar_date", dateTime);

        //初始化晨检数据
        initMsg();

        // When logged out nothing is fetched and the time-tick receiver is never registered;
        // onDestroy checks it for null.
        if (!isLogin) {
            //如果未登录
            return;
        }
        // getLoginMsg runs asynchronously, so getCurdayData and getStudent use whatever classes_id
        // is already stored and run alongside it.
        layoutShadow.setVisibility(View.VISIBLE);
        mCourseFragment.controlview(true);

        //开启登陆任务
        getLoginMsg();

        //弹窗
        showDiaLog2(R.layout.layout_dialog_loading);
        //拿到当天的课表数据
        getCurdayData();

        //获取幼儿信息
        getStudent();

        //时间变化广播
        intentFilter = new IntentFilter();
        // ACTION_TIME_TICK is only delivered to receivers registered in code, so it cannot be
        // declared in the manifest.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        timeChangeReceiver = new TimeChangeReceiver();
        registerReceiver(timeChangeReceiver, intentFilter);

    }

    /**
     * 每次启动后都需要登录数据
     */
    private void getLoginMsg() {

        //1.是否登陆
        String phone = SPUtils.getString(Global.getInstance(), "phone", "");
        // An empty stored phone is treated as logged out: the flag is cleared, exitLogin wipes
        // cached data and opens LoginActivity, and the course view is disabled.
        if (phone.equals("")) {
            SPUtils.putBoolean(Global.getInstance(), "isLogin", false);
            exitLogin();
            mCourseFragment.controlview(false);
            layoutShadow.setVisibility(View.GONE);
            return;
        }

        // The phone is appended to the query without URL encoding.
        String Urls = "https://api.example/api/v1/ytj/get/info?phone=" + phone;
        OkHttpHelper.getInstance().doGet(Urls, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                // A network failure still clears isUserAction, so a later success does not reload
                // data for an old refresh.
                isUserAction = false;
                ToastUtil.getInstance().showToast("登陆信息失效,请尝试重新登录!");
            }

            @Override
            public void onSuccess(String jsonString) {
                Log.e("OkHttpHelper--", "Urls=https://api.example/api/v1/ytj/get/info?");
                Log.e("OkHttpHelper--", "jsonString="+jsonString);
                if (jsonString != null) {
                    LogUtils.e("login", "login json-->" + jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // optInt returns 0 for a missing code, so a reply without one takes the
                        // failure branch.
                        int loginCode = jsonObject.optInt("code");

                        // A non-200 code logs out through EventBus: the BaseEvent of type 95
                        // reaches onMsgReceiver, which calls exitLogin and disables the course
                        // view.
                        if (loginCode != 200) {
                            SPUtils.putBoolean(Global.getInstance(), "isLogin", false);
                            EventBus.getDefault().post(new Event("myclass"));
                            EventBus.getDefault().post(new BaseEvent<>(95));
                        } else if (loginCode == 200) {
                            // All ids are stored as strings through + ""; account_id and
                            // teacher_id both come from getTeacher_id.
                            LoginBean loginBean = JsonUtil.json2Bean(jsonString, LoginBean.class);
                            SPUtils.putBoolean(Global.getInstance(), "isLogin", true);
                            SPUtils.putString(Global.getInstance(), "phone", loginBean.getData().getUser_username());
                            SPUtils.putString(Global.getInstance(), "account_id", loginBean.getData().getTeacher_id() + "");
                            SPUtils.putString(Global.getInstance(), "classes_id", loginBean.getData().getClasses_id() + "");
                            SPUtils.putString(Global.getInstance(), "service_id", loginBean.getData().getService_id() + "");
                            SPUtils.putString(Global.getInstance(), "school_id", loginBean.getData().getSchool_id() + "");
                            SPUtils.putString(Global.getInstance(), "teacher_id", loginBean.getData().getTeacher_id() + "");

                            //如果手动设置情况
                            if (isUserAction) {
                                //如果当前状态是展示模式
                                if ("Show Model".equals(tvMainModel.getText())
                                        || "展示模板".equals(tvMainModel.getText())) {
                                    // Uses the current template label to pick the reload: a "show"
                                    // label means the plain schedule is displayed, so the schedule
                                    // is refetched; otherwise the template is.
                                    getCurdayData();
                                } else {
                                    //如果当前状态是日常模式
                                    getModelData();
                                }
                            }
                            // Reset after the check so only one successful reply triggers the
                            // reload.
                            isUserAction = false;

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.getInstance().showToast("登录失败");
                }
            }
        });

    }

    /**
     * 获取当天的课表数据
     */
    private void getCurdayData() {
        // Reads classes_id and the chosen day from preferences, shows that day and its weekday in
        // the header, and sends them with type "4" through getHomePage, which stores the result
        // and posts 245.
        LogUtils.e("HHHHHH", "getCurdayData");
        //開啓加載框
        showDiaLog(R.layout.layout_dialog_loading);
        //1.登陆成功后获取老师当天课程日历
        String classes_id = SPUtils.getString(Global.getInstance(), "classes_id", "");
        // Defaults to today when no calendar day has been stored.
        String curClassDay = SPUtils.getString(Global.getInstance(), "calendar_date", TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD));
        String weekNumber = TimeUtil.getWeekNumber(curClassDay, TimeUtil.dateFormatYMD);
        tvDate.setText(curClassDay + " " + weekNumber);
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classes_id);
        map.put("date_day", curClassDay);
        map.put("type", "4");
        getHomePage(map, "http://api.example/api/gettechindexSchedule?");

    }

    /**
     * 获取当前是否模板模式
     */
    private void getModelData() {

        // Same parameters as getCurdayData but sent to the template endpoint. On success it
        // switches the label to the hide state, replaces the cached schedule and posts 245 from a
        // worker thread; unlike getHomePage it leaves dateList and the class preferences as they
        // were.
        LogUtils.e("HHHHHH", "getModelData");
        //開啓加載框
        showDiaLog(R.layout.layout_dialog_loading);
        //1.登陆成功后获取老师当天课程日历
        String classes_id = SPUtils.getString(Global.getInstance(), "classes_id", "");
        String curClassDay = SPUtils.getString(Global.getInstance(), "calendar_date", TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD));
        String weekNumber = TimeUtil.getWeekNumber(curClassDay, TimeUtil.dateFormatYMD);
        tvDate.setText(curClassDay + " " + weekNumber);
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classes_id);
        map.put("date_day", curClassDay);
        map.put("type", "4");

        String Urls = "http://api.example/api/gettechindexModel?";
        // The loading dialog opened above is dismissed on failure, on type 0, on a null body, on a
        // JSON error and through the 245 handler case.
        OkHttpHelper.getInstance().doPost(Urls, map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                LogUtils.i("tag", "onFail---->");
                ToastUtil.getInstance().showToast("获取模板失败");
                dismissDiaLog();
            }

            @Override
            public void onSuccess(String jsonString) {
                if (jsonString != null) {
                    // The carriage-return-free copy is what gets parsed into beans and stored,
                    // while the type check uses the raw text.
                    String replace = jsonString.replaceAll("\r", "");
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int type = json.optInt("type");
                        String message = json.optString("message");
                        // Type 0 carries a server message for the user; only type 1 changes any
                        // state.
                        if (type == 0) {
                            ToastUtil.getInstance().showToast(message);
                            dismissDiaLog();
                        } else if (1 == type) {
                            //获取到模板，
                            String language = SPUtils.getString(Global.getInstance(), "language", "zh");
                            // Any stored language other than "zh" gets the English label.
                            if ("zh".equals(language)) {
                                tvMainModel.setText("关闭模板");
                                ivMainModel.setImageResource(R.mipmap.icon_model_close);
                            } else {
                                tvMainModel.setText("Hide Model");
                                ivMainModel.setImageResource(R.mipmap.icon_model_close);
                            }

                            // Cleared before the new row is inserted, so after the worker runs
                            // only the freshly fetched schedule remains.
                            LiteOrmDBUtil.deleteAll(ScheduleTb.class);

                            JSONObject data = json.optJSONObject("data");
                            // is_new selects the bean class: 0 parses the older StudentMsgBean
                            // layout, any other value the NewStudentMsgBean layout.
                            final int is_new = data.optInt("is_new");
                            final int is_model = data.optInt("is_model");
                            setModel(is_model);

                            //解析数据
                            if (is_new == 0) {//如果不是新数据
                                final StudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, StudentMsgBean.class);
                                // If parsing yields no bean the method returns before starting the
                                // worker, so no 245 message is posted for this reply.
                                if (studentMsgBean == null) {
                                    return;
                                }

                                //保存到数据库
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String date = studentMsgBean.getData().getRili().getDate_day();
                                        // Each row stores the schedule date, the full JSON text
                                        // and the app's version name; the insert happens off the
                                        // main thread and the handler is told afterwards.
                                        LiteOrmDBUtil.insert(new ScheduleTb(date, replace, PackageUtils.getLocalVersionName(Global.getInstance())));
                                        //发送标识
                                        handler.sendEmptyMessage(245);
                                    }
                                }).start();

                            } else {//如果是新数据
                                final NewStudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, NewStudentMsgBean.class);
                                if (studentMsgBean == null) {
                                    return;
                                }

                                //保存到数据库
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String date = studentMsgBean.getData().getRili().getDate_day();
                                        LiteOrmDBUtil.insert(new ScheduleTb(date, replace, PackageUtils.getLocalVersionName(Global.getInstance())));
                                        //发送标识
                                        handler.sendEmptyMessage(245);
                                    }
                                }).start();

                            }
                        }

                    } catch (JSONException e) {
                        // A JSON error is passed to this callback's onFail, which shows the
                        // failure toast and closes the dialog.
                        e.printStackTrace();
                        onFail(e);
                    }
                } else {
                    ToastUtil.getInstance().showToast("获取模板失败");
                    dismissDiaLog();
                }
            }
        });

    }

    /**
     * 获取幼儿信息
     */
    private void getStudent() {
        // Shows the "no students" hint only while the cached list is empty, then asks the server
        // for the class's students on the chosen day. On success every StudentInfo row is replaced
        // on a worker thread and 246 refreshes the list; on failure the retry button takes the
        // list's place.
        LogUtils.e("HHHHHH", "getStudent");
        //没有缓存的幼儿信息时显示提示
        if (studentInfos != null && studentInfos.size() > 0) {
            tvStudentTips.setVisibility(View.GONE);
        } else {
            tvStudentTips.setVisibility(View.VISIBLE);
        }
        //開啓加載框
        showDiaLog(R.layout.layout_dialog_loading);
        // Sends class_id, date_day and type "4", the same parameters as the schedule request.
        String classes_id = SPUtils.getString(Global.getInstance(), "classes_id", "");
        String curClassDay = SPUtils.getString(Global.getInstance(), "calendar_date", TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD));
        String weekNumber = TimeUtil.getWeekNumber(curClassDay, TimeUtil.dateFormatYMD);
        tvDate.setText(curClassDay + " " + weekNumber);
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classes_id);
        map.put("date_day", curClassDay);
        map.put("type", "4");

        String Urls = "http://api.example/api/gettechindexStudent?";
        OkHttpHelper.getInstance().doPost(Urls, map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                ToastUtil.getInstance().showToast("获取幼儿信息失败");
                dismissDiaLog();
                // The retry button and the list swap places; the hint is hidden so only the retry
                // button shows.
                btnRegetChildMsg.setVisibility(View.VISIBLE);
                rvChildMsg.setVisibility(View.GONE);
                tvStudentTips.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String jsonString) {
                if (jsonString != null) {
                    // Carriage returns are removed before bean parsing.
                    String replace = jsonString.replaceAll("\r", "");
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int type = json.optInt("type");
                        String message = json.optString("message");
                        if (type == 0) {
                            ToastUtil.getInstance().showToast(message);
                            dismissDiaLog();
                        } else if (1 == type) {
                            // The list is shown again before parsing, so an earlier failure state
                            // is cleared.
                            rvChildMsg.setVisibility(View.VISIBLE);
                            btnRegetChildMsg.setVisibility(View.GONE);
                            tvStudentTips.setVisibility(View.GONE);
                            //获取到新的幼儿信息
                            LiteOrmDBUtil.deleteAll(StudentInfo.class);
                            //解析数据bean
                            final NewStudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, NewStudentMsgBean.class);
                            // All StudentInfo rows are already deleted at this point, so a parse
                            // failure leaves the table empty and no 246 message is sent.
                            if (studentMsgBean == null) {
                                return;
                            }
                            //新开一个线程，数据处理
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //取出数据封装
                                    if (studentMsgBean.getData().getStudent() != null) {
                                        // Builds one StudentInfo row per student in the response;
                                        // if the student list is null no rows are inserted but 246
                                        // is still posted, which dismisses the dialog.
                                        for (int i = 0; i < studentMsgBean.getData().getStudent().size(); i++) {
                                            //1.id
                                            String student_id = studentMsgBean.getData().getStudent().get(i).getId() + "";
                                            //2.名字
                                            String student_name = studentMsgBean.getData().getStudent().get(i).getName();
                                            //3.籍贯
                                            String student_natPlace = studentMsgBean.getData().getStudent().get(i).getNative_place() + "";
                                            //4.性别
                                            String student_sex = studentMsgBean.getData().getStudent().get(i).getSex() + "";
                                            //5.生日
                                            String student_birth = studentMsgBean.getData().getStudent().get(i).getBirth();
                                            //6.头像src
                                            String student_src = studentMsgBean.getData().getStudent().get(i).getImg_url();
                                            //6.已出勤
                                            boolean check_status = studentMsgBean.getData().getStudent().get(i).isCheck_status();

                                            //最近一次体检数据
                                            String student_height = "-";
                                            String student_weight = "-";
                                            String student_eyeLe = "-";
                                            String student_eyeRi = "-";
                                            // Students without a physical-exam record keep "-" for
                                            // height, weight and both eyes.
                                            if (null != studentMsgBean.getData().getStudent().get(i).getTijian()) {

                                                //体检身高
                                                student_height = studentMsgBean.getData().getStudent().get(i).getTijian().getHeight();
                                                //体检体重
                                                student_weight = studentMsgBean.getData().getStudent().get(i).getTijian().getWeight();
                                                student_eyeLe = studentMsgBean.getData().getStudent().get(i).getTijian().getLe_eye();
                                                student_eyeRi = studentMsgBean.getData().getStudent().get(i).getTijian().getRight_eye();
                                            }

                                            //2.晨检状态
                                            int jiangkang = studentMsgBean.getData().getStudent().get(i).getMorningCheck().getJiankang();
                                            int guanzhu = studentMsgBean.getData().getStudent().get(i).getMorningCheck().getGuanzhu();
                                            int chiyao = studentMsgBean.getData().getStudent().get(i).getMorningCheck().getChiyao();
                                            // Later flags override earlier ones: jiankang 1 gives
                                            // 1, guanzhu 1 gives 2 and chiyao 1 gives 3. For
                                            // example jiankang 1, guanzhu 1 and chiyao 0 give 2,
                                            // and all three set give 3.
                                            int checkLevel = jiangkang == 1 ? 1 : 0;
                                            if (guanzhu == 1) {
                                                checkLevel = 2;
                                            }
                                            if (chiyao == 1) {
                                                checkLevel = 3;
                                            }

                                            //3.照顾自己
                                            String waterTime = studentMsgBean.getData().getStudent().get(i).getTakeCareOf().getHeshui() + "";
                                            // Counts are stored as strings; checkPost later parses
                                            // them with Integer.valueOf and adds one.
                                            String pooTime = studentMsgBean.getData().getStudent().get(i).getTakeCareOf().getDabian() + "";
                                            String peeTime = studentMsgBean.getData().getStudent().get(i).getTakeCareOf().getXiaobian() + "";
                                            LogUtils.i("ccc", "waterTime:" + waterTime + ",pooTime:" + pooTime + ",peeTime" + peeTime);

                                            //逐个添加
                                            LogUtils.i("AAAAAAA", "src--->" + student_src);

                                            StringBuffer eye = new StringBuffer();
                                            // Non-short-circuit OR, so both sides are evaluated;
                                            // either eye value being null stores an empty string,
                                            // otherwise the two values are joined by two spaces.
                                            if (student_eyeLe == null | student_eyeRi == null) {
                                                eye.append("");
                                            } else {
                                                eye.append(student_eyeLe + "  " + student_eyeRi);
                                            }

                                            // The date column is today, which is what initMsg
                                            // filters on at the next launch; the student image URL
                                            // is stored as "" when missing.
                                            LiteOrmDBUtil.insert(new StudentInfo("all",TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD),
                                                    student_id, student_name, student_natPlace, student_sex, student_birth,
                                                    student_src == null ? "" : student_src, student_height, student_weight,
                                                    "3",
                                                    eye.toString(), check_status, checkLevel + "",
                                                    waterTime, pooTime, peeTime));

                                        }
                                    }

                                    //发送标识
                                    handler.sendEmptyMessage(246);
                                }
                            }).start();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail(e);
                    }

                } else {
                    ToastUtil.getInstance().showToast("获取幼儿信息失败");
                    dismissDiaLog();
                    btnRegetChildMsg.setVisibility(View.VISIBLE);
                    rvChildMsg.setVisibility(View.GONE);
                    tvStudentTips.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 共享的网络请求
     */
    private void getHomePage(HashMap<String, String> map, String baseUrls) {

        // Shared by getCurdayData. Besides replacing the cached schedule, it keeps the response's
        // date list for the calendar and stores class name and photo in preferences before the
        // worker thread saves the row and posts 245, so the 245 case can show them.
        OkHttpHelper.getInstance().doPost(baseUrls, map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                ToastUtil.getInstance().showToast("获取一日流程数据失败");
                dismissDiaLog();
            }

            @Override
            public void onSuccess(String jsonString) {

                if (jsonString != null) {
                    // Final because the worker threads below capture this text.
                    final String replace = jsonString.replaceAll("\r", "");
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int type = json.optInt("type");
                        String message = json.optString("message");
                        if (type == 0) {
                            ToastUtil.getInstance().showToast(message);
                            dismissDiaLog();
                        } else if (1 == type) {

                            // Cleared before the new row is inserted, as in getModelData.
                            LiteOrmDBUtil.deleteAll(ScheduleTb.class);
                            JSONObject data = json.optJSONObject("data");
                            final int is_new = data.optInt("is_new");
                            final int is_model = data.optInt("is_model");
                            setModel(is_model);

                            //解析数据
                            if (is_new == 0) {//如果不是新数据
                                final StudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, StudentMsgBean.class);
                                if (studentMsgBean == null) {
                                    return;
                                }
                                // dateList feeds the calendar adapter and is passed to
                                // TeachManageActivity, so it only becomes non-null after a
                                // successful schedule reply.
                                dateList = studentMsgBean.getData().getDate();
                                //取出数据封装
                                //1.班级名字
                                String ClassName = studentMsgBean.getData().getClassX().getName();
                                //2.班级标识
                                final String ClassSrc = studentMsgBean.getData().getClassX().getSrc();
                                //缓存到SP中
                                SPUtils.putString(Global.getInstance(), "className", ClassName);
                                // setClassMsg in the 245 case reads these two keys back.
                                SPUtils.putString(Global.getInstance(), "classPhoto", ClassSrc);

                                //保存到数据库
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String date = studentMsgBean.getData().getRili().getDate_day();
                                        // The row's date comes from the response's rili field, not
                                        // from the request.
                                        LiteOrmDBUtil.insert(new ScheduleTb(date, replace, PackageUtils.getLocalVersionName(Global.getInstance())));
                                        //发送标识
                                        handler.sendEmptyMessage(245);
                                    }
                                }).start();

                            } else {//如果是新数据
                                final NewStudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, NewStudentMsgBean.class);
                                if (studentMsgBean == null) {
                                    return;
                                }
                                dateList = studentMsgBean.getData().getDate();
                                //取出数据封装
                                //1.班级名字
                                String ClassName = studentMsgBean.getData().getClassX().getName();
                                //2.班级标识
                                final String ClassSrc = studentMsgBean.getData().getClassX().getSrc();
                                //缓存到SP中
                                SPUtils.putString(Global.getInstance(), "className", ClassName);
                                SPUtils.putString(Global.getInstance(), "classPhoto", ClassSrc);

                                //保存到数据库
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String date = studentMsgBean.getData().getRili().getDate_day();
                                        LiteOrmDBUtil.insert(new ScheduleTb(date, replace, PackageUtils.getLocalVersionName(Global.getInstance())));
                                        //发送标识
                                        handler.sendEmptyMessage(245);
                                    }
                                }).start();

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail(e);
                    }
                } else {
                    ToastUtil.getInstance().showToast("获取一日流程数据失败");
                    dismissDiaLog();
                }

            }
        });
    }

    private void createScheduleLog(HashMap<String, String> map, String baseUrls) {

        // Sends a usage record; both the failure and success callbacks are empty, so results are
        // not checked.
        OkHttpHelper.getInstance().doPost(baseUrls, map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {

            }

            @Override
            public void onSuccess(String jsonString) {


            }
        });
    }

    /**
     * 设置当前模板状态
     *
     * @param is_model
     */
    private void setModel(int is_model) {
        // 1 shows the template button; every other value hides it.
        isModel = is_model;
        if (isModel == 1) {
            layoutMainModel.setVisibility(View.VISIBLE);
        } else {
            layoutMainModel.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化晨检信息
     */
    private void initMsg() {

        //1.获取班级名字和班徽
        setClassMsg();
        //2.读取本地当天的幼儿信息
        String query_day = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
        // Shows today's cached students right away, before any request returns, then wires the
        // list click, the seek bar listener and the music service binding. Only rows whose date
        // column equals today are loaded here.
        List<StudentInfo> queryByWhere = LiteOrmDBUtil.getQueryByWhere(StudentInfo.class, "date", new String[]{query_day});
        studentInfos.clear();
        studentInfos.addAll(queryByWhere);
        //配置适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Students scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChildMsg.setLayoutManager(layoutManager);
        // The adapter keeps a reference to studentInfos; every later refresh changes that list in
        // place and calls notifyDataSetChanged.
        adapter = new ChildMsgAdapter(this, studentInfos);
        rvChildMsg.setAdapter(adapter);
        adapter.setListener(new ChildMsgAdapter.OnItemClickListener() {
            @Override
            public void onLayoutListener(View v, int position) {

                // Clicks are ignored when logged out, so currentId stays unset until a student is
                // chosen while logged in.
                if (!isLogin) {
                    return;
                }
                LogUtils.i("bbb", "studentInfos:" + studentInfos.size());
                //拿到当前幼儿id
                currentId = studentInfos.get(position).getSid();

                //拿到当前幼儿照顾自己数据
                waterTime = studentInfos.get(position).getWaterTime();
                pooTime = studentInfos.get(position).getPooTime();
                peeTime = studentInfos.get(position).getPeeTime();
                LogUtils.i("bbb", "waterTime:" + waterTime + ",pooTime:" + pooTime + ",peeTime" + peeTime);

                //跳转到晨检界面
                mStudentMsgFragment.deliverData(studentInfos.get(position));
                // The board overlay and bottom bar hide while the check view and student fragment
                // are open; the back button and a successful checkPost restore them.
                layoutShadow.setVisibility(View.INVISIBLE);
                layoutBottom.setVisibility(View.INVISIBLE);
                layoutMoringCheck.setVisibility(View.VISIBLE);
                LogUtils.e("dasxwdw", "name:" + studentInfos.get(position).getName() + ",isCheck:" + studentInfos.get(position).isCheck() + ",mTvCheckLevel:"
                        + studentInfos.get(position).getCheckLevel());
                //如果已经签到过了，显示签到样式。
                if (!studentInfos.get(position).isCheck()) {
                    // isCheck false shows the check panel and true shows the self-care panel.
                    layoutCheck.setVisibility(View.VISIBLE);
                    layoutCheckCareself.setVisibility(View.INVISIBLE);
                } else {
                    layoutCheck.setVisibility(View.INVISIBLE);
                    layoutCheckCareself.setVisibility(View.VISIBLE);
                }
                // Shows the student fragment, which was given the selected student just above.
                switchFragment(1);
            }
        });

        //音频进度条监听
        seekBar.setOnSeekBarChangeListener(this);

        //绑定音乐服务
        bindService();

    }

    /**
     * 更新课表
     *
     * @param date
     */
    private void updataCourse(String date) {

        //開啓加載框
        showDiaLog(R.layout.layout_dialog_loading);
        // Runs after a calendar day is picked. It sends class_id and the day but no type field.
        // The reply is parsed, stored and delivered on the main thread, without the worker thread
        // and the 245 message, and class name and photo are not updated.
        String classes_id = SPUtils.getString(Global.getInstance(), "classes_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classes_id);
        map.put("date_day", date);
        // Same schedule endpoint that getCurdayData uses through getHomePage.
        String Urls = "http://api.example/api/gettechindexSchedule?";
        OkHttpHelper.getInstance().doPost(Urls, map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                LogUtils.i("tag", "onFail---->");
                ToastUtil.getInstance().showToast("更新课表失败");
                dismissDiaLog();
            }

            @Override
            public void onSuccess(String jsonString) {

                if (jsonString != null) {
                    LogUtils.e("main", "updataCourse 786 jsonString-->" + jsonString);
                    // Final copy without carriage returns, used for bean parsing and storage.
                    final String replace = jsonString.replaceAll("\r", "");
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        int type = json.optInt("type");
                        String message = json.optString("message");
                        if (type == 0) {

                            ToastUtil.getInstance().showToast(message);
                            dismissDiaLog();

                        } else if (1 == type) {

                            // The old row is deleted before the parse checks below, so a reply
                            // that fails to parse leaves no cached schedule.
                            LiteOrmDBUtil.deleteAll(ScheduleTb.class);
                            JSONObject data = json.optJSONObject("data");
                            final int is_new = data.optInt("is_new");
                            LogUtils.e("main", "is_new=:" + is_new);
                            final int is_model = data.optInt("is_model");
                            setModel(is_model);

                            //解析数据
                            if (is_new == 0) {//如果不是新数据
                                final StudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, StudentMsgBean.class);
                                if (studentMsgBean == null) {
                                    return;
                                }
                                //取出数据封装
                                //1.获得日程列表
                                dateList = studentMsgBean.getData().getDate();

                            } else {//如果是新数据
                                final NewStudentMsgBean studentMsgBean = JsonUtil.json2Bean(replace, NewStudentMsgBean.class);
                                if (studentMsgBean == null) {
                                    return;
                                }
                                //取出数据封装
                                dateList = studentMsgBean.getData().getDate();
                            }

                            //保存到数据库
                            LiteOrmDBUtil.insert(new ScheduleTb(date, replace, PackageUtils.getLocalVersionName(Global.getInstance())));
                            // The row is inserted synchronously above, so the fragment can be
                            // given the date right after.
                            dismissDiaLog();
                            //拿到该课程传递给fragment显示
                            mCourseFragment.deliverData(date);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail(e);
                    }
                } else {
                    ToastUtil.getInstance().showToast("更新课表失败");
                    dismissDiaLog();
                }

            }
        });

    }

    /**
     * 将系统音量设置到音量拖动条
     */
    private void setSysVolum(VerticalSeekBar volumeSeekBar) {

        // Volume is read from the music stream, the one MusicService playback is assumed to use.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar's range equals the stream's step count, so each progress value is one volume
        // step.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));  //最大音量
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));  //当前音量

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the activity is brought back with a new intent instead of being recreated;
        // initData does not run again, so login state and data are refreshed here.
        super.onNewIntent(intent);
        LogUtils.e("HHHHHH", "onNewIntentnt-->");
        // Makes later getIntent calls return this intent.
        setIntent(intent);
        String from = intent.getStringExtra("from");
        // Returning from the courseware app keeps the current state and skips all reloads.
        if (from != null) {
            if ("courseware".equals(from)) {
                return;
            }
        }

        // LoginActivity writes the flag, so it is reread here after a possible login.
        isLogin = SPUtils.getBoolean(Global.getInstance(), "isLogin", false);

        setClassMsg();

        // Unlike initData, this path does not call getLoginMsg; it uses the ids already in
        // preferences.
        if (!isLogin) {
            //如果未登录
            return;
        }
        //拿到当天的课表数据
        getCurdayData();
        //获取幼儿信息
        getStudent();

        //时间变化广播
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Unregisters the old receiver before registering a new instance, so only one receiver
        // delivers time ticks.
        if (null != timeChangeReceiver) {
            unregisterReceiver(timeChangeReceiver);
        }
        timeChangeReceiver = new TimeChangeReceiver();
        registerReceiver(timeChangeReceiver, intentFilter);
        //开启防护屏
        layoutShadow.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);

    }

    private void setClassMsg() {
        // Defaults show "未知" and skip the photo load when nothing was stored.
        String className = SPUtils.getString(Global.getInstance(), "className", "未知");
        String classPhoto = SPUtils.getString(Global.getInstance(), "classPhoto", "");
        ivClassName.setText(className);

        //获取班级名字，显示班徽
        LogUtils.e("main", "classSrc:" + classPhoto);
        // With an empty photo URL the view keeps whatever it showed before, such as the default
        // image that exitLogin sets.
        if (!"".equals(classPhoto)) {
            Glide.with(this)
                    .load(classPhoto)
                    .asBitmap()
                    .transform(new GlideCircleTransform(this))
                    .into(ivPhoto);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by process to decide whether to reveal the music bar.
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so a track started while another activity is on top does not reveal the
        // music bar.
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        // Undoes what initView, initMsg and the receiver registration set up.
        super.onDestroy();

        LogUtils.e("HHHHHH", "onDestroy-->");
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
        // intent is set only by bindService, so a non-null value means the service was bound and
        // started.
        if (null != intent) {
            unBindService();
        }
        if (null != timeChangeReceiver) {
            unregisterReceiver(timeChangeReceiver);
        }
        // Removes pending messages, including the once-a-second position loop and any 245, 246 or
        // 1000 messages still queued.
        handler.removeCallbacksAndMessages(null);
    }

    /*
     * 点击事件
     * */
    public void onClick(View v) {

        // Every button except the electronic course one first checks the stored login flag and
        // opens LoginActivity when it is false, so the buttons below can assume a stored class id.
        LogUtils.i("vvvv", "点击了：" + btnSetting.getText());
        // The preference is read directly here instead of the isLogin field.
        boolean login = SPUtils.getBoolean(Global.getInstance(), "isLogin", false);
        if (v.getId() != R.id.iv_main_electronicCourse) {
            if (!login) {//未登录
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return;
            }
        }
        //拿到选择的日期
        String curClassDay = SPUtils.getString(Global.getInstance(), "calendar_date", TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD));
        // The chosen calendar day, or today, is passed to roll call and course arrangement.
        switch (v.getId()) {
            //设置语言按钮点击事件
            case R.id.btn_main_setting://设置
                LogUtils.i("vvvv", "设置：" + btnSetting.getText());
                // The button shows the language it switches to: "中" means English is active, so a
                // click applies Chinese, saves it and relabels the button "EN".
                if (btnSetting.getText().equals("中")) {
                    btnSetting.setText("EN");
                    showLanguage("zh");
                    freshView("zh");
                } else if (btnSetting.getText().equals("EN")) {
                    btnSetting.setText("中");
                    showLanguage("en");
                    freshView("en");
                }

                break;
            case R.id.ibt_main_photo://班徽
            // The photo button and its frame both open the class screen.
            case R.id.cx_main_photo://班徽
                Intent intent2 = new Intent(this, MyClassActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_regetChildMsg:// 重新加载幼儿信息
                // The button hides itself while the new request runs; a failure shows it again.
                btnRegetChildMsg.setVisibility(View.GONE);
                getStudent();

                break;
            // Restores the overlay and bottom bar and returns to the course fragment without
            // sending any record.
            case R.id.layout_main_check_back://取消
                //防护屏显示出来,audioLayout显示出来
                layoutShadow.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                //晨检布局隐藏
                layoutMoringCheck.setVisibility(View.INVISIBLE);
                //fragment变回之前

                switchFragment(0);
                break;
            case R.id.layout_main_updata://刷新
                // The flag makes the getLoginMsg success path reload the schedule or template,
                // depending on the current template label.
                isUserAction = true;
                getLoginMsg();
                break;

            case R.id.layout_main_model://模板
                // When the label is in the hide state the template is showing, so the label flips
                // to show and the plain schedule is fetched; otherwise the template is requested,
                // and its success flips the label to hide.
                if ("zh".equals(SPUtils.getString(Global.getInstance(), "language", "zh"))) {
                    if ("关闭模板".equals(tvMainModel.getText())) {
                        tvMainModel.setText("展示模板");
                        ivMainModel.setImageResource(R.mipmap.icon_model_show);
                        getCurdayData();
                    } else {
                        getModelData();
                    }
                } else {
                    if ("Hide Model".equals(tvMainModel.getText())) {
                        tvMainModel.setText("Show Model");
                        ivMainModel.setImageResource(R.mipmap.icon_model_show);
                        getCurdayData();
                    } else {
                        getModelData();
                    }
                }

                break;
            case R.id.iv_music_close://关闭音频
                // Stops the position loop first so no further updates hit the hidden bar; the bar
                // hides even when the service is not bound.
                handler.removeMessages(MEDIA_POSITON);
                layouMusic.setVisibility(View.INVISIBLE);
                //关闭音频播放
                if (null == ibinder) {
                    break;
                }
                ibinder.stop();
                break;

            case R.id.ibtn_volume:// 音量调节
                // A new popup is built on each click; its vertical bar starts at the current
                // system volume.
                View view = LayoutInflater.from(Global.getInstance()).inflate(R.layout.popup_vloume, null);
                PopupWindowView popupWindowView = new PopupWindowView(MainActivity.this, view);
                VerticalSeekBar volumeSeekBar = (VerticalSeekBar) view.findViewById(R.id.pb_volume);
                LogUtils.e("progress", "volumeSeekBar--->");
                //展示popupWindows在哪个位置
                popupWindowView.showUp2(ivMusicVolume);
                // Called after the popup is shown so the bar reflects the stream volume right now.
                setSysVolum(volumeSeekBar);

                volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        LogUtils.e("progress", "progress---sssss>" + progress + fromUser);
                        LogUtils.e("progress", "progress--->" + progress);
                        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        // Dragging sets the music stream volume directly, without showing a system
                        // volume UI.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                        // Reading the volume back keeps the bar on the value the system actually
                        // applied; setting the same progress again triggers no further callback.
                        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                break;
            case R.id.ibtn_previous://上一首
                playNeighbour(-1);
                break;
            case R.id.ibtn_next://下一首
                playNeighbour(1);
                break;
            case R.id.layout_play://播放暂停
                if (null == ibinder) break;
                // A position of 0 counts as still buffering, so the click only shows a wait
                // message instead of toggling.
                if (ibinder.getMediaPlayer().getCurrentPosition() != 0) {
                    if (ibinder.getMediaPlayer().isPlaying()) {
                        ivPlay.setImageResource(R.mipmap.ic_music_play);
                        ibinder.pause();
                    } else {
                        ivPlay.setImageResource(R.mipmap.ic_music_pause);
                        ibinder.play();
                    }
                } else {
                    // Reached also when no track has been started yet.
                    ToastUtil.getInstance().showToast("正在缓冲,等稍等");
                }

                break;

            case R.id.iv_main_calender://日历
                // Quick repeat clicks are ignored so only one calendar dialog is built.
                if (GlobalUtils.isFastClick()) {
                    return;
                }
                // Each open builds a new dialog and ViewFlipper content; the previous/next arrows
                // and flings change jumpMonth and rebuild the grid.
                dialog = new CustomDialog(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, R.layout.layout_calendar, R.style.custome_dialog, Gravity.CENTER, R.style.pop_anim_style);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_logindialog_white);
                dialog.setCanceledOnTouchOutside(true);
                flipper = (ViewFlipper) dialog.findViewById(R.id.flipper);
                currentMonth = (TextView) dialog.findViewById(R.id.currentMonth);
                prevMonth = (ImageView) dialog.findViewById(R.id.prevMonth);
                nextMonth = (ImageView) dialog.findViewById(R.id.nextMonth);
                prevMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // jumpMonth is static, so the offset survives closing and reopening the
                        // dialog.
                        jumpMonth--;

                        enterPrevMonth(gvFlag);
                        calendarAdapter.setScheduleList(dateList);
                        calendarAdapter.notifyDataSetChanged();

                    }
                });
                nextMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMonth++;
                        enterNextMonth(gvFlag);
                        calendarAdapter.setScheduleList(dateList);
                        calendarAdapter.notifyDataSetChanged();

                    }
                });
                // Shown before the grid is filled; the grid and title are added right after.
                dialog.show();
                Date date = new Date();
                // "yyyy-M-d" gives unpadded month and day, so splitting on "-" yields three plain
                // integers for the adapter.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                currentDate = sdf.format(date); // 当期日期
                year_c = Integer.parseInt(currentDate.split("-")[0]);
                month_c = Integer.parseInt(currentDate.split("-")[1]);
                day_c = Integer.parseInt(currentDate.split("-")[2]);
                // Must exist before addGridView, whose touch listener forwards every event to it.
                gestureDetector = new GestureDetector(this, new MyGestureListener());//手势操作，滑动换月
                // Clears any grid left from an earlier open so the flipper holds a single month.
                flipper.removeAllViews();
                // Uses the stored month offset, so a reopened calendar shows the month last
                // viewed.
                calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
                addGridView();
                gridView.setAdapter(calendarAdapter);
                flipper.addView(gridView, 0);
                addTextToTopTextView(currentMonth);

                calendarAdapter.setScheduleList(dateList);

                //设置完数据notify
                calendarAdapter.notifyDataSetChanged();

                break;

            case R.id.iv_main_check_water://喝水记录
                // Self-care records use type "2", with operation 1 for water, 2 for poo and 3 for
                // pee.
                checkPost("2", "1");

                break;
            case R.id.iv_main_check_poo://大便记录
                checkPost("2", "2");

                break;
            case R.id.iv_main_check_pee://小便记录
                checkPost("2", "3");

                break;
            case R.id.iv_main_check_health://身心健康
                // Morning-check records use type "1", with operation 1 for health, 2 for focus and
                // 3 for medicine; checkPost saves the operation as the student's check level.
                checkPost("1", "1");
                break;
            case R.id.iv_main_check_medical://用药
                checkPost("1", "3");

                break;
            case R.id.iv_main_check_focus://精神专注
                checkPost("1", "2");

                break;
            case R.id.iv_main_careself://点击照顾自己
                //照顾自己界面
                Intent intent = new Intent(this, CareSelfActivity.class);
                // Passes the whole current student list; the cast works because studentInfos is an
                // ArrayList.
                intent.putExtra("careself", (Serializable) studentInfos);
                startActivity(intent);
                break;

            case R.id.iv_main_moringCheck://晨检

                startActivity(new Intent(this, MorningCheckActivity.class));

                break;

            case R.id.iv_main_circleTime://坐圈时间

                startActivity(new Intent(MainActivity.this, CircleTimeActivity.class));
                Bundle bundle = new Bundle();
                bundle.putString("record_type", "2");
                // Records usage through onMsgReceiver, which turns this event into a
                // createScheduleLog request with record_type "2".
                EventBus.getDefault().post(new BaseEvent<>(163, bundle));

                break;

            case R.id.iv_main_childCall://幼儿点名

                //拿到日期信息跳转到点名
                Intent intent1 = new Intent(this, RollCallActivity.class);
                intent1.putExtra("selectDate", curClassDay);
                startActivity(intent1);
                break;

            case R.id.iv_main_electronicCourse://电子课件

                // The only button available when logged out: it opens the courseware app when
                // installed or offers to download it.
                boolean coursewareInstalls = AppTools.checkPackInfo(this, "com.belriza.classcourseware");
                if (coursewareInstalls) {
                    // The usage record below is sent only when the app is opened, not when the
                    // download prompt appears.
                    Intent coursewareIntent = getPackageManager().getLaunchIntentForPackage("com.belriza.classcourseware");
                    startActivity(coursewareIntent);
                    Bundle b = new Bundle();
                    b.putString("record_type", "4");
                    EventBus.getDefault().post(new BaseEvent<>(163, b));
                } else {
                    isInstallCourseWare();
                }

                break;
            case R.id.iv_main_listenStroy://听故事
                startActivity(new Intent(MainActivity.this, StoryBookActivity.class));
                Bundle b = new Bundle();
                b.putString("record_type", "6");
                EventBus.getDefault().post(new BaseEvent<>(163, b));
                break;
            case R.id.iv_main_musicSource://场景音乐
                startActivity(new Intent(MainActivity.this, SceneMusicActivity.class));
                Bundle bb = new Bundle();
                bb.putString("record_type", "7");
                EventBus.getDefault().post(new BaseEvent<>(163, bb));
                break;
            case R.id.iv_main_pictureSource://游戏
                // The label reads "敬请期待" or "Coming Soon" only on the device models matched in
                // refreshMainView, and then the button only shows a toast.
                if ("敬请期待".equals(tvPictureSource.getText()) || "Coming Soon".equals(tvPictureSource.getText())) {
                    ToastUtil.getInstance().showToast("敬请期待");
                } else {
                    startActivity(new Intent(MainActivity.this, GameActivity.class));
                    Bundle c = new Bundle();
                    c.putString("record_type", "8");
                    EventBus.getDefault().post(new BaseEvent<>(163, c));
                }
                break;

            //智能排课
            case R.id.btn_main_teachCourse:
                // Passes the chosen day and the date list from the last schedule reply; dateList
                // may still be null.
                final Intent intent3 = new Intent(this, TeachManageActivity.class);
                intent3.putExtra("selectDate", curClassDay);
                intent3.putExtra("dateList", (Serializable) dateList);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 提交晨检或照顾自己记录
     */
    private void checkPost(final String type, final String operation) {
        //防抖动
        if (GlobalUtils.isFastClick()) {
            // Quick repeat clicks are dropped before any record or request is sent.
            return;
        }

        // Each check button also sends a usage record with record_type "1".
        Bundle bundle = new Bundle();
        bundle.putString("record_type", "1");
        EventBus.getDefault().post(new BaseEvent<>(163, bundle));

        //開啓加載框
        showDiaLog(R.layout.layout_dialog_loading);
        String classes_id = SPUtils.getString(Global.getInstance(), "classes_id", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classes_id);
        // currentId is set when a student is tapped; the record goes to that student.
        map.put("student_id", currentId);
        map.put("type", type);
        map.put("operation", operation);
        final String Urls = "http://api.example/api/setstudentcheck?";
        OkHttpHelper.getInstance().doPost(Urls, map, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                LogUtils.i("tag", "onFail---->");
                ToastUtil.getInstance().showToast("添加失败");
                dismissDiaLog();
            }

            @Override
            public void onSuccess(String jsonString) {

                if (jsonString != null) {
                    final String result = jsonString.replaceAll("\r", "");
                    LogUtils.i("tag", "result:" + result);
                    CheckPostBean checkPostBean = JsonUtil.json2Bean(result, CheckPostBean.class);
                    // Only a parsed reply with type 1 counts as success; a parse failure or any
                    // other type shows the failure toast.
                    if (checkPostBean != null && checkPostBean.getType() == 1) {
                        ToastUtil.getInstance().showToast("添加成功");
                        //防护屏显示出来,audioLayout显示出来
                        layoutShadow.setVisibility(View.VISIBLE);
                        layoutBottom.setVisibility(View.VISIBLE);
                        //晨检布局隐藏
                        layoutMoringCheck.setVisibility(View.INVISIBLE);
                        //fragment变回之前
                        switchFragment(0);

                        //本地缓冲
                        HashMap<String, Object> map1 = new HashMap<>();
                        // Builds the columns to update: a check record marks the student checked
                        // and saves the operation as checkLevel, so focus stores "2" and medicine
                        // "3"; a self-care record updates only the matching counter.
                        if ("1".equals(type)) {
                            map1.put("isCheck", "true");
                            map1.put("checkLevel", String.valueOf(operation));
                        } else if ("2".equals(type)) {
                            if ("1".equals(operation)) {//喝水
                                // Parses and increments the selected student's count: "2" becomes
                                // "3". The field keeps the new value so repeated taps count up
                                // without rereading the row.
                                waterTime = String.valueOf(Integer.valueOf(waterTime) + 1);
                                map1.put("waterTime", waterTime);
                            } else if ("2".equals(operation)) {//大便
                                pooTime = String.valueOf(Integer.valueOf(pooTime) + 1);
                                map1.put("pooTime", pooTime);
                            } else if ("3".equals(operation)) {//小便
                                peeTime = String.valueOf(Integer.valueOf(peeTime) + 1);
                                map1.put("peeTime", peeTime);
                            }
                            LogUtils.i("bbb", "waterTime:" + waterTime + ",pooTime:" + pooTime + ",peeTime" + peeTime);
                        }

                        // Updates every row whose sid equals the selected student, then reloads
                        // the list from the table.
                        LiteOrmDBUtil.getLiteOrm().update(
                                new WhereBuilder(StudentInfo.class, "sid=?",
                                        new String[]{currentId}),
                                new ColumnsValue(map1),
                                ConflictAlgorithm.Replace
                        );
                        // Reloads every StudentInfo row, not only today's, and refreshes the
                        // adapter from the same list object.
                        studentInfos.clear();
                        studentInfos.addAll(LiteOrmDBUtil.getQueryAll(StudentInfo.class));
                        adapter.notifyDataSetChanged();
                        dismissDiaLog();
                        return;
                    } else {
                        ToastUtil.getInstance().showToast("添加失败");
                        dismissDiaLog();
                    }

                } else {
                    ToastUtil.getInstance().showToast("添加失败");
                    dismissDiaLog();
                }


            }
        });

    }

    /**
     * 添加碎片
     */
    public void addFragment() {
        // Creates fresh fragment instances each call; it must run once before switchFragment,
        // which reads fragments.
        fragments = new ArrayList<Fragment>();
        mCourseFragment = new CourseFragment();
        mStudentMsgFragment = new StudentMsgFragment();
        fragments.add(mCourseFragment);
        fragments.add(mStudentMsgFragment);
    }

    public void switchFragment(int selectIdx) {
        // Builds one transaction: the selected fragment is shown, or added to the board container
        // the first time, and every other added fragment is hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == selectIdx) {
                // isAdded keeps a fragment from being added twice, which FragmentManager would
                // reject.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.layout_main_boardContainer, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commit runs the transaction later on the main thread, not immediately.
        ft.commit();
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //改变seekbar进度时触发的方法
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek playback, and only while the music bar is visible; progress
        // changes set by the handler are ignored here.
        if (fromUser) {
            if (layouMusic.getVisibility() == View.VISIBLE) {
                ibinder.setPosition(progress);
            }
        }
    }

    /**
     * State of the calendar dialog; the adapter is replaced on every month change and read by the
     * title and item-click code.
     */
    private CalendarAdapter calendarAdapter = null; // 日历gridview的adapter
    private GestureDetector gestureDetector = null; // 下划屏幕的手势监听
    /**
     * Static, so the month offset is shared by every instance of this activity and kept when the
     * dialog reopens.
     */
    private static int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;       // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    private int gvFlag = 0;         // 每次添加gridview到viewflipper中时给的标记
    private TextView currentMonth; // 显示当前年月的TextView
    private ImageView prevMonth;   // 点击前往上一月的ImageButton
    private ImageView nextMonth;   // 点击前往下一月的ImageButton
    /**
     * Dates with schedules, taken from the last schedule reply; it stays null until one arrives.
     */
    private List<String> dateList;
    /**
     * The open calendar dialog; a day click dismisses it.
     */
    private CustomDialog dialog;

    /**
     * 滑动监听
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * A horizontal fling of more than 120 pixels changes month: left goes forward, right goes
         * back, and shorter flings return false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // This local 0 is passed as the flipper position, so the new grid is always added at
            // index 1.
            int gvFlag = 0;
            // For example a fling from x 500 to x 300 gives 200, more than 120, so the next month
            // is shown.
            if (e1.getX() - e2.getX() > 120) { // 像左滑动
                ++jumpMonth;
                enterNextMonth(gvFlag);

                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();
                return true;
            } else if (e1.getX() - e2.getX() < -120) { // 向右滑动
                --jumpMonth;
                enterPrevMonth(gvFlag);
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }

    //condition 为当前gridview在flipper中的位置，新的gridview添加在其后
    private void enterNextMonth(int condition) {
        // Builds a fresh grid and adapter for the new jumpMonth and updates the title before
        // adding the grid.
        addGridView(); // 添加一个gridview
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
        gridView.setAdapter(calendarAdapter);
        addTextToTopTextView(currentMonth); // 移动到下一月后，将当前年月显示在头标题中
        // With condition 0 the new grid goes to index 1, next to the one on screen.
        flipper.addView(gridView, condition + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        // Slides to the new grid, then removing index 0 drops the old one, so the flipper again
        // holds a single grid at index 0.
        flipper.showNext();
        // Without this removal every month change would leave another grid in the flipper.
        flipper.removeViewAt(0);
    }

    private void enterPrevMonth(int condition) {
        // Same steps as enterNextMonth but with right-slide animations.
        addGridView(); // 添加一个gridView
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
        gridView.setAdapter(calendarAdapter);
        addTextToTopTextView(currentMonth); // 移动到上一月后，将当前年月显示在标题中
        flipper.addView(gridView, condition + 1);

        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        // ViewFlipper wraps around, so from index 0 of two children showPrevious displays index 1,
        // the new grid, before index 0 is removed.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * 添加头部的年月标题
     */
    public void addTextToTopTextView(TextView view) {

        // Title is the adapter's year and month joined by "-", followed by a tab.
        final StringBuffer textDate = new StringBuffer();
        textDate.append(calendarAdapter.getShowYear()).append("-").append(calendarAdapter.getShowMonth()).append("").append("\t");
        view.setText(textDate);
    }

    /**
     * 添加gridview
     */
    private void addGridView() {

        // Called once on dialog open and once per month change; each call replaces gridView with a
        // new seven-column grid.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        //获取屏幕尺寸
        if ((width == 720) & (height == 1280)) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除gridview边框
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setVerticalSpacing(10);
        gridView.setHorizontalSpacing(1);
        // Touches go to the gesture detector, so flinging across the grid changes month.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MainActivity.this.gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap counts only if its index is at least seven below the adapter's start
                // position and at most seven below its end position; with start 10 and end 40,
                // indices 3 to 33 are accepted.
                int startPositon = calendarAdapter.getStartPositon();
                int endPositon = calendarAdapter.getEndPosition(); // 每个月的第一天和最后一天
                if (startPositon <= position + 7 && position <= endPositon - 7) {
                    // Builds a zero-padded year-month-day string: month 3 becomes "03", and the
                    // cell text is cut at its first dot, so day 5 becomes "05".
                    String scheduleDay = calendarAdapter.getShowYear() + "-" +
                            (Integer.valueOf(calendarAdapter.getShowMonth()) < 10 ? "0" + calendarAdapter.getShowMonth() : calendarAdapter.getShowMonth()) +
                            "-" + (Integer.valueOf(calendarAdapter.getDateByClickItem(position).split("\\.")[0]) < 10 ? "0" + calendarAdapter.getDateByClickItem(position).split("\\.")[0]
                            : "" + calendarAdapter.getDateByClickItem(position).split("\\.")[0]);
                    String weekNumber = TimeUtil.getWeekNumber(scheduleDay, TimeUtil.dateFormatYMD);
                    tvDate.setText(scheduleDay + " " + weekNumber);
                    // Saving the day here makes every later request, the header date and the
                    // roll-call and course buttons use it.
                    SPUtils.putString(Global.getInstance(), "calendar_date", scheduleDay);
                    if (dialog != null) dialog.dismiss();//关闭当前选择日期的dialog。

                    //刷新按钮，模板按钮还原
                    String language = SPUtils.getString(Global.getInstance(), "language", "zh");
                    // Picking a day resets the template label to its show state, since
                    // updataCourse loads the plain schedule.
                    if ("zh".equals(language)) {
                        tvMainModel.setText("展示模板");
                    } else {
                        tvMainModel.setText("Show Model");
                    }
                    ivMainModel.setImageResource(R.mipmap.icon_model_show);
                    //直接更新课表
                    updataCourse(scheduleDay);
                }
            }
        });

        gridView.setLayoutParams(params);
    }

    private void bindService() {
        // The service is both started and bound, so it keeps running until unBindService stops it,
        // not just while bound.
        intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private void unBindService() {
        // Unbinds first, then stops the service that bindService started.
        unbindService(mServiceConnection);
        stopService(intent);
    }

    @Override
    public void process(String src, String time, String name) {
        // If the service is not bound yet nothing plays, but the name and bar below are still
        // updated.
        if (null != ibinder) {
            ibinder.playMediaUrl(src);
        }
        // The label also acts as the current-track marker that playNeighbour searches for; the
        // time argument is not used here.
        tvMusicName.setText(name);
        // While the activity is in the background the track plays but the bar and pause icon are
        // not updated.
        if (isVisible) {
            layouMusic.setVisibility(View.VISIBLE);
            ivPlay.setImageResource(R.mipmap.ic_music_pause);
        }
    }

    @Override
    public void deliverGroup(List<HashMap> list) {
        // Replaces the playlist contents in place; the list must not be null.
        Log.e("music", "list size->" + list.size());
        curMusicList.clear();
        curMusicList.addAll(list);
    }

    /**
     * 手动 选择语言
     *
     * @param s
     */

    private void showLanguage(String s) {
        // Sets the locale on the app resources and saves the choice under "language", which
        // initData and several labels read later.
        Log.i("LHD", "选择的语言: " + s);

        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // Any value other than "zh" or "en" falls back to simplified Chinese.
        switch (s) {
            case "zh":
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "en":
                config.locale = Locale.ENGLISH;
                break;
            default:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
        }
        // Only the resource configuration changes; the visible labels are set by hand in
        // refreshMainView.
        resources.updateConfiguration(config, dm);

        //保存语言
        SPUtils.putString(Global.getInstance(), "language", s);
    }

    /**
     * 全部刷新
     *
     * @param languageStr
     */
    private void freshView(String languageStr) {
        // Updates this screen's labels and then the course fragment's, in the same language.
        refreshMainView(languageStr);
        if (mCourseFragment != null) {
            mCourseFragment.freshView(languageStr);
        }
    }

    /**
     * 按语言刷新主界面文字
     *
     * @param languageStr
     */
    private void refreshMainView(String languageStr) {
        //刷新界面
        if (languageStr.equals("en")) {
            // Labels are hard-coded per language; an unknown language string leaves every label
            // unchanged.
            tvDayofprocess.setText("Day of Process");
            btnSetting.setText("中");
            tvMoringCheck.setText("Morning Check");
            tvCareself.setText("Self Care");
            tvCircleTime.setText("Circle Time");
            tvChildCall.setText("Roll Call");
            tvElectronicCourse.setText("Electronic Course");
            tvListenStroy.setText("Picture Books");
            tvMusicSource.setText("Music");
            tvPictureSource.setText("Games");
            btnTeachCourse.setText("Intelligentized Course");
            String dataDate = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
            String weekNumber = TimeUtil.getWeekNumber(TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD), TimeUtil.dateFormatYMD);
            tvDate.setText(dataDate + " " + weekNumber);
            tvMainUpdata.setText("Refresh");
            // Keeps the template state when switching language: either show label becomes the
            // English show label, and anything else becomes the hide label.
            if ("展示模板".equals(tvMainModel.getText()) || "Show Model".equals(tvMainModel.getText())) {
                tvMainModel.setText("Show Model");
            } else {
                tvMainModel.setText("Hide Model");
            }
            String device = Build.MODEL;

            if (null == device) {
                device = "";
            }
            // Device models equal to "mstar android tv" or containing "desc", compared in lower
            // case, get the disabled games label that onClick checks for.
            if (device.toLowerCase().equals("mstar android tv") || device.toLowerCase().contains("desc")) {
                tvPictureSource.setText("Coming Soon");
            } else {
                tvPictureSource.setText("Games");
            }
        } else if (languageStr.equals("zh")) {
            // Mirror of the English branch; the template label conversion below keeps the state in
            // the same way.
            tvDayofprocess.setText("一日流程");
            btnSetting.setText("EN");
            tvMoringCheck.setText("晨检");
            tvCareself.setText("照顾自己");
            tvCircleTime.setText("坐圈时间");
            tvChildCall.setText("幼儿点名");
            tvElectronicCourse.setText("电子课件");
            tvListenStroy.setText("故事绘本");
            tvMusicSource.setText("场景音乐");
            String device = Build.MODEL;

            if (null == device) {
                device = "";
            }
            if (device.toLowerCase().equals("mstar android tv") || device.toLowerCase().contains("desc")) {
                tvPictureSource.setText("敬请期待");
            } else {
                tvPictureSource.setText("游戏互动");
            }
            btnTeachCourse.setText("智能排课");
            String dataDate = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
            String weekNumber = TimeUtil.getWeekNumber(TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD), TimeUtil.dateFormatYMD);
            tvDate.setText(dataDate + " " + weekNumber);
            tvMainUpdata.setText("刷新");
            // Either show label becomes the Chinese show label, and anything else becomes the hide
            // label.
            if ("Show Model".equals(tvMainModel.getText()) || "展示模板".equals(tvMainModel.getText())) {
                tvMainModel.setText("展示模板");
            } else {
                tvMainModel.setText("关闭模板");
            }
        }

    }

    /**
     * 通过EventBus来接收任何消息
     *
     * @param baseEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(final BaseEvent baseEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so views can be changed directly.
        if (baseEvent == null) {
            return;
        }
        switch (baseEvent.getType()) {
            // The playback cases 31, 47 and 63 use the binder directly, so they need the service
            // to be connected.
            case 31://播放音频
                String url = (String) baseEvent.getT();
                ibinder.playMediaUrl(url);
                break;
            case 47://播放状态
                // "0" resumes and "1" pauses; any other status does nothing.
                String status = (String) baseEvent.getT();
                if (status.equals("0")) {
                    //播放
                    ibinder.play();
                } else if (status.equals("1")) {
                    //停止播放
                    ibinder.pause();
                }
                break;
            case 63://暂停
                ibinder.pause();
                break;
            case 79://刷新课程
                getCurdayData();
                break;
            // Clears cached data, opens the login screen, resets the class header and disables the
            // course view.
            case 95://退出登录
                exitLogin();
                setClassMsg();
                mCourseFragment.controlview(false);
                layoutShadow.setVisibility(View.GONE);
                break;
            case 161:
                isInstallCourseWare();
                break;
            case 162://停止音乐
                // Returns when there is no binder or player; a position of 0 is left alone, as in
                // the play button's buffering check.
                if (null == ibinder || null == ibinder.getMediaPlayer()) return;
                try {
                    // Pauses and shows the play icon only if a track has started and is playing;
                    // any exception from the player is swallowed.
                    if (ibinder.getMediaPlayer().getCurrentPosition() != 0) {
                        if (ibinder.getMediaPlayer().isPlaying()) {
                            ivPlay.setImageResource(R.mipmap.ic_music_play);
                            ibinder.pause();
                        }
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                }
                break;
            case 163://记录使用日志
                // The bundle supplies record_type; ids come from preferences, and a missing
                // schedule_type, category_id or use_time is sent as "0".
                Bundle bundle = (Bundle) baseEvent.getT();
                String recordType = bundle.getString("record_type");
                String scheduleType = bundle.getString("schedule_type");
                String categoryId = bundle.getString("category_id");
                String useTime = bundle.getString("use_time");
                String classes_id = SPUtils.getString(Global.getInstance(), "classes_id", "");
                String schoolId = SPUtils.getString(Global.getInstance(), "school_id", "");
                String userId = SPUtils.getString(Global.getInstance(), "teacher_id", "");
                HashMap<String, String> map = new HashMap<>();
                map.put("system", "android");
                map.put("teacher_id", userId);
                map.put("class_id", classes_id);
                map.put("school_id", schoolId);
                map.put("record_type", recordType);
                map.put("schedule_type", scheduleType == null ? "0" : scheduleType);
                map.put("category_id", categoryId == null ? "0" : categoryId);
                map.put("use_time", useTime == null ? "0" : useTime);
                // The log request's result is ignored.
                createScheduleLog(map, "http://api.example/api/createScheduleLog?");

                break;

            default:
                break;

        }
    }


    /**
     * 提示安装电子课件
     */

    private void isInstallCourseWare() {

        // Shows a confirm popup: the first listener closes it, and the second starts the download
        // when the download URL is non-empty or shows an error toast otherwise.
        showPopup(MainActivity.this, R.layout.pop_download_coueseware, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, getWindow().getDecorView(), Gravity.CENTER, "确定安装吗?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.closePopup();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(Variable.COURSEWARE_DOWNLOAD_URL)) {
                    showDialog();
                    MainActivity.this.closePopup();
                } else {
                    ToastUtil.getInstance().showToast("电子课件下载地址有误!");
                    MainActivity.this.closePopup();
                }

            }
        });
    }


    /**
     * 当手动退出登录时
     */
    private void exitLogin() {

        //清除头像
        ivPhoto.setImageResource(R.mipmap.iv_main_check_sheep);
        //1.记录当前是未登录状态
        SPUtils.putBoolean(Global.getInstance(), "isLogin", false);
        // Clears the login flag and stored identity, resets the class name and photo keys, then
        // opens LoginActivity while this screen clears its own state.
        SPUtils.putString(Global.getInstance(), "phone", "");
        SPUtils.putString(Global.getInstance(), "USER_IDENTIFY", "");
        SPUtils.putString(Global.getInstance(), "className", "未知");
        SPUtils.putString(Global.getInstance(), "classPhoto", "");
        // The rest of this method runs after the login screen is requested; cached students and
        // downloaded images are deleted below.
        startActivity(new Intent(this, LoginActivity.class));
        //清除幼儿数据
        //1.清除缓存数据
        LiteOrmDBUtil.deleteAll(StudentInfo.class);
        //2.清除缓存本地头像src
        ImageUtils.deleteAllFiles(new File(ImageUtils.getBaseUpDataImgUrl() + "/MyImg"));
        //3.清除避免本次显示
        studentInfos.clear();
        // The adapter exists only after initMsg has run.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        //清除课表
        mCourseFragment.deliverData("");
        // Delivering an empty date clears the course fragment before the bottom bar hides.
        layoutBottom.setVisibility(View.INVISIBLE);

    }


    /**
     * 下载显示进度条，并安装
     */
    private void showDialog() {

        // The first back press is swallowed with a message so the download cannot be cancelled
        // that way; repeated key events return false.
        updatedialog = new DownLoadProgressDialog(this);
        updatedialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ToastUtil.getInstance().showToast("正在下载请稍后");
                    return true;
                }
                return false;
            }
        });
        // Showing a dialog for a finishing activity raises a window error, so it is shown only
        // while the activity is alive.
        if (!MainActivity.this.isFinishing()) {//判断当前界面是否已结束，如果没有才显示dialog
            updatedialog.show();
        }
        //从服务器下载apk，存到sd卡中apk文件里
        outputFile = new File(Environment.getExternalStorageDirectory(), "电子课件.apk");
        mProgress = 0;
        // Any older file is removed so the download starts clean at the same external-storage
        // path.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // Progress is passed to the handler as a Message with code 1000, so the dialog changes and
        // the installer launch happen on the main thread.
        OkHttpHelper.getInstance().download(Variable.COURSEWARE_DOWNLOAD_URL, outputFile, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Log.e("tag", "downloadUrl-->下载完成");

            }

            @Override
            public void onDownloading(int progress) {
                // Message.obtain reuses a pooled message; obj carries the integer percentage.
                Message message = Message.obtain();
                message.what = 1000;
                message.obj = progress;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                Log.e("tag", "downloadUrl-->下载失败");
                // Failure also goes through the handler so the dialog is dismissed on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatedialog.dismiss();
                        ToastUtil.getInstance().showToast("下载失败,请重新尝试");
                    }
                });
            }
        });

    }

    //判断apk是否已经安装
    private boolean checkPackInfo(String packname) {
        // Returns true when the package manager knows the name; a missing package throws
        // NameNotFoundException, which leaves the result null and so false.
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package information.
            packageInfo = getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    /**
     * 上次按返回键的时间
     */
    private long mExitTime = 0;

    /**
     * 获取多媒体文件权限
     */
    private void requestPermission() {

        //SD卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requested only when not yet granted; the answer arrives in
            // onRequestPermissionsResult and is handled by doNext.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to doNext, which only checks the storage request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // 请求被中断时结果数组为空
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE && grantResults.length > 0) {
            // A grant does nothing more; a denial shows a toast asking for storage access.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                ToastUtil.getInstance().showToast("请允许打开存储权限！！");
            }
        }
    }

    /**
     * 实现时间变化的广播接收者，接收系统的时间变化，变化之后更新时间。
     */
    public class TimeChangeReceiver extends BroadcastReceiver {
        /**
         * Receives only ACTION_TIME_TICK because that is the only action the registered filter
         * holds; each minute the course fragment gets the current time in TimeUtil's hour-minute
         * format.
         */
        private static final String ACTION_TIME_CHANGED = "android.intent.action.TIME_SET";//时间变化

        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch has a single case, so any other action is ignored.
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK://每分钟变化
                    // Checked because the receiver can fire before or after the fragment exists.
                    if (mCourseFragment == null) {
                        break;
                    }
                    // The time is passed as a string; the fragment decides what to do with it.
                    mCourseFragment.timeChange("" + TimeUtil.getCurrentDay(TimeUtil.dateFormatHM));
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //连续按两次返回键就退出
        // 实现按两次返回退出，否则吐丝相提示
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit: a press 1500 ms after the first gives 1500,
            // not more than 2000, and ends the process; a press after 2500 ms only shows the toast
            // again and restarts the timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.getInstance().showToast("再按一次退出程序!");
                mExitTime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process at once, so onDestroy and the other lifecycle
                // callbacks do not run.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout; every view field above must exist in it.
        return R.layout.activity_main;
    }

}
