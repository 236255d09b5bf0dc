/*
 * Shows the class schedule for one day and lets the user open each entry's items, pick another day
 * from a pop-up calendar and play audio inline. initData reads the class id from SPUtils and the
 * day from the launching intent, then after a delay getScheduleIntelligent posts both to the
 * server; a successful reply goes to mHandler as code 243, which refills the shared schedules list
 * that scheduleAdapter renders. Each schedule row builds its own grid of detail items: tapping one
 * plays audio through the single m_MediaPlayer or starts a video or PDF activity, and its close
 * icon posts a request whose success leads, through code 244 and EventBus event 127, back to a
 * reload. The calendar dialog keeps one GridView inside a ViewFlipper and swaps it on arrow taps
 * or swipes; tapping a day sets selectDate and reloads. The player is paused in onPause and
 * released in onDestroy, which also undoes the EventBus registration made in initView.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.base.CommonAdapter;
import com.melretec.yitijiteach.yitijiteach.base.CommonViewHolder;
import com.melretec.yitijiteach.yitijiteach.bean.ScheduleIntelligentBean;
import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomDialog;
import com.melretec.yitijiteach.yitijiteach.weight.CustomGridView;
import com.melretec.yitijiteach.yitijiteach.weight.DragView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TeachManageActivity extends BaseActivity {

    ImageView ivLogo;
    TextView tvTitle;
    TextView tvBack;
    ImageView ivBack;
    ImageView ivGohome;
    TextView tvTeachmanageDate;
    GridView gvTeachmanageSchedule;
    DragView mediaView;
    ImageView ivClose;
    TextView ivName;
    ImageView ivPlay;
    ImageButton ivTeachmanageCalender;
    TextView tvCurdayTask;

    /**
     * selectDate is the day whose schedule is loaded. It starts as the intent extra and is
     * replaced by calendar taps, and the detail requests and TeachSourceActivity launches send
     * whatever value it holds at click time.
     */
    String bussinessId, selectDate;
    String classId;
    /**
     * Comes from the intent and is passed unchanged to every CalendarAdapter, both in its
     * constructor and through setScheduleList.
     */
    private List<String> dateList;

    private CustomDialog dialog;
    private SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    private GestureDetector gestureDetector = null;
    private CalendarAdapter calendarAdapter = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * Month and year offsets from today that every CalendarAdapter is built with. Arrow taps and
     * swipes change jumpMonth by one. Because these fields are static, the offset carries over
     * between openings of the dialog and between instances of this activity.
     */
    private static int jumpMonth = 0;
    private static int jumpYear = 0;

    /**
     * Today's year, month and day, parsed again each time the calendar opens and passed to every
     * CalendarAdapter along with the offsets.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";
    private TextView currentMonth;
    private ImageView prevMonth;
    private ImageView nextMonth;
    /**
     * gvFlag is never reassigned, so enterNextMonth and enterPrevMonth always get 0 from the arrow
     * handlers, just as they do from the fling handler.
     */
    private int gvFlag = 0;


    /**
     * Backing list shared by scheduleAdapter and its row binding. Only handleMessage code 243
     * clears and refills it, so the grid always reflects the latest successful load.
     */
    private List<ScheduleIntelligentBean.DataBean.ScheduleBean> schedules = new ArrayList<>();
    private CommonAdapter<ScheduleIntelligentBean.DataBean.ScheduleBean> scheduleAdapter;
    /**
     * Receives the codes posted by the network callbacks, so the list update and view changes
     * happen in handleMessage rather than in the callbacks themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj holds the raw response string, already checked for type 1. It is parsed
                // again here into ScheduleIntelligentBean, and the new schedules replace the old
                // ones.
                case 243: {
                    ScheduleIntelligentBean scheduleIntelligentBean = JsonUtil.json2Bean((String) msg.obj, ScheduleIntelligentBean.class);

                    schedules.clear();
                    ScheduleIntelligentBean.DataBean dataBean = scheduleIntelligentBean.getData();
                    schedules.addAll(dataBean.getSchedule());

                    // An empty schedule shows the tvCurdayTask text in place of the grid, and any
                    // later non-empty load swaps them back.
                    if (schedules.size() == 0) {
                        tvCurdayTask.setVisibility(View.VISIBLE);
                        gvTeachmanageSchedule.setVisibility(View.GONE);
                    } else {
                        tvCurdayTask.setVisibility(View.GONE);
                        gvTeachmanageSchedule.setVisibility(View.VISIBLE);
                    }

                    scheduleAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new BaseEvent(79));
                }
                break;
                // Posts 79 and then 127. This activity's onMsgReceiver answers 127 by reloading
                // the schedule for selectDate, so the rows pick up the change made by the detail
                // request.
                case 244: {
                    EventBus.getDefault().post(new BaseEvent(79));
                    EventBus.getDefault().post(new BaseEvent(127));
                }
                break;
            }
        }
    };

    /**
     * One player is shared by all audio items. play() resets it for each new source, ivPlay being
     * selected marks it as paused, and onDestroy releases it and sets the field to null.
     */
    private MediaPlayer m_MediaPlayer = new MediaPlayer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_teachmanage;
    }

    @Override
    public void initView() {
        // The subscription is paired with the unregister call in onDestroy. Without it,
        // onMsgReceiver would never see event 127.
        EventBus.getDefault().register(this);

        mediaView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("一日流程");
        } else {
            tvTitle.setText("Daily Routine");
        }

        SPUtils.getString(Global.getInstance(), "school_type", "");
        classId = SPUtils.getString(Global.getInstance(), "classes_id", "");

        // The weekday text is computed from this string with TimeUtil.dateFormatYMD, so the extra
        // must be in that pattern. Days picked in the calendar are rebuilt as year-MM-dd.
        selectDate = getIntent().getStringExtra("selectDate");
        //获取星期数
        String weekNumber = TimeUtil.getWeekNumber(selectDate, TimeUtil.dateFormatYMD);
        tvTeachmanageDate.setText(selectDate + " " + weekNumber);
        // Unchecked cast of the serializable extra. A missing extra leaves dateList null, and that
        // null is what reaches the calendar adapters.
        dateList = (List<String>) getIntent().getSerializableExtra("dateList");

        // Binds one schedule row per entry. Each bind sets the time range and content, wires the
        // select-course button, and builds a fresh detail grid from that entry's detail list.
        scheduleAdapter = new CommonAdapter<ScheduleIntelligentBean.DataBean.ScheduleBean>(this, schedules, R.layout.item_schedules) {
            @Override
            protected void convertView(View itemView, final ScheduleIntelligentBean.DataBean.ScheduleBean scheduleBean, final int position) {
                TextView tvScheduleTime = CommonViewHolder.get(itemView, R.id.tv_schedule_time);
                TextView tvScheduleContent = CommonViewHolder.get(itemView, R.id.tv_schedule_content);
                TextView tvSelectCourse = CommonViewHolder.get(itemView, R.id.tv_selectCourse);
                // Reads from schedules by position rather than from the passed scheduleBean. For
                // example, start 08:00 and end 09:00 show as "08:00-09:00".
                tvScheduleTime.setText(schedules.get(position).getStart_time() + "-" + schedules.get(position).getEnd_time());
                tvScheduleContent.setText(schedules.get(position).getContent());
                tvSelectCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TeachManageActivity.this, TeachSourceActivity.class);
                        intent.putExtra("date_day", selectDate);
                        intent.putExtra("from","1");
                        // The id is converted to a string by prefixing an empty string, the same
                        // way it is done for the request parameters below.
                        intent.putExtra("schedule_id", "" + scheduleBean.getId());
                        startActivity(intent);
                    }
                });

                CustomGridView customGridView = CommonViewHolder.get(itemView, R.id.gv_teachmanage_scheduleDetail);

                // A new list and a new adapter are made on every bind. The list is final so the
                // item-click listener below reads the same details the grid shows.
                final List<ScheduleIntelligentBean.DataBean.ScheduleBean.DetailBean> scheduleDetails = new ArrayList<>();

                scheduleDetails.addAll(scheduleBean.getDetail());

                CommonAdapter adapter = new CommonAdapter<ScheduleIntelligentBean.DataBean.ScheduleBean.DetailBean>(TeachManageActivity.this, scheduleDetails, R.layout.item_schedule_detail) {

                    @Override
                    protected void convertView(View itemView, final ScheduleIntelligentBean.DataBean.ScheduleBean.DetailBean detailBean, final int position) {

                        TextView tvContent = CommonViewHolder.get(itemView, R.id.tv_schedule_detail_content);
                        ImageView ivClose = CommonViewHolder.get(itemView, R.id.iv_schedule_detail_close);
                        // Items are numbered from one, so position 0 with title "A" shows "1、 A".
                        tvContent.setText((position + 1) + "、 " + detailBean.getTitle());

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the row's schedule id, selectDate, this detail's id and
                                // type "0". A loading dialog stays up until either callback
                                // dismisses it.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("schedule_id", "" + scheduleBean.getId());
                                params.put("date_day", selectDate);
                                params.put("detail_ids", "" + detailBean.getId());
                                params.put("type", "0");
                                showDiaLog(R.layout.layout_dialog_loading);
                                OkHttpHelper.getInstance().doPost("http://api.example/api/setappmaterlib?", params, new OkHttpHelper.NetResultCallback() {
                                    @Override
                                    public void onFail(Object reasonObj) {
                                        dismissDiaLog();
                                        ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                                    }

                                    @Override
                                    public void onSuccess(String respone) {
                                        dismissDiaLog();
                                        // A null or empty body is ignored after the dialog closes.
                                        // Reply type 0 shows the server message, type 1 triggers
                                        // code 244, and anything else, including bad JSON, does
                                        // nothing visible.
                                        if (respone != null && !respone.equals("")) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(respone);
                                                int type = jsonObject.optInt("type");
                                                String message = jsonObject.optString("message");

                                                if (0 == type) {
                                                    ToastUtil.getInstance().showToast(message);
                                                } else if (1 == type) {
                                                    Message msg = Message.obtain();
                                                    msg.what = 244;
                                                    mHandler.sendMessage(msg);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                };
                customGridView.setAdapter(adapter);
                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Dispatches on the detail's type string. "1" plays audio in the floating
                        // mediaView, "2" opens VideoPlayerActivity, "3" opens PdfActivity, and any
                        // other value is ignored.
                        switch (scheduleDetails.get(position).getType()) {
                            case "1": {//music
                                mediaView.setVisibility(View.VISIBLE);
                                ivName.setText(scheduleDetails.get(position).getTitle());
                                // Clearing the selected state before play() lets the onPrepared
                                // listener start playback as soon as the source is ready.
                                ivPlay.setSelected(false);
                                play(scheduleDetails.get(position).getSrc());
                            }
                            break;
                            case "2": {//video
                                //载入视频
                                Intent intent = new Intent(TeachManageActivity.this, VideoPlayerActivity.class);
                                intent.putExtra("videoUrl", scheduleDetails.get(position).getSrc());
                                intent.putExtra("videoName", scheduleDetails.get(position).getTitle());
                                startActivity(intent);
                            }
                            break;
                            case "3": {//pdf
                                Intent intent = new Intent(TeachManageActivity.this, PdfActivity.class);
                                intent.putExtra("pdfUrl", scheduleDetails.get(position).getSrc());
                                startActivity(intent);
                            }
                            break;
                            default: {

                            }
                        }
                    }
                });

            }
        };
        gvTeachmanageSchedule.setAdapter(scheduleAdapter);

        // The first load is posted to mHandler to run 500 ms after initData returns, not at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getScheduleIntelligent();
            }
        }, 500);
    }

    /**
     * Posts the class id and selectDate. It is called for the first load, for event 127, and after
     * a calendar day is picked, and each call shows the loading dialog until a callback dismisses
     * it.
     */
    private void getScheduleIntelligent() {
        showDiaLog(R.layout.layout_dialog_loading);
        HashMap<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("date_day", selectDate);
        OkHttpHelper.getInstance().doPost("http://api.example/api/getScheduleIntelligent?", params, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object reasonObj) {
                dismissDiaLog();
                ToastUtil.getInstance().showToast("网络连接失败");
            }

            @Override
            public void onSuccess(String respone) {
                dismissDiaLog();
                // optInt gives 0 when "type" is missing, so a reply without it falls into the
                // toast branch and shows its message, which may be empty.
                if (respone != null && !respone.equals("")) {
                    LogUtils.e("teachmanage", "schedule json-->" + respone);
                    try {
                        JSONObject jsonObject = new JSONObject(respone);
                        int type = jsonObject.optInt("type");
                        String message = jsonObject.optString("message");

                        // Only type 1 hands the full response string on to handleMessage as code
                        // 243. Type 0 just shows the server's message.
                        if (0 == type) {
                            ToastUtil.getInstance().showToast(message);
                        } else if (1 == type) {
                            Message msg = Message.obtain();
                            msg.what = 243;
                            msg.obj = respone;
                            mHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores bussinessId under the key that onRestoreInstanceState reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("businessId", bussinessId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        bussinessId = savedInstanceState.getString("businessId");
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the reload can show its dialog
     * directly. Only type 127 is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        if (baseEvent == null)
            return;
        switch (baseEvent.getType()) {
            case 127: {
                getScheduleIntelligent();
            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * Click handler for the global header buttons, the audio bar and the calendar button. Any of
     * the four header ids closes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_global_back:
            case R.id.iv_global_back:
            case R.id.iv_global_logo:
            case R.id.iv_global_gohome: {
                finish();
            }
            break;
            // Hiding the audio bar only pauses the player, and marks ivPlay as selected so the
            // next tap on play resumes it.
            case R.id.iv_close: {
                mediaView.setVisibility(View.GONE);
                m_MediaPlayer.pause();
                ivPlay.setSelected(true);
            }
            break;
            // ivPlay's selected flag is the paused state. Tapping it toggles between start and
            // pause and flips the flag to match.
            case R.id.iv_play: {
                if (ivPlay.isSelected()) {
                    ivPlay.setSelected(false);
                    m_MediaPlayer.start();
                } else {
                    ivPlay.setSelected(true);
                    m_MediaPlayer.pause();
                }
            }
            break;
            case R.id.iv_teachmanage_calender: {
                // Ignored when GlobalUtils.isFastClick() reports a rapid repeat, so one tap does
                // not stack dialogs.
                if (GlobalUtils.isFastClick()) {
                    return;
                }
                // A new dialog is built on every open, and the month views are looked up inside
                // it. The arrow listeners must be set before the adapter exists, but they only run
                // after show().
                dialog = new CustomDialog(TeachManageActivity.this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, R.layout.layout_calendar, R.style.custome_dialog, Gravity.CENTER, R.style.pop_anim_style);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_logindialog_white);
                dialog.setCanceledOnTouchOutside(true);

                flipper = dialog.findViewById(R.id.flipper);
                currentMonth = dialog.findViewById(R.id.currentMonth);
                prevMonth = dialog.findViewById(R.id.prevMonth);
                nextMonth = dialog.findViewById(R.id.nextMonth);
                // Each arrow moves jumpMonth by one and then rebuilds the adapter in
                // enterPrevMonth or enterNextMonth, so the offset must change first.
                prevMonth.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        jumpMonth--; //减一个月
                        enterPrevMonth(gvFlag);
                        calendarAdapter.setScheduleList(dateList);
                        calendarAdapter.notifyDataSetChanged();
                    }
                });
                nextMonth.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        jumpMonth++; //加一个月
                        enterNextMonth(gvFlag);
                        calendarAdapter.setScheduleList(dateList);
                        calendarAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();

                // The "yyyy-M-d" pattern has no zero padding, so splitting on "-" always gives
                // three integer parts. For example, a month of 7 comes out as "7", not "07".
                Date date = new Date();
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-M-d");

                currentDate = sDateFormat.format(date); // 当期日期
                year_c = Integer.parseInt(currentDate.split("-")[0]);
                month_c = Integer.parseInt(currentDate.split("-")[1]);
                day_c = Integer.parseInt(currentDate.split("-")[2]);

                // Created before any grid is added, because each grid's touch listener forwards
                // events to this detector.
                gestureDetector = new GestureDetector(this, new MyGestureListener());

                // Clears grids left in the flipper and starts with a single grid at index 0 for
                // the current offsets.
                flipper.removeAllViews();
                calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
                addGridView();
                gridView.setAdapter(calendarAdapter);
                flipper.addView(gridView, 0);
                addTextToTopTextView(currentMonth);

                // setScheduleList and notifyDataSetChanged follow every adapter rebuild, here and
                // in both navigation paths.
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    // 手势监听类
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A horizontal fling longer than 120 pixels changes the month. For example, e1.x 300 and
         * e2.x 150 gives 150, so the next month shows. A difference between -120 and 120 returns
         * false and is not consumed.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > 120) {
                jumpMonth++; //加一个月

                enterNextMonth(0);
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                jumpMonth--; //减一个月

                enterPrevMonth(0);
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();
                return true;
            }
            return false;
        }

    }


    /**
     * Builds a grid for the already updated jumpMonth and slides it in from the right. The header
     * text is refreshed from the new adapter before the view is swapped.
     */
    private void enterNextMonth(int gvFlag) {
        addGridView(); // 添加一个GridView
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
        gridView.setAdapter(calendarAdapter);
        addTextToTopTextView(currentMonth);
        // With gvFlag 0, the new grid becomes index 1 after the current one, so showNext moves to
        // it.
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        flipper.showNext();
        // Removing index 0 drops the old grid, leaving exactly one child. This keeps the index-1
        // insertion valid for the next swap.
        flipper.removeViewAt(0);
    }

    /**
     * Same steps as enterNextMonth but with right-side animations. showPrevious from index 0 wraps
     * around to the last child, which is the new grid at index 1.
     */
    private void enterPrevMonth(int gvFlag) {
        addGridView(); // 添加一个GridView
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
        gridView.setAdapter(calendarAdapter);
        addTextToTopTextView(currentMonth);
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * 添加头部的年份月份信息
     *
     * @param view
     */
    public void addTextToTopTextView(TextView view) {

        StringBuffer textDate = new StringBuffer();
        // Joins the adapter's getShowYear and getShowMonth values with a dash and ends with a tab
        // character.
        textDate.append(calendarAdapter.getShowYear()).append("-").append(calendarAdapter.getShowMonth()).append("").append("\t");
        view.setText(textDate);
    }

    /**
     * 添加  一个gridview
     */
    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WindowManager windowManager = getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        // Each month gets a new seven-column grid, and gridView always points to the newest one.
        // The item listener reads calendarAdapter at click time, so it uses whatever adapter was
        // built last.
        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (width == 720 && height == 1280) {
            gridView.setColumnWidth(40);
        }

        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setVerticalSpacing(10);
        gridView.setHorizontalSpacing(1);
        // Touches go to the shared gestureDetector, and its return value decides whether the
        // grid's own handling is consumed.
        gridView.setOnTouchListener(new View.OnTouchListener() {


            public boolean onTouch(View v, MotionEvent event) {
                return TeachManageActivity.this.gestureDetector.onTouchEvent(event);
            }
        });

        //添加点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int startPos = calendarAdapter.getStartPositon();
                int endPos = calendarAdapter.getEndPosition();
                // Accepts a cell only when position lies between startPos - 7 and endPos - 7. For
                // example, with start 10 and end 40, positions 3 through 33 are accepted.
                if (startPos <= position + 7 && position <= endPos - 7) {
                    // Cell text is split on "." and its first part is used as the day number.
                    String scheduleDay = calendarAdapter.getDateByClickItem(position).split("\\.")[0]; //这一天的阳历
                    String scheduleYear = calendarAdapter.getShowYear();
                    // Month and day below 10 get a leading zero, so month 7 becomes "07" and a day
                    // text of "5.x" becomes "05". This gives the padded date that TimeUtil and the
                    // server receive.
                    String scheduleMonth = Integer.valueOf(calendarAdapter.getShowMonth()) < 10 ? "0" + calendarAdapter.getShowMonth() : calendarAdapter.getShowMonth();

                    scheduleDay = Integer.valueOf(scheduleDay) < 10 ? "0" + calendarAdapter.getDateByClickItem(position).split("\\.")[0] : calendarAdapter.getDateByClickItem(position).split("\\.")[0];
                    selectDate = scheduleYear + "-" + scheduleMonth + "-" + scheduleDay;
                    String weekNumber = TimeUtil.getWeekNumber(selectDate, TimeUtil.dateFormatYMD);
                    tvTeachmanageDate.setText(selectDate + " " + weekNumber);
                    // The picked day is also stored under "calendar_date" in SPUtils, then the
                    // dialog closes and the schedule reloads for it.
                    SPUtils.putString(Global.getInstance(), "calendar_date", selectDate);

                    if (dialog != null) dialog.dismiss();

                    getScheduleIntelligent();
                }

            }
        });

        gridView.setLayoutParams(params);
    }

    /**
     * Reset must come first, because setDataSource is only allowed in the idle state. prepareAsync
     * returns at once, and playback starts later in onPrepared.
     */
    private void play(String path) {
        try {
            m_MediaPlayer.reset();
            m_MediaPlayer.setDataSource(path);
            m_MediaPlayer.prepareAsync();

            m_MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts only if the user has not paused in the meantime. A tap on
                    // iv_play before preparation finishes sets the flag, and the track then stays
                    // paused.
                    if (!ivPlay.isSelected()) {
                        m_MediaPlayer.start();
                    }
                }
            });

            m_MediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // On a bad source, the button is left in the paused state and a toast asks the user to
            // check the audio path.
            ivPlay.setSelected(true);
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

        // The player is paused only if it is playing. Marking ivPlay as selected means returning
        // to the activity needs a tap to resume.
        if (null != m_MediaPlayer && m_MediaPlayer.isPlaying()) {
            m_MediaPlayer.pause();
        }

        ivPlay.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player, and the null assignment makes the null check in onPause skip
        // it afterwards.
        if (null != m_MediaPlayer) {
            m_MediaPlayer.stop();
            m_MediaPlayer.release();
            m_MediaPlayer = null;

        }

        EventBus.getDefault().unregister(this);
    }
}
