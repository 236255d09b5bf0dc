/*
 * Shows teaching materials as three linked lists (courses, the lessons of the chosen course, and
 * the materials of the chosen lesson) under a row of category tabs. One course-list POST refills
 * all of them, and its parameters narrow as the user picks a tab, a course or a lesson. A
 * successful reply goes to mHandler as message 243, which rebuilds the backing lists, builds the
 * tabs once on the first reply and notifies the adapters. Audio materials play in a floating bar
 * through one shared MediaPlayer, while videos and PDFs open their own activities. Checked
 * materials can be posted as a comma-joined id list, and on success two EventBus events are posted
 * and the screen closes.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.adapter.MaterialAdapter;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.base.CommonAdapter;
import com.melretec.yitijiteach.yitijiteach.bean.CourseSourceBean;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.utils.DensityUtil;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.DragView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能描述:教学资料
 */

public class TeachSourceActivity extends BaseActivity {

    @BindView(R.id.tv_global_back)
    TextView tvBack;
    @BindView(R.id.iv_global_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_global_title)
    TextView tvTitle;
    @BindView(R.id.iv_global_gohome)
    ImageView ivGohome;

    @BindView(R.id.iv_global_back)
    ImageView ivBack;
    @BindView(R.id.tlayout_category)
    TabLayout tlayoutCategory;
    @BindView(R.id.course)
    ListView course;
    @BindView(R.id.lesson)
    ListView lesson;
    @BindView(R.id.material)
    ListView material;
    @BindView(R.id.lessonName)
    TextView lessonName;
    @BindView(R.id.tv_material_save)
    TextView tvMaterialSave;

    /**
     * Floating audio bar, shown only after an audio material is tapped; ivName, ivPlay and ivClose
     * are its title and controls.
     */
    @BindView(R.id.media_view)
    DragView mediaView;
    @BindView(R.id.iv_name)
    TextView ivName;
    /**
     * The selected state of this button means paused: false while playing or about to play, true
     * once paused, closed or left.
     */
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * One player serves every audio track: play() resets it for each new source, and onDestroy
     * releases it and sets it to null.
     */
    private MediaPlayer m_MediaPlayer = new MediaPlayer();
    /**
     * True while a tab or course change is pending, so the next reply puts the first lesson's name
     * in the header; the reply handler clears it.
     */
    private boolean isSelectCourse = true;
    /**
     * Filled only from the first reply; the selected tab position is used as an index into it when
     * building requests.
     */
    private List<CourseSourceBean.DataBean.CategoryBean> categoryBeans = new ArrayList<>();
    private CommonAdapter<CourseSourceBean.DataBean.CourseBean> courseAdapter;
    private List<CourseSourceBean.DataBean.CourseBean> courseBeans = new ArrayList<>();
    private CommonAdapter<CourseSourceBean.DataBean.LessonBean> lessonAdapter;
    private List<CourseSourceBean.DataBean.LessonBean> lessonBeans = new ArrayList<>();
    private MaterialAdapter materialAdapter;
    private List<CourseSourceBean.DataBean.MaterialBean> materialBeans = new ArrayList<>();

    /**
     * classId and serviceId come from shared preferences and default to "" when absent; dateDay,
     * scheduleId and from come from the launching intent.
     */
    String classId;
    String serviceId;
    String dateDay;
    String scheduleId;
    String from;

    /**
     * Positions of the highlighted course, highlighted lesson and current audio material. The row
     * binders compare against them, so a change shows only after notifyDataSetChanged.
     */
    private int curCourseIndex;
    private int curLessonIndex;
    private int curMaterialIndex;
    /**
     * False until the first reply is handled, so categories are appended and tabs are built only
     * once.
     */
    private boolean isInitData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teachsource;
    }

    @Override
    public void initView() {
        // The player bar stays hidden until an audio material is picked.
        mediaView.setVisibility(View.GONE);
        if (GlobalUtils.languageIsZh()){
            tvTitle.setText("教学课程");
        }else{
            tvTitle.setText("TEACHING COURSE");
        }

    }

    @Override
    public void initData() {
        classId = SPUtils.getString(Global.getInstance(), "classes_id", "");
        serviceId = SPUtils.getString(Global.getInstance(), "service_id", "");
        dateDay = getIntent().getStringExtra("date_day");
        scheduleId = getIntent().getStringExtra("schedule_id");
        from = getIntent().getStringExtra("from");
        LogUtils.e("teachmanage","schedule_id:"+scheduleId);
        // Each course row is bound with white text on the top-bar colour when it is the current
        // course, and black on the page colour otherwise.
        courseAdapter = new CommonAdapter<CourseSourceBean.DataBean.CourseBean>(this, courseBeans, R.layout.item_course) {
            @Override
            protected void convertView(View view, CourseSourceBean.DataBean.CourseBean item, int postion) {
                TextView tvCourseName = view.findViewById(R.id.tv_courseName);
                tvCourseName.setText(item.getCourse_name());
                if (curCourseIndex == postion) {
                    tvCourseName.setTextColor(Global.getInstance().getResources().getColor(R.color.white));
                    tvCourseName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
                } else {
                    tvCourseName.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
                    tvCourseName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
            }
        };
        course.setAdapter(courseAdapter);
        course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping the course that is already current does nothing, so no request is sent.
                if (curCourseIndex == i) {
                    return;
                }
                // The rows redraw on a later layout pass, after the index below has changed, and
                // the reply handler notifies the adapter again anyway.
                courseAdapter.notifyDataSetChanged();
                // A new course starts its lesson and material at position 0, and isSelectCourse
                // lets the reply set the lesson header.
                isSelectCourse = true;
                curCourseIndex = i;
                curLessonIndex = 0;
                curMaterialIndex = 0;
                HashMap<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("service_id", serviceId);
                // The category id comes from the selected tab. Courses exist only after the first
                // reply has built the tabs, so the position is valid here.
                params.put("catid", categoryBeans.get(tlayoutCategory.getSelectedTabPosition()).getId());
                params.put("courseid", courseBeans.get(i).getId());
                showDiaLog(R.layout.layout_dialog_loading);
                // The reply replaces the course, lesson and material lists for this category and
                // course.
                getCourseList(params);
            }
        });

        //教学课程列表
        lessonAdapter = new CommonAdapter<CourseSourceBean.DataBean.LessonBean>(this, lessonBeans, R.layout.item_lesson) {
            @Override
            protected void convertView(View view, CourseSourceBean.DataBean.LessonBean item, int postion) {
                TextView tvLessonName = view.findViewById(R.id.tv_lessonName);
                TextView tvMore = view.findViewById(R.id.tv_more);
                // Lessons are numbered from 1, so position 0 shows "1、" plus the name. Even rows
                // get the f5f5f5 shade and odd rows the page colour, giving stripes.
                tvLessonName.setText((postion + 1) + "、" + item.getLesson_name());
                if (postion % 2 == 0) {
                    tvLessonName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                } else {
                    tvLessonName.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }

                // The current lesson gets the accent colour and a visible "more" label at 10sp;
                // the other rows hide the label.
                if (curLessonIndex == postion) {
                    tvLessonName.setTextColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
                    tvMore.setTextColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
                    tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvLessonName.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
                    tvMore.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
                    tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    tvMore.setVisibility(View.GONE);
                }
            }
        };
        lesson.setAdapter(lessonAdapter);
        lesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (curLessonIndex == i) {
                    return;
                }
                // The header is set here from the tapped lesson rather than from the reply.
                // isSelectCourse stays false, so the reply does not overwrite it.
                lessonName.setText(lessonBeans.get(i).getLesson_name());
                curLessonIndex = i;
                curMaterialIndex = 0;
                lessonAdapter.notifyDataSetChanged();
                HashMap<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("service_id", serviceId);
                params.put("catid", categoryBeans.get(tlayoutCategory.getSelectedTabPosition()).getId());
                params.put("courseid", courseBeans.get(curCourseIndex).getId());
                // A lesson request carries all four filters: class, service, category and course,
                // plus the lesson.
                params.put("lessonid", lessonBeans.get(i).getId());
                showDiaLog(R.layout.layout_dialog_loading);
                getCourseList(params);
            }
        });

        //教学素材列表
        materialAdapter = new MaterialAdapter(TeachSourceActivity.this, materialBeans,from);
        material.setAdapter(materialAdapter);
        material.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position is stored so that the completion listener continues from
                // this item, and the adapter is told which row to mark.
                curMaterialIndex = i;
                materialAdapter.setPosition(i);
                materialAdapter.notifyDataSetChanged();

                // Only type values "1", "2" and "3" act; any other type only moves the highlight.
                if (materialBeans.get(i).getType().equals("1")) {//音频
                    mediaView.setVisibility(View.VISIBLE);
                    ivName.setText(materialBeans.get(i).getTitle());
                    // The button is unselected before play, so onPrepared starts the new track.
                    ivPlay.setSelected(false);
                    play(materialBeans.get(i).getSrc());

                } else if (materialBeans.get(i).getType().equals("2")) {//视频
                    startActivity(new Intent(TeachSourceActivity.this, VideoPlayerActivity.class)
                            .putExtra("videoUrl", materialBeans.get(i).getSrc())
                            .putExtra("videoName", materialBeans.get(i).getTitle()));
                } else if (materialBeans.get(i).getType().equals("3")) { //PDF
                    startActivity(new Intent(TeachSourceActivity.this, PdfActivity.class)
                            .putExtra("pdfUrl", materialBeans.get(i).getSrc()));
                }
            }
        });
        // The save button is shown only while at least one material is checked.
        materialAdapter.setCheckBoxChangeListener(new MaterialAdapter.CheckBoxChangeListener() {
            @Override
            public void isEmptySelect(boolean isEmpty) {
                if (isEmpty) {
                    tvMaterialSave.setVisibility(View.GONE);
                } else {
                    tvMaterialSave.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first load is posted 500 ms later through mHandler, with only the class and service
        // ids and no category, course or lesson filter.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDiaLog(R.layout.layout_dialog_loading);
                HashMap<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("service_id", serviceId);
                getCourseList(params);

            }
        },500);

    }

    /**
     * Posts the filters and handles a JSON envelope. A null or empty body is ignored, type 0
     * toasts the server's message, and type 1 passes the raw body on as message 243. Other type
     * values and unparsable JSON do nothing beyond a stack trace. Bean parsing and view updates
     * then run in handleMessage on the thread that created mHandler, the activity's main thread.
     * The loading dialog is dismissed in both callbacks.
     */
    private void getCourseList(HashMap<String, String> params) {
        OkHttpHelper.getInstance().doPost("http://api.example/api/getCourseList?", params, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object e) {
                dismissDiaLog();
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
            }

            @Override
            public void onSuccess(String msg) {
                dismissDiaLog();
                if (msg != null && !msg.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int type = jsonObject.optInt("type");
                        String resultMsg = jsonObject.optString("message");
                        //失败
                        if (0 == type) {
                            ToastUtil.getInstance().showToast(resultMsg);
                            return;
                        }
                        //成功获取数据
                        if (1 == type) {

                            Message message = Message.obtain();
                            message.what = 243;
                            message.obj = msg;
                            mHandler.sendMessage(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Adds one custom-view tab per category. More than 8 categories make the strip scrollable (9
     * tabs scroll, 8 stay fixed), and setTabLine then sets zero margins.
     */
    private void initTablayout() {
        //设置分类
        for (int i = 0; i < categoryBeans.size(); i++) {
            TabLayout.Tab tab = tlayoutCategory.newTab();
            View homeworkTabView = LayoutInflater.from(this).inflate(
                    R.layout.course_choose_icon_tab_bg, null);
            TextView textview = homeworkTabView.findViewById(R.id.tv_tab);
            textview.setText(categoryBeans.get(i).getCategory_name());
            tab.setCustomView(homeworkTabView);
            tlayoutCategory.addTab(tab);
        }
        if (categoryBeans.size() > 8) {
            tlayoutCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlayoutCategory.setTabMode(TabLayout.MODE_FIXED);
        }
        setTabLine(tlayoutCategory, 0, 0);
        // The listener is attached after the tabs are added. Adding the first tab selects it, so
        // an earlier listener would fire an extra request.
        tlayoutCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab resets every index and asks only by category, so the first course and
                // lesson of that category come back.
                isSelectCourse = true;
                curCourseIndex = 0;
                curLessonIndex = 0;
                curMaterialIndex = 0;
                HashMap<String, String> params = new HashMap<>();
                params.put("class_id", classId);
                params.put("service_id", serviceId);
                int position = tab.getPosition();
                params.put("catid", categoryBeans.get(position).getId());
                showDiaLog(R.layout.layout_dialog_loading);
                getCourseList(params);

            }

            // Unselect and reselect are ignored, so tapping the current tab again does not reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Back, logo, home and the back text all just close the screen.
     */
    @OnClick({R.id.iv_global_back, R.id.iv_global_logo, R.id.iv_global_gohome,
            R.id.tv_global_back, R.id.tv_material_save,R.id.iv_play, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_global_back:
            case R.id.iv_global_logo:
            case R.id.iv_global_gohome:
            case R.id.tv_global_back:
                finish();
                break;

            case R.id.tv_material_save:
                // The selected map's keys are positions in materialBeans, read in the map's
                // iteration order. Keys 0 and 2 with ids 11 and 15 build "11,15,", and the
                // substring below drops the trailing comma to give "11,15".
                StringBuffer stringBuffer = new StringBuffer();
                for (Map.Entry<Integer, Boolean> entry : materialAdapter.getSelectedMaterial().entrySet()) {
                    Integer i = entry.getKey();
                    stringBuffer.append(materialBeans.get(i).getId()+",");
                }
                // With nothing selected, no request is sent.
                if (stringBuffer.length() == 0){
                    return;
                }
                String detailIds = stringBuffer.substring(0,stringBuffer.length()-1).toString();
                LogUtils.e("teachsource","detailIds："+"----------->"+detailIds);
                HashMap<String, String> params = new HashMap<>();
                params.put("schedule_id", scheduleId);
                params.put("date_day", dateDay);
                params.put("detail_ids", detailIds);
                // The schedule and day from the intent are sent with the ids, and the type is
                // always "1".
                params.put("type", "1");
                LogUtils.e("teachmanage","schedule_id:"+scheduleId+",date_day"+":"+dateDay+",detail_ids:"+detailIds+",type:1");
                showDiaLog(R.layout.layout_dialog_loading);
                setappmaterlib(params);
                break;
            case R.id.iv_play:
                // Selected means paused, so a tap on a paused player resumes it and a tap on a
                // playing one pauses it.
                if (ivPlay.isSelected()) {
                    ivPlay.setSelected(false);
                    m_MediaPlayer.start();
                } else {
                    ivPlay.setSelected(true);
                    m_MediaPlayer.pause();
                }
                break;
            case R.id.iv_close:
                // Closing only pauses the player. Marking the button as paused also stops a track
                // that is still preparing from starting in onPrepared.
                mediaView.setVisibility(View.GONE);
                m_MediaPlayer.pause();
                ivPlay.setSelected(true);

        }
    }

    /***
     * 保存选中的素材到备课栏
     * @param params
     */
    private void setappmaterlib(HashMap<String, String> params) {
        // Handles the same envelope as getCourseList. On type 1 it sends message 244 with no
        // payload, and other outcomes leave the screen open.
        OkHttpHelper.getInstance().doPost("http://api.example/api/setappmaterlib?", params, new OkHttpHelper.NetResultCallback() {
            @Override
            public void onFail(Object e) {
                dismissDiaLog();
                ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
            }

            @Override
            public void onSuccess(String msg) {
                dismissDiaLog();
                if (msg != null && !msg.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int type = jsonObject.optInt("type");
                        String resultMsg = jsonObject.optString("message");
                        //失败
                        if (0 == type) {
                            ToastUtil.getInstance().showToast(resultMsg);
                            return;
                        }
                        //成功
                        if (1 == type) {
                            Message message = Message.obtain();
                            message.what = 244;
                            mHandler.sendMessage(message);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置TabLayout各个tab与左右的距离
     *
     * @param tabLayout
     * @param leftDip   左侧距离，单位：dp
     * @param rightDip  右侧距离，单位：dp
     */
    public void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field through reflection and gives each tab view
        // zero padding, width 0 with weight 1 (equal shares) and the dp margins converted to
        // pixels. If the field is missing or not accessible, the exception is printed and the tabs
        // keep their default layout.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DensityUtil.dip2px(Global.getInstance(), leftDip));
                params.setMarginEnd(DensityUtil.dip2px(Global.getInstance(), rightDip));
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void play(String url) {
        try {
            // reset lets the same player take a new source whatever state it is in. prepareAsync
            // keeps preparation off the calling thread, and start happens in onPrepared unless the
            // player was closed or paused meanwhile.
            m_MediaPlayer.reset();
            m_MediaPlayer.setDataSource(url);
            m_MediaPlayer.prepareAsync();
            m_MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                public void onPrepared(MediaPlayer mp) {
                    if (!ivPlay.isSelected()) {
                        m_MediaPlayer.start();
                    }

                }
            });
            m_MediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // When a track ends, the next audio material plays, passing over videos
                        // and PDFs and wrapping to the first one after the last. With 3 items,
                        // index 2 goes to 0. With no audio left in the list, nothing plays. This
                        // relies on curMaterialIndex matching the current list.
                        public void onCompletion(MediaPlayer mp) {
                            if (materialBeans == null || materialBeans.size() == 0) {
                                return;
                            }
                            // The loop takes at most one step per item, so a list with no audio
                            // ends after one full lap. If the current track is the only audio, the
                            // lap comes back to it: with 3 items and audio only at index 1, the
                            // steps go 2, 0, 1 and the track replays.
                            for (int i = 0; i < materialBeans.size(); i++) {
                                if (curMaterialIndex == materialBeans.size() - 1) {
                                    curMaterialIndex = 0;
                                } else {
                                    curMaterialIndex++;
                                }
                                if (materialBeans.get(curMaterialIndex).getType().equals("1")) {
                                    ivName.setText(materialBeans.get(curMaterialIndex).getTitle());
                                    play(materialBeans.get(curMaterialIndex).getSrc());
                                    return;
                                }
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            // When the source cannot be set, the button shows paused and a toast asks the user to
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
        // Playback stops while the screen is hidden. Marking the button as paused also keeps a
        // preparing track from starting and leaves the bar in the paused state on return.
        if (null != m_MediaPlayer && m_MediaPlayer.isPlaying()) {
            m_MediaPlayer.pause();
        }
        ivPlay.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped, released and set to null, so code that runs after this point must
        // not use m_MediaPlayer.
        if (m_MediaPlayer != null) {
            m_MediaPlayer.stop();
            m_MediaPlayer.release();
            m_MediaPlayer = null;
        }
    }

    /**
     * Runs on the main thread. Messages 241 and 242 come from the JavaScript bridge and close the
     * screen, 243 carries a course-list body, and 244 marks a successful save.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 241:
                case 242:
                    finish();
                    break;
                case 243:
                    // The parsed data and its category, course, lesson and material lists are
                    // assumed to be present; a missing one would throw here.
                    CourseSourceBean courseSourceBean = JsonUtil.json2Bean((String) msg.obj, CourseSourceBean.class);

                    // Categories are added only on the first reply, so later replies, which are
                    // filtered, do not add duplicate tabs.
                    if (!isInitData) {
                        categoryBeans.addAll(courseSourceBean.getData().getCategory());
                        initTablayout();
                    }
                    courseBeans.clear();
                    courseBeans.addAll(courseSourceBean.getData().getCourse());
                    courseAdapter.notifyDataSetChanged();

                    lessonBeans.clear();
                    lessonBeans.addAll(courseSourceBean.getData().getLesson());
                    lessonAdapter.notifyDataSetChanged();
                    // The header follows the first lesson only after a tab or course change. A
                    // lesson tap has already set the header itself.
                    if (isSelectCourse) {
                        if (lessonBeans.size() > 0) {
                            lessonName.setText(lessonBeans.get(0).getLesson_name());
                        }
                        isSelectCourse = false;
                    }


                    materialBeans.clear();
                    //数组清空的时候顺带把对应的集合也清空
                    materialAdapter.clearMapPosition();
                    // With the checked positions cleared, nothing is selected, so the save button
                    // is hidden before the new materials appear.
                    tvMaterialSave.setVisibility(View.GONE);

                    materialBeans.addAll(courseSourceBean.getData().getMaterial());
                    materialAdapter.notifyDataSetChanged();

                    isInitData = true;
                    break;
                case 244:
                    // Two events with fixed codes go to EventBus subscribers before the screen
                    // closes.
                    EventBus.getDefault().post(new BaseEvent<>(127));
                    EventBus.getDefault().post(new BaseEvent<>(79));
                    finish();
                    break;
            }
        }
    };

    /**
     * WebView calls these bridge methods off the main thread, so they only send messages and
     * mHandler does the finishing.
     */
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
     * Passes media commands from page script to EventBus subscribers, or opens the video and PDF
     * activities directly.
     */
    public class AndroidtoMedia {

        @JavascriptInterface
        public void play(String musicUrl) {
            Log.i("tag", "musicUrl:" + musicUrl);
            EventBus.getDefault().post(new BaseEvent<>(31,musicUrl));
        }

        @JavascriptInterface
        public void playOrPause(String type) {
            Log.i("tag", "type:" + type);
            // "0" posts the same event as start() and "1" posts the same event as pause(); any
            // other value posts nothing.
            if ("0".equals(type)){
                EventBus.getDefault().post(new BaseEvent<>(31,"0"));
            }else if ("1".equals(type)){
                EventBus.getDefault().post(new BaseEvent<>(63,"1"));
            }
        }

        @JavascriptInterface
        public void start() {
            Log.i("tag", "pause:");
            EventBus.getDefault().post(new BaseEvent<>(31,"0"));
        }


        @JavascriptInterface
        public void pause() {
            Log.i("tag", "pause:");
            EventBus.getDefault().post(new BaseEvent<>(63,"1"));
        }

        @JavascriptInterface
        public void videoPlay(String videoUrl, String videoName) {
            Log.i("tag", "playavideoPlay" + videoName);
            startActivity(new Intent(TeachSourceActivity.this, VideoPlayerActivity.class)
                    .putExtra("videoUrl", videoUrl)
                    .putExtra("videoName", videoName));
        }


        @JavascriptInterface
        public void playPDF(String title, String pdfUrl) {
            Log.i("tag", "playPDF-->" + title + ",pdfUrl-->" + pdfUrl);
            // Unlike a tap on the material list, this launch also passes the title as an extra.
            startActivity(new Intent(TeachSourceActivity.this, PdfActivity.class)
                    .putExtra("pdfUrl", pdfUrl)
                    .putExtra("title", title));

        }
    }

}
