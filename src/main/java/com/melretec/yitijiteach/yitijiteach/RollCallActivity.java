/*
 * Shows the roll-call grid for one date, signs a child in when tapped, and lets the date be
 * changed from a month calendar dialog. initData takes the date from the launching intent and
 * schedules the first fetch. getRollCallList posts the request and hands a successful body to
 * mHandler, which refills the shared list and refreshes the adapter. The calendar keeps one
 * GridView in a ViewFlipper: arrow taps or horizontal flings shift the static jumpMonth and swap
 * in a new grid through enterNextMonth or enterPrevMonth, and a day tap sets selectDate and
 * refetches.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melretec.yitijiteach.yitijiteach.adapter.ChildRollCallAdapter;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.bean.RollCallBean;
import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.PackageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RollCallActivity extends BaseActivity {

    @BindView(R.id.iv_global_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_global_back)
    TextView tvBack;
    @BindView(R.id.iv_global_back)
    ImageView ivBack;
    @BindView(R.id.iv_global_gohome)
    ImageView ivGohome;
    @BindView(R.id.tv_global_title)
    TextView tvTitle;
    @BindView(R.id.gv_rollCall)
    GridView gvRollCall;

    /**
     * Teacher id read from shared preferences in initData and sent as teacher_id in both the list
     * request and the sign-in request.
     */
    String accountId;
    /**
     * Date being shown. It starts as the intent extra and is replaced by a calendar tap with a
     * zero-padded year-month-day string, which sign-in requests then reuse.
     */
    String selectDate;
    @BindView(R.id.tv_teachmanage_date)
    TextView tvTeachmanageDate;
    @BindView(R.id.iv_teachmanage_calender)
    ImageButton ivTeachmanageCalender;

    private ChildRollCallAdapter childRollCallAdapter;
    /**
     * Created each time the calendar dialog opens and read by every calendar grid's touch
     * listener, so it must be assigned before addGridView attaches a grid.
     */
    private GestureDetector gestureDetector = null;
    /**
     * Replaced on every month change; the day-click handler and the header text always read
     * whichever adapter is current.
     */
    private CalendarAdapter calendarAdapter = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * Today's year, month and day, parsed again each time the dialog opens and passed to every
     * CalendarAdapter.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";
    /**
     * Never changed from 0 in this class, so a new month grid is always inserted at index 1 of the
     * flipper.
     */
    private int gvFlag = 0;
    /**
     * Schedule list given to each new CalendarAdapter and re-applied through setScheduleList after
     * every month change.
     */
    private List<String> dateList;
    private CustomDialog dialog;
    private TextView currentMonth;
    private ImageView prevMonth;
    private ImageView nextMonth;
    /**
     * Static, so the month offset outlives the dialog and the activity instance; each arrow tap or
     * fling changes it by exactly one.
     */
    private static int jumpMonth;//跳转的月份
    private static int jumpYear;//跳转的年份

    /**
     * Backing list shared with childRollCallAdapter. It is only mutated in place (clear, addAll,
     * setState), so the adapter keeps seeing the same object.
     */
    private List<RollCallBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rollcall;
    }

    @Override
    public void initView() {
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("幼儿点名");
        } else {
            tvTitle.setText("Roll Call");
        }
    }

    @Override
    public void initData() {
        // The caller must supply selectDate in the format TimeUtil.dateFormatYMD parses, since the
        // weekday label is derived from it right away.
        selectDate = getIntent().getStringExtra("selectDate");
        accountId = SPUtils.getString(Global.getInstance(), "account_id", "");
        String weekNumber = TimeUtil.getWeekNumber(selectDate, TimeUtil.dateFormatYMD);
        tvTeachmanageDate.setText(selectDate + " " + weekNumber);

        childRollCallAdapter = new ChildRollCallAdapter(this, list);
        gvRollCall.setAdapter(childRollCallAdapter);
        gvRollCall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // State 2 marks a child already signed in, so the tap shows a toast and sends no
                // request.
                if (list.get(position).getState() == 2) {
                    ToastUtil.getInstance().showToast("已签到，无需重复签到!");
                    return;
                }
                //点击学生签到此时需要带参数过来->学生Id,
                if (list.get(position).getState() != 2) {
                    // The request carries the teacher, the child id, the date and client fields;
                    // getRollCallList sends the same fixed client fields.
                    HashMap<String, String> datas = new HashMap<>();
                    datas.put("teacher_id", accountId);
                    datas.put("sid", list.get(position).getId() + "");
                    datas.put("date", selectDate);
                    datas.put("version", PackageUtils.getLocalVersionName(Global.getInstance()));
                    datas.put("equipment_NO", "aaaa");
                    datas.put("system", "android");
                    // The loading dialog is dismissed in every callback path, including the early
                    // return on an empty body.
                    showDiaLog(R.layout.layout_dialog_loading);
                    OkHttpHelper.getInstance().doPost("http://api.school.example/api/attenddosign?", datas, new OkHttpHelper.NetResultCallback() {
                        @Override
                        public void onFail(Object errorMsg) {
                            dismissDiaLog();
                            ToastUtil.getInstance().showToast("请求失败，请尝试重新签到!");
                        }

                        @Override
                        public void onSuccess(String response) {
                            dismissDiaLog();
                            // A null or empty body ends silently once the dialog is closed.
                            if (response == null || response.equals("")) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int type = jsonObject.optInt("type");
                                String message = jsonObject.optString("message");
                                // Type 0 shows the server message. Type 1 marks only the tapped
                                // child as signed in locally instead of refetching the list. Any
                                // other type is ignored.
                                if (type == 0) {
                                    ToastUtil.getInstance().showToast(message);
                                } else if (1 == type) {
                                    list.get(position).setState(2);
                                    childRollCallAdapter.notifyDataSetChanged();
                                    ToastUtil.getInstance().showToast("签到成功");
                                    //通知刷新页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("record_type", "3");
                                    // Posted on the default EventBus with id 163 and record_type 3
                                    // for subscribers outside this class; nothing here listens for
                                    // it.
                                    EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                                }
                            } catch (Exception e) {
                                // Malformed JSON lands here and shows the same retry toast as a
                                // network failure.
                                e.printStackTrace();
                                ToastUtil.getInstance().showToast("请求失败，请尝试重新签到!");
                            }
                        }
                    });
                }
            }
        });
        // Runs half a second later on mHandler, after initData has returned: it shows the loading
        // dialog, then fetches the list for the intent date.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDiaLog(R.layout.layout_dialog_loading);
                getRollCallList(selectDate);
            }
        }, 500);
    }

    /**
     * Posts the list request for the given date. The caller is expected to have shown the loading
     * dialog, which every callback path dismisses. A type 1 response is not parsed here but passed
     * whole to mHandler as message 243.
     */
    private void getRollCallList(String selectDate) {
        HashMap<String, String> datas = new HashMap<>();
        datas.put("teacher_id", accountId);
        datas.put("date", selectDate);
        datas.put("version", PackageUtils.getLocalVersionName(Global.getInstance()));
        datas.put("equipment_NO", "aaaa");
        datas.put("system", "android");
        OkHttpHelper.getInstance().doPost("http://api.school.example/api/attendsign_list?", datas, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object errorMsg) {
                dismissDiaLog();
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
            }

            @Override
            public void onSuccess(String response) {
                dismissDiaLog();
                if (response == null || response.equals("")) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int type = jsonObject.optInt("type");
                    String message = jsonObject.optString("message");
                    // Type 0 shows the server message; any type other than 0 or 1 leaves the grid
                    // unchanged.
                    if (type == 0) {
                        ToastUtil.getInstance().showToast(message);
                    } else if (1 == type) {
                        // Message.obtain reuses a pooled message, and the parsing and list
                        // replacement happen later in handleMessage.
                        Message msg = Message.obtain();
                        msg.what = 243;
                        msg.obj = response;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor during field initialisation, so it runs on the looper
     * of the thread that created the activity. Codes 241 and 242 both close the screen; 243
     * carries a raw list response.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 241:
                case 242:
                    finish();
                    break;
                case 243:
                    // Parses the body into RollCallBean and replaces the list contents in place,
                    // so an empty server list clears the grid.
                    RollCallBean responseDatas = JsonUtil.json2Bean((String) msg.obj, RollCallBean.class);
                    list.clear();
                    list.addAll(responseDatas.getData().getList());
                    childRollCallAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    public class AndroidtoJs {
        @JavascriptInterface
        public void back() {
            mHandler.sendEmptyMessage(241);
        }

        @JavascriptInterface
        public void home() {
            mHandler.sendEmptyMessage(242);
        }
    }

    /**
     * The logo, both back controls and the home control just finish the activity. The calendar
     * control returns early when GlobalUtils.isFastClick reports true. Otherwise it builds a new
     * dialog every time and fills its flipper with one grid for the current jumpMonth.
     */
    @OnClick({R.id.iv_global_logo, R.id.tv_global_back, R.id.iv_global_back, R.id.iv_global_gohome, R.id.iv_teachmanage_calender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_global_logo:
            case R.id.tv_global_back:
            case R.id.iv_global_back:
                finish();
                break;
            case R.id.iv_global_gohome:
                finish();
                break;
            case R.id.iv_teachmanage_calender:
                if (GlobalUtils.isFastClick()){
                    return;
                }
                dialog = new CustomDialog(RollCallActivity.this, 750, 800, R.layout.layout_calendar, R.style.custome_dialog, Gravity.CENTER, R.style.pop_anim_style);
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.bg_round_logindialog_white);
                dialog.setCanceledOnTouchOutside(true);
                dialog.findViewById(R.id.tv_tips).setVisibility(View.GONE);
                flipper = dialog.findViewById(R.id.flipper);
                currentMonth = dialog.findViewById(R.id.currentMonth);
                prevMonth = dialog.findViewById(R.id.prevMonth);
                nextMonth = dialog.findViewById(R.id.nextMonth);
                prevMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The offset changes before the rebuild because enterPrevMonth reads
                        // jumpMonth when it creates the new adapter.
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

                dialog.show();
                Date date = new Date();
                // Formatting with yyyy-M-d gives unpadded parts, so splitting on '-' yields three
                // plain integers; a third month comes out as 3, not 03.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                currentDate = sdf.format(date);  //当期日期
                year_c = Integer.parseInt(currentDate.split("-")[0]);
                month_c = Integer.parseInt(currentDate.split("-")[1]);
                day_c = Integer.parseInt(currentDate.split("-")[2]);
                // Must exist before addGridView runs, because the grid's touch listener forwards
                // every event to it.
                gestureDetector = new GestureDetector(this, new MyGestureListener());

                // Clears grids left from an earlier opening, so after the add below the flipper
                // holds exactly one child, at index 0.
                flipper.removeAllViews();
                calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
                addGridView();
                gridView.setAdapter(calendarAdapter);
                flipper.addView(gridView, gvFlag);
                addTextToTopTextView(currentMonth);
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * A leftward move of more than 120 px in x goes to the next month, and a rightward move of
     * more than 120 px goes to the previous one; velocity and vertical motion are ignored. For
     * example, a fling from x 400 to x 250 gives 400 - 250 = 150 > 120 and advances one month.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            if (e1.getX() - e2.getX() > 120) {
                jumpMonth++;

                enterNextMonth(gvFlag);
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();

                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                jumpMonth--;

                enterPrevMonth(gvFlag);
                calendarAdapter.setScheduleList(dateList);
                calendarAdapter.notifyDataSetChanged();

                return true;
            }
            return false;
        }
    }

    /**
     * Builds a fresh grid and adapter for the current jumpMonth, updates the header, and inserts
     * the grid after the shown one. It animates to the new grid with showNext and then drops the
     * old grid at index 0, leaving one child again.
     */
    private void enterNextMonth(int gvFlag) {
        addGridView();
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
        gridView.setAdapter(calendarAdapter);
        addTextToTopTextView(currentMonth);

        flipper.addView(gridView, gvFlag + 1);

        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    /**
     * Works like enterNextMonth but uses the right-hand animations. The new grid is still inserted
     * at index 1; with two children, showPrevious wraps from index 0 to it before index 0 is
     * removed.
     */
    private void enterPrevMonth(int gvFlag) {
        addGridView();
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, dateList);
        gridView.setAdapter(calendarAdapter);
        addTextToTopTextView(currentMonth);
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_right_out));
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * Writes the current adapter's shown year and month as year-month followed by a tab. Call it
     * only after calendarAdapter has been replaced, so the header matches the grid.
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(calendarAdapter.getShowYear()).append("-").append(
                calendarAdapter.getShowMonth()).append("").append("\t");
        view.setText(textDate);
    }

    /**
     * Creates a seven-column GridView, assigns it to the gridView field and attaches touch and
     * day-click handlers. Callers must set its adapter and add it to the flipper themselves.
     */
    private void addGridView() {
        //取得屏幕的宽度和高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (displayWidth == 720 && displayHeight == 1280) {
            gridView.setColumnWidth(40);
        }

        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); //去除默认背景色
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setVerticalSpacing(10);
        gridView.setHorizontalSpacing(1);
        gridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result lets a recognised fling consume the touch.
                return gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position is accepted only when start - 7 <= position <= end - 7. With start 10
                // and end 40, positions 3 through 33 pass and 34 is ignored.
                int startPositon = calendarAdapter.getStartPositon();
                int endPositon = calendarAdapter.getEndPosition();
                if (startPositon <= position + 7 && position <= endPositon - 7) {
                    String scheduleYear = calendarAdapter.getShowYear();
                    // A month below 10 gets a leading zero, so 7 becomes 07.
                    String scheduleMonth = Integer.valueOf(calendarAdapter.getShowMonth()) < 10 ? "0" + calendarAdapter.getShowMonth() : calendarAdapter.getShowMonth();
                    //这一天的阳历
                    String scheduleDay = Integer.valueOf(calendarAdapter.getDateByClickItem(position).split("\\.")[0]) < 10 ? "0" + calendarAdapter.getDateByClickItem(position).split("\\.")[0] : calendarAdapter.getDateByClickItem(position).split("\\.")[0];

                    // The day is the part of getDateByClickItem before the first dot, padded the
                    // same way, so 5 becomes 05 and selectDate reads year-07-05.
                    selectDate = scheduleYear + "-" + scheduleMonth + "-" + scheduleDay;
                    LogUtils.e("rollcall","selectDate:"+selectDate);
                    String weekNumber = TimeUtil.getWeekNumber(selectDate, TimeUtil.dateFormatYMD);
                    tvTeachmanageDate.setText(selectDate + " " + weekNumber);
                    // Persisted under calendar_date in shared preferences as well as shown in the
                    // header.
                    SPUtils.putString(Global.getInstance(), "calendar_date", selectDate);

                    // The calendar dialog closes before the refetch, and getRollCallList's
                    // callbacks then dismiss the loading dialog.
                    if (dialog != null) dialog.dismiss();
                    showDiaLog(R.layout.layout_dialog_loading);
                    getRollCallList(selectDate);
                }
            }
        });
        gridView.setLayoutParams(params);
    }

}
