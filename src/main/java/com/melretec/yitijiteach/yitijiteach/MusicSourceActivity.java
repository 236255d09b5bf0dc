/*
 * Shows teaching material for a class as three linked lists (courses, lessons and materials) under
 * a row of category tabs. All three lists are filled from one course-list POST, whose JSON is
 * handed to mHandler and applied there. Selecting a tab, course or lesson resets the indices below
 * it and requests again with more filter keys: catid, then courseid, then lessonid. Material rows
 * play audio in an in-page DragView through the single m_MediaPlayer, or open video and PDF
 * screens. Checked materials can be saved to a schedule, after which the activity posts events and
 * closes.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class MusicSourceActivity extends BaseActivity {
    @BindView(R.id.iv_global_back)
    ImageView ivBack;
    @BindView(R.id.tv_global_back)
    TextView tvBack;
    @BindView(R.id.iv_global_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_global_gohome)
    ImageView ivGohome;
    @BindView(R.id.tv_global_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Its selected state serves as the paused flag: true means paused, false means playing or due
     * to start once the player is prepared.
     */
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_name)
    TextView ivName;
    /**
     * Floating audio panel. It stays hidden until an audio material is clicked, and the close
     * button hides it again.
     */
    @BindView(R.id.media_view)
    DragView mediaView;
    @BindView(R.id.lessonName)
    TextView lessonName;
    @BindView(R.id.course)
    ListView course;
    @BindView(R.id.lesson)
    ListView lesson;
    @BindView(R.id.material)
    ListView material;
    @BindView(R.id.tlayout_category)
    TabLayout tlayoutCategory;
    @BindView(R.id.tv_material_save)
    TextView tvMaterialSave;

    private CommonAdapter<CourseSourceBean.DataBean.CourseBean> courseAdapter;
    private CommonAdapter<CourseSourceBean.DataBean.LessonBean> lessonAdapter;
    /**
     * MaterialAdapter keeps its own highlighted row and a checkbox selection map keyed by row
     * index into materialBeans.
     */
    private MaterialAdapter materialAdapter;

    /**
     * These are the adapters' backing lists. They are refilled in place with clear and addAll, so
     * each adapter keeps the same list reference.
     */
    private List<CourseSourceBean.DataBean.CategoryBean> categoryBeans = new ArrayList<>();
    private List<CourseSourceBean.DataBean.CourseBean> courseBeans = new ArrayList<>();
    private List<CourseSourceBean.DataBean.LessonBean> lessonBeans = new ArrayList<>();
    private List<CourseSourceBean.DataBean.MaterialBean> materialBeans = new ArrayList<>();
    private boolean isSelectCourse = true;//是否是第一次选择，用于加载第一个lesson并初始化屏幕上的lessonname
    /**
     * Stays false until the first course-list response is applied, so categories and tabs are
     * built only once.
     */
    private boolean isInitData;
    /**
     * Row indices into courseBeans, lessonBeans and materialBeans. The adapters compare positions
     * against them for highlighting, and changing a higher level resets the lower ones to 0.
     */
    private int curCourseIndex, curLessonIndex, curMaterialIndex;
    String classId, serviceId;
    /**
     * The initial "0" is overwritten by getStringExtra, which yields null when the extra is
     * absent; the value is passed on to MaterialAdapter.
     */
    String scheduleId, dateDay, from = "0";

    /**
     * Overrides the two-argument variant with an empty body, so the base implementation is not
     * invoked for it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void initView() {
        mediaView.setVisibility(View.GONE);
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("教学课程");
        } else {
            tvTitle.setText("TEACHING COURSE");
        }
    }

    @Override
    public void initData() {
        // Class and service ids are read from stored preferences and sent with every course-list
        // request.
        classId = SPUtils.getString(Global.getInstance(), "classes_id", "");

        serviceId = SPUtils.getString(Global.getInstance(), "service_id", "");
        dateDay = getIntent().getStringExtra("date_day");
        scheduleId = getIntent().getStringExtra("schedule_id");
        from = getIntent().getStringExtra("from");
        LogUtils.e("teachmanage", "schedule_id:" + scheduleId);

        // Highlights only the row at curCourseIndex, so the adapter must be notified whenever that
        // index changes.
        courseAdapter = new CommonAdapter<CourseSourceBean.DataBean.CourseBean>(MusicSourceActivity.this, courseBeans, R.layout.item_course) {
            @Override
            protected void convertView(View v, CourseSourceBean.DataBean.CourseBean item, int position) {
                TextView tname = (TextView) v.findViewById(R.id.tv_courseName);
                tname.setText(item.getCourse_name());

                if (curCourseIndex == position) {
                    tname.setTextColor(Global.getInstance().getResources().getColor(R.color.white));
                    tname.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
                } else {
                    tname.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
                    tname.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
            }
        };
        course.setAdapter(courseAdapter);
        course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the course already shown sends no request.
                if (curCourseIndex == position) {
                    return;
                }
                courseAdapter.notifyDataSetChanged();
                // Setting this flag makes the response handler reset lessonName to the first
                // lesson of the new course.
                isSelectCourse = true;
                curCourseIndex = position;
                curLessonIndex = 0;
                curMaterialIndex = 0;
                HashMap<String, String> taskMap = new HashMap<>();
                taskMap.put("class_id", classId);
                taskMap.put("service_id", serviceId);
                // The selected tab position indexes categoryBeans because initTablayout adds one
                // tab per category in list order.
                taskMap.put("catid", categoryBeans.get(tlayoutCategory.getSelectedTabPosition()).getId());
                taskMap.put("courseid", courseBeans.get(position).getId());
                showDiaLog(R.layout.layout_dialog_loading);
                getCourseList(taskMap);
            }
        });

        lessonAdapter = new CommonAdapter<CourseSourceBean.DataBean.LessonBean>(MusicSourceActivity.this, lessonBeans, R.layout.item_lesson) {
            @Override
            protected void convertView(View v, CourseSourceBean.DataBean.LessonBean item, int position) {
                TextView tname = (TextView) v.findViewById(R.id.tv_lessonName);
                TextView tmore = (TextView) v.findViewById(R.id.tv_more);
                // Lessons are numbered from 1 and given alternating backgrounds by even and odd
                // position; for example, position 0 shows as "1、" on the lighter colour.
                tname.setText((position + 1) + "、" + item.getLesson_name());
                if (position % 2 == 0) {
                    tname.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_f5f5f5));
                } else {
                    tname.setBackgroundColor(Global.getInstance().getResources().getColor(R.color.bg_global));
                }
                // Only the current lesson shows tv_more, in accent colour at 25sp. Other rows hide
                // it and revert to black at 20sp, because recycled row views keep their earlier
                // styling.
                if (curLessonIndex == position) {
                    tname.setTextColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
                    tmore.setTextColor(Global.getInstance().getResources().getColor(R.color.bg_topbar));
                    tmore.setTextSize(25f);
                    tmore.setVisibility(View.VISIBLE);
                } else {
                    tmore.setVisibility(View.GONE);
                    tname.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
                    tmore.setTextColor(Global.getInstance().getResources().getColor(R.color.black));
                    tmore.setTextSize(20f);
                }
            }
        };
        lesson.setAdapter(lessonAdapter);
        lesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (curLessonIndex == position) {
                    return;
                }
                // The lesson title is updated at once. isSelectCourse is left false, so the
                // response does not overwrite this title with the first lesson's name.
                lessonName.setText(lessonBeans.get(position).getLesson_name());
                curLessonIndex = position;
                curMaterialIndex = 0;
                lessonAdapter.notifyDataSetChanged();
                HashMap<String, String> taskMap = new HashMap<>();
                taskMap.put("class_id", classId);
                taskMap.put("service_id", serviceId);
                taskMap.put("catid", categoryBeans.get(tlayoutCategory.getSelectedTabPosition()).getId());
                taskMap.put("courseid", courseBeans.get(curCourseIndex).getId());
                // Adds lessonid to the same category and course filter used by course clicks.
                taskMap.put("lessonid", lessonBeans.get(position).getId());
                showDiaLog(R.layout.layout_dialog_loading);
                getCourseList(taskMap);
            }
        });
        materialAdapter = new MaterialAdapter(MusicSourceActivity.this, materialBeans, from);
        material.setAdapter(materialAdapter);
        material.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row click moves the highlight, but only types "1", "2" and "3" trigger an
                // action.
                curMaterialIndex = position;
                materialAdapter.setPosition(position);
                materialAdapter.notifyDataSetChanged();
                if (materialBeans.get(position).getType().equals("1")) {
                    mediaView.setVisibility(View.VISIBLE);
                    ivName.setText(materialBeans.get(position).getTitle());
                    // Clearing the paused flag lets onPrepared in play start playback.
                    ivPlay.setSelected(false);
                    play(materialBeans.get(position).getSrc());
                } else if (materialBeans.get(position).getType().equals("2")) {
                    Intent intent = new Intent(MusicSourceActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", materialBeans.get(position).getSrc());
                    intent.putExtra("videoName", materialBeans.get(position).getTitle());
                    startActivity(intent);
                } else if (materialBeans.get(position).getType().equals("3")) {
                    // Only the PDF address is passed here, unlike playPDF in AndroidtoMedia, which
                    // also passes a title.
                    Intent intent = new Intent(MusicSourceActivity.this, PdfActivity.class);
                    intent.putExtra("pdfUrl", materialBeans.get(position).getSrc());
                    startActivity(intent);
                }
            }
        });
        // The save button is visible only while at least one material checkbox is ticked.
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

        // The first load runs 500 ms later through mHandler. It sends only class and service ids,
        // leaving the category choice to the response handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDiaLog(R.layout.layout_dialog_loading);
                HashMap<String, String> taskMap = new HashMap<>();
                taskMap.put("class_id", classId);
                taskMap.put("service_id", serviceId);
                showDiaLog(R.layout.layout_dialog_loading);
                getCourseList(taskMap);
            }
        }, 500);
    }

    /**
     * Posts the filter map and dismisses the loading dialog on every outcome. A failure shows a
     * retry toast, and type 0 shows the server's message. Type 1 forwards the raw JSON as message
     * 243, and other types are ignored.
     */
    private void getCourseList(HashMap<String, String> taskMap) {
        OkHttpHelper.getInstance().doPost("http://school.example/api/getCourseList?", taskMap,
                new OkHttpHelper.NetResultCallback() {
                    @Override
                    public void onFail(Object tag) {
                        dismissDiaLog();
                        ToastUtil.getInstance().showToast("请求失败，请尝试重新获取数据!");
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissDiaLog();
                        // With an empty or null body, only the dialog is dismissed; the lists keep
                        // their current data.
                        if (response == null || response.equals("")) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int type = jsonObject.optInt("type");
                            String message = jsonObject.optString("message");
                            if (type == 0) {//出错了或者没数据
                                ToastUtil.getInstance().showToast(message);
                                return;
                            } else if (1 == type) {//请求ok
                                // The list updates are deferred to handleMessage, which runs on
                                // the looper of the thread that constructed the activity.
                                Message msg = Message.obtain();
                                msg.what = 243;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            // Malformed JSON is only printed, and the screen stays unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called once, from the first course-list response. Tabs are added in categoryBeans order, so
     * tab position equals list index throughout the activity.
     */
    private void initTablayout() {
        int len = categoryBeans.size();
        for (int i = 0; i < len; i++) {
            TabLayout.Tab tab = tlayoutCategory.newTab();
            View rootView = LayoutInflater.from(this).inflate(R.layout.course_choose_icon_tab_bg, null);
            TextView tvTab = (TextView) rootView.findViewById(R.id.tv_tab);
            tvTab.setText(categoryBeans.get(i).getCategory_name());
            tab.setCustomView(rootView);

            tlayoutCategory.addTab(tab);
        }

        // Nine or more categories give a scrollable strip; for example, 9 tabs scroll while 8
        // share the width in fixed mode.
        if (categoryBeans.size() > 8) {
            tlayoutCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tlayoutCategory.setTabMode(TabLayout.MODE_FIXED);
        }
        // Zero start and end margins.
        setTabLine(tlayoutCategory, 0, 0);


        // The listener is attached after the tabs are added. The automatic selection of the first
        // added tab therefore fires no request, and the first tab request comes from the explicit
        // select in handleMessage.
        tlayoutCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new category starts at its first course, lesson and material, and the response
                // resets the lesson title.
                isSelectCourse = true;
                curCourseIndex = 0;
                curLessonIndex = 0;
                curMaterialIndex = 0;
                HashMap<String, String> taskMap = new HashMap<>();
                taskMap.put("class_id", classId);
                taskMap.put("service_id", serviceId);
                taskMap.put("catid", categoryBeans.get(tab.getPosition()).getId());
                showDiaLog(R.layout.layout_dialog_loading);
                getCourseList(taskMap);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Bound to the text back button, the save button, the panel close button and the play button.
     */
    @OnClick({R.id.tv_global_back, R.id.tv_material_save, R.id.iv_close, R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_global_back:
            case R.id.iv_global_gohome:
            case R.id.iv_global_logo://返回按钮，首页按钮
            case R.id.tv_global_back:
                finish();
                break;
            // Closing the panel pauses the player and marks it paused, so a later prepare does not
            // auto-start.
            case R.id.iv_close://关闭
                mediaView.setVisibility(View.GONE);
                m_MediaPlayer.pause();
                ivPlay.setSelected(true);
                break;
            case R.id.iv_play:
                // Toggles between paused and playing and keeps the selected flag in step with the
                // player.
                if (ivPlay.isSelected()) {
                    ivPlay.setSelected(false);
                    m_MediaPlayer.start();
                } else {
                    ivPlay.setSelected(true);
                    m_MediaPlayer.pause();
                }
                break;
            case R.id.tv_material_save:
                // Collects the ids of checked rows by looking up each selected index in
                // materialBeans.
                StringBuffer sb = new StringBuffer();
                for (Map.Entry<Integer, Boolean> m : materialAdapter.getSelectedMaterial().entrySet()) {
                    Integer key = m.getKey();
                    sb.append(materialBeans.get(key).getId() + ",");
                }
                if (sb.length() == 0) {
                    return;
                }
                // Drops the trailing comma; for example, checked ids 5 and 9 build "5,9," and send
                // "5,9".
                String detailIds = sb.substring(0, sb.length() - 1).toString();
                LogUtils.e("teachsource", "detailIds：" + "----------->" + detailIds);
                HashMap<String, String> taskMap = new HashMap<>();
                taskMap.put("schedule_id", scheduleId);
                taskMap.put("date_day", dateDay);
                taskMap.put("detail_ids", detailIds);
                taskMap.put("type", "1");
                LogUtils.e("teachmanage", "schedule_id:" + scheduleId + ",date_day:" + dateDay + ",detail_ids:" + detailIds + ",type:1");
                showDiaLog(R.layout.layout_dialog_loading);
                // The schedule id and date come from the launching intent.
                setappmaterlib(taskMap);
                break;
        }
    }

    /**
     * Same response handling as getCourseList, except that type 1 sends the empty message 244,
     * which closes the screen.
     */
    private void setappmaterlib(HashMap<String, String> map) {
        OkHttpHelper.getInstance().doPost("http://school.example/api/setappmaterlib?", map,
                new OkHttpHelper.NetResultCallback() {
                    @Override
                    public void onFail(Object tag) {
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
                            if (type == 0) {//出错了
                                ToastUtil.getInstance().showToast(message);
                                return;
                            } else if (1 == type) {//请求ok
                                Message msg = Message.obtain();
                                msg.what = 244;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reaches the TabLayout's internal tab strip by reflection and lays each tab out with zero
     * padding and the given margins in dip.
     */
    public void setTabLine(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            // If the field is not found or cannot be read, the exception is printed and the tabs
            // keep their default layout.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 makes every tab take an equal share of the strip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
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

    /**
     * Loads a remote audio source into the shared player. It starts only if the panel is not
     * marked paused, and on completion it moves on to the next audio material.
     */
    private void play(String url) {
        try {
            // reset returns the player to idle, so a new source can be set even while another
            // track is playing.
            m_MediaPlayer.reset();
            m_MediaPlayer.setDataSource(url);
            // prepareAsync returns at once. onPrepared checks the paused flag at that moment, so
            // pressing pause during preparation keeps the track from starting.
            m_MediaPlayer.prepareAsync();//prepare之后自动播放
            m_MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!ivPlay.isSelected()) {
                        m_MediaPlayer.start();
                    }
                }
            });
            m_MediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完毕监听
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The completion handler walks forward from curMaterialIndex, skipping videos
                    // and PDFs.
                    if (materialBeans == null || materialBeans.size() == 0) {
                        return;
                    }
                    // At most size steps with wrap-around. With types [1,2,3,1] and the current
                    // index at 3, the next index wraps to 0, whose type is "1", so it plays. With
                    // [1,2,3] and index 0, steps reach 1, 2, then 0, and the same track replays.
                    for (int i = 0; i < materialBeans.size(); i++) {//跳过视频和pdf，播放下一个音频
                        if (curMaterialIndex == materialBeans.size() - 1) {
                            curMaterialIndex = 0;
                        } else {
                            curMaterialIndex = curMaterialIndex + 1;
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
            // A bad source marks the panel paused and shows a path hint.
            ivPlay.setSelected(true);
            ToastUtil.getInstance().showToast("请确保音频文件路径是否正确!");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teachsource;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses audio and marks it paused, so returning does not resume until
        // the user presses play.
        if (m_MediaPlayer != null && m_MediaPlayer.isPlaying()) {
            m_MediaPlayer.pause();
        }
        ivPlay.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player's native resources; the field is nulled afterwards.
        if (m_MediaPlayer != null) {
            m_MediaPlayer.stop();
            m_MediaPlayer.release();
            m_MediaPlayer = null;
        }
    }

    /**
     * Receives server results and JavaScript bridge requests so their UI work runs on this
     * handler's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                //关闭窗口
                case 241:
                // Both JavaScript codes, back and home, close the activity.
                case 242:
                    finish();
                    break;
                case 243:
                    // The message object is the raw JSON string sent by getCourseList.
                    CourseSourceBean bean = JsonUtil.json2Bean((String) msg.obj, CourseSourceBean.class);

                    // Categories arrive only with the first response, because the later requests
                    // add a catid.
                    if (!isInitData) {
                        categoryBeans.addAll(bean.getData().getCategory());
                        initTablayout();//获取到category之后才能初始化tablayout
                    }
                    courseBeans.clear();
                    courseBeans.addAll(bean.getData().getCourse());
                    courseAdapter.notifyDataSetChanged();
                    lessonBeans.clear();
                    lessonBeans.addAll(bean.getData().getLesson());
                    lessonAdapter.notifyDataSetChanged();
                    // Only the first response after a tab or course change renames the header, and
                    // only when at least one lesson exists.
                    if (isSelectCourse) {
                        if (lessonBeans.size() > 0) {
                            lessonName.setText(lessonBeans.get(0).getLesson_name());
                        }
                        isSelectCourse = false;
                    }
                    materialBeans.clear();
                    // Old checkbox positions refer to the previous list, so the selection is
                    // cleared and the save button hidden before the new rows are added.
                    materialAdapter.clearMapPosition();
                    tvMaterialSave.setVisibility(View.GONE);
                    materialBeans.addAll(bean.getData().getMaterial());
                    materialAdapter.notifyDataSetChanged();
                    if (!isInitData && categoryBeans.size() > 0) {//初始化时需要重新选择tab，因为会初始化整个tablayout的数据，用于调用tab的选择监听里面的接口从而获取源数据
                        // Selecting the last tab fires onTabSelected and fetches that category.
                        // For example, with 3 categories, tab 2 is selected and its id is sent as
                        // catid.
                        tlayoutCategory.getTabAt(categoryBeans.size() - 1).select();
                    }
                    isInitData = true;
                    break;
                case 244:
                    // Posts two BaseEvent codes on the default EventBus before closing.
                    EventBus.getDefault().post(new BaseEvent<>(127));
                    EventBus.getDefault().post(new BaseEvent<>(79));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One player serves the activity's whole lifetime; play resets it for each new track.
     */
    private MediaPlayer m_MediaPlayer = new MediaPlayer();

    /**
     * javascript要调用android方法的类，此类中的方法将是javascript要调用的方法
     */
    public class AndroidtoJs {
        /**
         * WebView calls these methods off the main thread, so they only queue messages for
         * mHandler.
         */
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
     * Media commands from JavaScript are forwarded as BaseEvent posts on EventBus rather than
     * applied to m_MediaPlayer.
     */
    public class AndroidtoMedia {
        @JavascriptInterface
        public void play(String musicUrl) {
            Log.i("tag", "musicUrl:" + musicUrl);
            EventBus.getDefault().post(new BaseEvent<>(31, musicUrl));
        }

        @JavascriptInterface
        public void playOrPause(String type) {//"0"为播放，"1"为暂停
            Log.i("tag", "type:" + type);
            // Any value other than "0" or "1" posts nothing.
            if ("0".equals(type)) {
                EventBus.getDefault().post(new BaseEvent<>(31, "0"));
            } else if ("1".equals(type)) {
                EventBus.getDefault().post(new BaseEvent<>(63, "1"));
            }
        }

        /**
         * Posts the same event as playOrPause("0").
         */
        @JavascriptInterface
        public void start() {
            Log.i("tag", "pause:");
            EventBus.getDefault().post(new BaseEvent<>(31, "0"));
        }

        @JavascriptInterface
        public void pause() {
            Log.i("tag", "pause:");
            EventBus.getDefault().post(new BaseEvent<>(63, "1"));
        }

        @JavascriptInterface
        public void videoPlay(String videoUrl, String videoName) {

            Log.i("tag", "playavideoPlay" + videoName);
            // Opens the video screen with the same extras as a type "2" material click.
            Intent intent = new Intent(MusicSourceActivity.this, VideoPlayerActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("videoName", videoName);
            startActivity(intent);
        }

        @JavascriptInterface
        public void playPDF(String title, String pdfUrl) {

            Log.i("tag", "playPDF-->" + title + ",pdfUrl-->" + pdfUrl);
            // Opens the PDF screen and, unlike a type "3" material click, also passes the title.
            Intent intent = new Intent(MusicSourceActivity.this, PdfActivity.class);
            intent.putExtra("pdfUrl", pdfUrl);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
}
