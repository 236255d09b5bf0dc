/*
 * Shows one day's course schedule as a two-level expandable list, where each group is a time slot
 * with a title and each child is a lesson item: audio, video, PDF, or an external courseware
 * lesson. deliverData reads the cached schedule row for a date from the local database. It parses
 * that row's JSON into one of two bean shapes, chosen by data.is_new, and handleShedul flattens
 * the bean into the parallel lists mGroupList and mChildList, which the adapter reads by index.
 * timeChange highlights the first group whose time range covers the present moment. A child click
 * hands audio items to the host activity through FragmentInteraction, opens PDF or video
 * activities or a courseware deep link, and posts a BaseEvent describing the action. onAttach
 * requires the host to implement FragmentInteraction. initView must run before deliverData or
 * timeChange, because it creates the adapter.
 */
package com.melretec.yitijiteach.yitijiteach.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.CustomPdfActivity;
import com.melretec.yitijiteach.yitijiteach.LoginActivity;
import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.TeachManageActivity;
import com.melretec.yitijiteach.yitijiteach.VideoPlayerActivity;
import com.melretec.yitijiteach.yitijiteach.base.BaseFragment;
import com.melretec.yitijiteach.yitijiteach.bean.NewStudentMsgBean;
import com.melretec.yitijiteach.yitijiteach.bean.StudentMsgBean;
import com.melretec.yitijiteach.yitijiteach.db.ScheduleTb;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.utils.AppTools;
import com.melretec.yitijiteach.yitijiteach.utils.JsonUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.PackageUtils;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseFragment extends BaseFragment {
    private final static String TAG = "CourseFragment";

    /**
     * None of these views is assigned in this class, yet initView, deliverData and the
     * handleShedul methods dereference them, so they must be bound before initView runs.
     */
    RelativeLayout layoutNoLogin;
    TextView mTvNoLogin;
    Button btnLogin;
    RelativeLayout layoutNoCourse;
    RoundRelativeLayout layoutCourse;
    ExpandableListView elvCourse;
    Button btnEdit;
    TextView mTvNoEdit;

    /**
     * Set in onAttach to the host activity. The child-click handler uses it to pass audio items
     * and the group's audio list on for playback.
     */
    private FragmentInteraction listterner;

    /**
     * Holds one map per schedule slot, with key time_quantum as "HH:MM-HH:MM" and key title. Index
     * i always pairs with mChildList.get(i), so both lists are cleared and filled together.
     */
    private List<HashMap> mGroupList = new ArrayList<>();
    /**
     * Each child map holds src, type, name, time and is_new (an Integer, 0 or 1). New-format
     * entries also hold discipline_id and id, stored as strings.
     */
    private List<List<HashMap>> mChildList = new ArrayList<>();
    /**
     * Created in initView. deliverData and timeChange call it without a null check.
     */
    private ExpandableListAdapter mExpandableListAdapter;

    /**
     * process receives an audio item's source, its duration string and a 1-based display label.
     * deliverGroup receives every type "1" child of the clicked group.
     */
    public interface FragmentInteraction {
        public void process(String src, String time, String name);
        public void deliverGroup(List<HashMap> groupList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void lazyLoad() {
        Log.i(TAG, "appear  isVisible:" + isVisible);
    }

    @Override
    protected void disappear() {
        Log.i(TAG, "disappear  isVisible:" + isVisible);
    }

    /**
     * Builds the fragment with an empty argument Bundle, since no arguments are read back.
     */
    public static CourseFragment newInstance() {
        Bundle args = new Bundle();
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The body is empty and super is not called, so this override writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initData() {
        boolean isLogin = SPUtils.getBoolean(Global.getInstance(),"isLogin",false);
        if (!isLogin) {
        }
    }

    @Override
    protected void initView() {
        // The login flag comes from shared preferences with a default of false, so a missing key
        // shows the not-logged-in layer.
        boolean isLogin = SPUtils.getBoolean(Global.getInstance(),"isLogin",false);
        if (isLogin) {
            layoutNoLogin.setVisibility(View.GONE);
        } else {
            layoutNoLogin.setVisibility(View.VISIBLE);
        }

        // The listener casts the button's parent to RelativeLayout and swaps that parent's stroke
        // background on each focus change.
        btnEdit.setOnFocusChangeListener(focusChange);

        mExpandableListAdapter = new ExpandableListAdapter();
        // A null indicator removes the default expand arrow. getGroupView draws its own arrow
        // image instead.
        elvCourse.setGroupIndicator(null); // 替换掉数据显示的图标
        elvCourse.setAdapter(mExpandableListAdapter);
        elvCourse.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Collects the clicked group's audio children, those with type "1", in list order.
                // For example, children typed 1, 2, 1 give a list of two maps.
                List<HashMap> list = new ArrayList();
                Log.e("music", "mChildList big ->" + mChildList.size());
                // A group with no children consumes the click and does nothing else.
                if (mChildList.get(groupPosition).size() < 1) {
                    return true;
                }
                for (int i = 0; i < mChildList.get(groupPosition).size(); i++) {

                    if ("1".equals(mChildList.get(groupPosition).get(i).get("type"))) {

                        list.add(mChildList.get(groupPosition).get(i));
                    }
                }
                Log.e("music", "list big ->" + list.size());
                //传递音频列表
                listterner.deliverGroup(list);

                String type = (String) mChildList.get(groupPosition).get(childPosition).get("type");
                String src = (String) mChildList.get(groupPosition).get(childPosition).get("src");
                String time = (String) mChildList.get(groupPosition).get(childPosition).get("time");
                String name = (String) mChildList.get(groupPosition).get(childPosition).get("name");

                // handleShedul stores is_new as an Integer, so the cast unboxes it. The value is 0
                // for old-format items and 1 for new-format items.
                int is_new = (int) mChildList.get(groupPosition).get(childPosition).get("is_new");
                if (is_new == 0) {
                    if (type != null) {
                        Bundle bundle = new Bundle();
                        // Every posted bundle in this branch carries record_type "5".
                        // schedule_type is set only by a matched case, so an unknown type still
                        // posts the event, just without schedule_type.
                        bundle.putString("record_type", "5");

                        switch (type) {
                            case "3":
                                Intent intent = new Intent(getActivity(), CustomPdfActivity.class);
                                intent.putExtra("pdfUrl", src);
                                intent.putExtra("title", name);
                                startActivity(intent);
                                bundle.putString("schedule_type", "2");
                                break;
                            case "1":
                                // Builds a label that numbers items from 1, like the list rows do.
                                // For example, childPosition 0 with name "Song" becomes "1、Song".
                                listterner.process(src, time, childPosition + 1 + "、" + name);
                                bundle.putString("schedule_type", "3");
                                break;
                            case "2":
                                Intent intent1 = new Intent(getActivity(), VideoPlayerActivity.class);
                                intent1.putExtra("videoUrl", src);
                                intent1.putExtra("videoName", name);
                                startActivity(intent1);
                                bundle.putString("schedule_type", "4");
                                break;
                            default:
                                break;
                        }
                        // Posted after the switch, so it fires for the default case too.
                        EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                    } else {
                        // A null type shows the path warning and posts no event.
                        ToastUtil.getInstance().showToast("请确保音频文件路径是否正确!");
                    }
                } else {
                    if (type != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("record_type", "5");
                        String couseware_id = (String) mChildList.get(groupPosition).get(childPosition).get("discipline_id");
                        String lesson_id = (String) mChildList.get(groupPosition).get(childPosition).get("id");
                        // Any discipline id other than "0" sends the item to the external
                        // courseware app. An id of "0" falls back to the same type-based dispatch
                        // as old-format items.
                        if (!"0".equals(couseware_id)) {
                            // If the external package is not installed, only the event with code
                            // 161 is posted here. If it is installed, the event with code 162 is
                            // posted before the deep link is launched.
                            boolean isCheckPack = AppTools.checkPackInfo(getActivity(), "com.belriza.classcourseware");
                            if (!isCheckPack) {
                                EventBus.getDefault().post(new BaseEvent<String>(161));
                            } else {
                                EventBus.getDefault().post(new BaseEvent<String>(162));
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // lesson_id and discipline_id are concatenated straight into
                                    // the query string of the courseware scheme URI.
                                    intent.setData(Uri.parse("courseware://app.lesson?lesson_id=" + lesson_id + "&discipline_id=" + couseware_id));
                                    startActivity(intent);
                                    Bundle bundleClassCourseWare = new Bundle();
                                    bundleClassCourseWare.putString("record_type", "4");
                                    // A successful launch posts two events with code 163: first
                                    // this one with record_type "4", then the outer one with
                                    // record_type "5" and schedule_type "1".
                                    EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundleClassCourseWare));
                                    bundle.putString("schedule_type", "1");
                                } catch (ActivityNotFoundException e) {
                                    ToastUtil.getInstance().showToast("请升级最新版的电子课件APP!");
                                }
                            }

                        } else {
                            switch (type) {
                                case "3":
                                    Intent intent = new Intent(getActivity(), CustomPdfActivity.class);
                                    intent.putExtra("pdfUrl", src);
                                    intent.putExtra("title", name);
                                    startActivity(intent);
                                    bundle.putString("schedule_type", "2");
                                    break;
                                case "1":
                                    listterner.process(src, time, childPosition + 1 + "、" + name);
                                    bundle.putString("schedule_type", "3");
                                    break;
                                case "2":
                                    Intent intent1 = new Intent(getActivity(), VideoPlayerActivity.class);
                                    intent1.putExtra("videoUrl", src);
                                    intent1.putExtra("videoName", name);
                                    startActivity(intent1);
                                    bundle.putString("schedule_type", "4");
                                    break;
                                default:
                                    break;
                            }
                        }
                        EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                    } else {
                        ToastUtil.getInstance().showToast("请确保音频文件路径是否正确!");
                    }
                }

                // Returning true consumes the click in every path, so the list does not apply its
                // default child-click handling.
                return true;
            }
        });

    }

    public void onClick(View v){

        // The edit button opens TeachManageActivity with the saved calendar_date, falling back to
        // today in dateFormatYMD form. The login button opens LoginActivity.
        switch (v.getId()){
            case R.id.btn_main_edit:
                String selectDate = SPUtils.getString(Global.getInstance(), "calendar_date", TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD));//当前日期
                Intent teachManageIntent = new Intent(getActivity(), TeachManageActivity.class);
                teachManageIntent.putExtra("selectDate", selectDate);
                startActivity(teachManageIntent);
                break;
            case R.id.btn_main_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;

        }
    }

    //按所选日期加载课程数据
    public void deliverData(String selectDate){
        LogUtils.e("HHHHHH", "selectDate-->" + selectDate);
        // Hides the not-logged-in layer whatever the saved login flag says, because delivering
        // data implies a logged-in view.
        layoutNoLogin.setVisibility(View.GONE);
        // Clears the lists and the highlight before querying, so a date with no usable row ends
        // with an empty list instead of the previous day's items. The no-course and course layers
        // keep their earlier visibility in that case.
        mGroupList.clear();
        mChildList.clear();
        mExpandableListAdapter.setCurPosition(-1);

        // Queries the rows whose date column equals selectDate. Only the first match is used.
        List<ScheduleTb> scheduleList = LiteOrmDBUtil.getQueryByWhere(ScheduleTb.class, "date", new String[]{selectDate});
        if (scheduleList.size() > 0) {
            // The cached row is used only if its stored version name equals the running app's
            // version name. Any other row is ignored and the list stays empty.
            if (scheduleList.get(0).getVision() != null && scheduleList.get(0).getVision().equals(PackageUtils.getLocalVersionName(Global.getInstance()))) {
                String jsonString = scheduleList.get(0).getList();
                LogUtils.i("course","jsonString:"+jsonString);

                JSONObject jsonObject;
                try {
                    // The JSON is parsed once here just to read data.is_new, where optInt gives 0
                    // if the key is absent. The whole string is then parsed again into the
                    // matching bean class.
                    jsonObject = new JSONObject(jsonString);
                    jsonObject = jsonObject.optJSONObject("data");
                    int is_new = jsonObject.optInt("is_new");
                    if (is_new == 0) {
                        StudentMsgBean bean = JsonUtil.json2Bean(jsonString, StudentMsgBean.class);
                        handleShedul(bean);
                    } else {
                        NewStudentMsgBean bean = JsonUtil.json2Bean(jsonString, NewStudentMsgBean.class);
                        handleShedul(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Refreshes the list after both the success path and the empty path.
        mExpandableListAdapter.notifyDataSetChanged();
    }
    /**
     * Turns each old-format schedule entry into one group map and its details into child maps with
     * is_new set to 0. Start and end times are trimmed before joining, so " 08:00" and "08:45 "
     * become "08:00-08:45", which matches the fixed positions timeChange reads.
     */
    private void handleShedul(StudentMsgBean bean) {

        if (bean.getData().getSchedule() != null && bean.getData().getSchedule().size() > 0) {
            for (int i = 0; i < bean.getData().getSchedule().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("time_quantum", bean.getData().getSchedule().get(i).getStart_time().trim() + "-" + bean.getData().getSchedule().get(i).getEnd_time().trim());
                map1.put("title", bean.getData().getSchedule().get(i).getContent());
                List<HashMap> _list = new ArrayList<HashMap>();
                for (int j = 0; j < bean.getData().getSchedule().get(i).getDetail().size(); j++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("src", bean.getData().getSchedule().get(i).getDetail().get(j).getSrc());
                    // The type is stored as the getter returns it, and the click and icon code
                    // later cast it to String.
                    map.put("type", bean.getData().getSchedule().get(i).getDetail().get(j).getType());//1音频 2视频 3图文
                    map.put("name", bean.getData().getSchedule().get(i).getDetail().get(j).getTitle());
                    // In this format the item's length becomes the time string that is passed to
                    // process for audio items.
                    map.put("time", bean.getData().getSchedule().get(i).getDetail().get(j).getLength() + "");
                    map.put("is_new", 0);
                    _list.add(map);
                }
                mGroupList.add(map1);
                mChildList.add(_list);
            }
            layoutNoCourse.setVisibility(View.GONE);
            layoutCourse.setVisibility(View.VISIBLE);
            // Runs the highlight once with the current HH:mm, so the active slot is coloured
            // straight after loading.
            timeChange(TimeUtil.getCurrentDay(TimeUtil.dateFormatHM) + "");
        } else { // 编辑显示
            layoutNoCourse.setVisibility(View.VISIBLE);
            layoutCourse.setVisibility(View.GONE);
            LogUtils.e("HHHHHH", "编辑显示");
        }

    }
    /**
     * Handles the new format. Times are not trimmed here, and every detail value is concatenated
     * with "" so the maps hold strings. discipline_id and id are also kept, for the courseware
     * deep link and the choice of icon.
     */
    private void handleShedul(NewStudentMsgBean bean) {
        if (bean.getData().getSchedule() != null && bean.getData().getSchedule().size() > 0) {
            for (int i = 0; i < bean.getData().getSchedule().size(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("time_quantum", bean.getData().getSchedule().get(i).getStart_time() + "-" + bean.getData().getSchedule().get(i).getEnd_time());
                map1.put("title", bean.getData().getSchedule().get(i).getContent());

                LogUtils.i("course","title:"+bean.getData().getSchedule().get(i).getContent());
                List<HashMap> _list = new ArrayList<HashMap>();
                for (int j = 0; j < bean.getData().getSchedule().get(i).getDetail().size(); j++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("src", bean.getData().getSchedule().get(i).getDetail().get(j).getSrc() + "");
                    map.put("type", bean.getData().getSchedule().get(i).getDetail().get(j).getType() + "");//1音频 2视频 3图文
                    map.put("name", bean.getData().getSchedule().get(i).getDetail().get(j).getName() + "");
                    map.put("time", bean.getData().getSchedule().get(i).getDetail().get(j).getDuration() + "");
                    // A value of 1 sends clicks and icons through the discipline_id check, instead
                    // of straight to type dispatch.
                    map.put("is_new", 1);
                    map.put("discipline_id", bean.getData().getSchedule().get(i).getDetail().get(j).getDiscipline_id() + "");
                    map.put("id", bean.getData().getSchedule().get(i).getDetail().get(j).getId() + "");
                    _list.add(map);
                }
                mGroupList.add(map1);
                mChildList.add(_list);
            }
            layoutNoCourse.setVisibility(View.GONE);
            layoutCourse.setVisibility(View.VISIBLE);
            timeChange(TimeUtil.getCurrentDay(TimeUtil.dateFormatHM) + "");
        } else { // 编辑显示
            layoutNoCourse.setVisibility(View.VISIBLE);
            layoutCourse.setVisibility(View.GONE);
            LogUtils.e("HHHHHH", "编辑显示");
        }
    }


    /**
     * Fails fast with IllegalArgumentException if the host activity does not implement
     * FragmentInteraction. Otherwise the host is kept as the listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException(
                    "activity must implements FragmentInteraction");
        }

        listterner= (FragmentInteraction) activity;
    }

    /**
     * The null check allows calls before the views are bound. When logged out, both course layers
     * are hidden so only the login prompt shows.
     */
    public void controlview(boolean isLogin) {
        LogUtils.e("courese", "isLogin-->" + isLogin);

        if (layoutNoLogin != null) {
            if (isLogin) {
                layoutNoLogin.setVisibility(View.GONE);
            } else {
                layoutNoLogin.setVisibility(View.VISIBLE);
                layoutCourse.setVisibility(View.GONE);
                layoutNoCourse.setVisibility(View.GONE);
            }
        } else {
            LogUtils.e("courese", "layoutNoLogin=null");
        }

    }

    /**
     * Clears any highlight, then scans the groups in order and highlights the first one whose slot
     * contains the current time. The time argument is only logged; TimeUtil.isCurrentInTimeScope
     * decides with the parsed bounds.
     */
    public void timeChange(String time) {
        LogUtils.e("TimeChangeReceiver", "1 min passed:" + time);
        mExpandableListAdapter.setCurPosition(-1);
        for (int i = 0; i < mGroupList.size(); i++) {
            String _time = (String) mGroupList.get(i).get("time_quantum");
            LogUtils.e("tag", "timeRange-->" + _time);
            // A missing or short range stops the whole scan, not just this group, so later groups
            // are never checked.
            if (_time == null || _time.length() < 11) {
                break;
            }
            // Reads fixed character positions of "HH:MM-HH:MM". For "08:00-08:45" this gives 8, 0,
            // 8 and 45. A non-digit at these positions throws NumberFormatException.
            int startHour = Integer.parseInt(_time.substring(0, 2));
            int startMin = Integer.parseInt(_time.substring(3, 5));
            int endHour = Integer.parseInt(_time.substring(6, 8));
            int endMin = Integer.parseInt(_time.substring(9, 11));
            boolean currentInTimeScope = TimeUtil.isCurrentInTimeScope(
                    startHour, startMin, endHour, endMin);
            if (currentInTimeScope) {

                LogUtils.e("TimeChangeReceiver", ",startHour:" + startHour + ",startMin:" + startMin
                        + ",endHour:" + endHour + ",endMin:" + endMin
                        + ",currentInTimeScope:" + currentInTimeScope
                        + "，size:" + mGroupList.size());
                // setCurPosition also calls notifyDataSetChanged, so the new colour appears at
                // once.
                mExpandableListAdapter.setCurPosition(i);
                break;
            }
        }

        return;
    }
    // 获取焦点 change listener
    private View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                ((RelativeLayout) v.getParent())
                        .setBackgroundResource(R.drawable.stroke_unselect);
            } else {
                ((RelativeLayout) v.getParent())
                        .setBackgroundResource(R.drawable.stroke_select);
            }
        }
    };

    /**
     * Caches a group row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class GroupHolder {
        public TextView timeSection;// 时间段
        public TextView courseName;
        public ImageView mgroupimage;
        public View bottomLine1;
        public View bottomLine2;
    }

    /**
     * Does the same caching for a child row's title and type icon.
     */
    class ChildHolder {
        public TextView title;
        public ImageView icon;
    }

    /**
     * Reads the fragment's lists directly, so callers must notify it after changing them.
     * curPosition -1 means no group is highlighted.
     */
    class ExpandableListAdapter extends BaseExpandableListAdapter {
        private int curPosition = -1;

        public void setCurPosition(int curPosition) {
            this.curPosition = curPosition;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return mGroupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Depends on mChildList having an entry for every group index.
            return mChildList.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mGroupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mChildList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, and hasStableIds returns false, so ids carry no meaning across
            // data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder gholder;
            if (convertView == null) {
                gholder = new GroupHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.group_layout, null);
                gholder.timeSection = (TextView) convertView
                        .findViewById(R.id.tv_timeSection);
                gholder.courseName = (TextView) convertView
                        .findViewById(R.id.tv_courseName);
                gholder.mgroupimage = (ImageView) convertView
                        .findViewById(R.id.iv_mGroupimage);
                gholder.bottomLine1 = convertView.findViewById(R.id.view_bottomLine1);
                gholder.bottomLine2 = convertView.findViewById(R.id.view_bottomLine2);
                convertView.setTag(gholder);
            } else {
                gholder = (GroupHolder) convertView.getTag();
            }
            // String.valueOf shows "null" for a missing time_quantum. The title below is checked
            // explicitly and shows "" when missing.
            gholder.timeSection.setText(String.valueOf(mGroupList.get(
                    groupPosition).get("time_quantum")));
            gholder.courseName
                    .setText(mGroupList.get(groupPosition).get(
                            "title") != null ? String.valueOf(mGroupList.get(
                            groupPosition).get("title"))
                            : "");
            // Every property is reset on each bind, because a recycled row may still hold a
            // highlight or expanded state from another group.
            gholder.mgroupimage.setImageResource(R.drawable.iv_shang);
            gholder.bottomLine1.setBackgroundColor(Color.rgb(0,0,0));
            gholder.bottomLine2.setBackgroundColor(Color.rgb(0,0,0));
            // Only the group chosen by timeChange gets the purple text. Every other group is reset
            // to black.
            if (groupPosition == curPosition) {
                LogUtils.e("TimeChangeReceiver", "groupPosition:"
                        + groupPosition);
                gholder.timeSection.setTextColor(Color.rgb(78, 34, 189));
                gholder.courseName.setTextColor(Color.rgb(78, 34, 189));
            } else {
                gholder.timeSection.setTextColor(Color.rgb(0, 0, 0));
                gholder.courseName.setTextColor(Color.rgb(0, 0, 0));
            }
            // An expanded group gets the other arrow drawable and light grey dividers instead of
            // black ones.
            if (isExpanded) {
                // 展开
                gholder.mgroupimage.setImageResource(R.drawable.iv_la);
                //设置展开时横线颜色
                gholder.bottomLine1.setBackgroundColor(Color.rgb(229,229,229));
                gholder.bottomLine2.setBackgroundColor(Color.rgb(212,212,212));
            }

            // Hides the arrow for groups with no children, which also ignore clicks on their
            // children.
            if (mChildList.get(groupPosition).size() == 0) {
                gholder.mgroupimage.setVisibility(View.GONE);
            } else {
                gholder.mgroupimage.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder cholder;
            if (convertView == null) {
                cholder = new ChildHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.child_layout, null);
                cholder.title = (TextView) convertView
                        .findViewById(R.id.tv_courseContent);
                cholder.icon = (ImageView) convertView
                        .findViewById(R.id.icon_lesson);
                convertView.setTag(cholder);
            } else {
                cholder = (ChildHolder) convertView.getTag();
            }

            // Numbers each row from 1, for example "1、 Song" for the first child.
            cholder.title.setText((childPosition + 1) + "、 "
                    + mChildList.get(groupPosition).get(childPosition).get("name"));

            int is_new = (int) mChildList.get(groupPosition).get(childPosition).get("is_new");
            String type = (String) mChildList.get(groupPosition).get(childPosition).get("type");

            // Old-format items pick their icon from type alone: 3 is PDF, 1 is audio, 2 is video,
            // and anything else gets the story icon.
            if (is_new == 0) {
                if (type != null) {
                    switch (type) {
                        case "3":
                            cholder.icon.setImageResource(R.mipmap.icon_pdf);
                            break;
                        case "1":
                            cholder.icon.setImageResource(R.mipmap.icon_music);
                            break;
                        case "2":
                            cholder.icon.setImageResource(R.mipmap.icon_video);
                            break;
                        default:
                            cholder.icon.setImageResource(R.mipmap.icon_story);
                            break;
                    }
                }
            } else {
                if (type != null) {
                    String couseware_id = (String) mChildList.get(groupPosition).get(childPosition).get("discipline_id");
                    String lesson_id = (String) mChildList.get(groupPosition).get(childPosition).get("id");
                    // New-format items whose discipline id is not "0" always show the courseware
                    // icon, matching the deep-link path in the click handler.
                    if (!"0".equals(couseware_id)) {
                        cholder.icon.setImageResource(R.mipmap.icon_couraeware);
                    } else {
                        switch (type) {
                            case "3":
                                cholder.icon.setImageResource(R.mipmap.icon_pdf);
                                break;
                            case "1":
                                cholder.icon.setImageResource(R.mipmap.icon_music);
                                break;
                            case "2":
                                cholder.icon.setImageResource(R.mipmap.icon_video);
                                break;
                            default:
                                cholder.icon.setImageResource(R.mipmap.icon_story);
                                break;
                        }
                    }
                }

            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the child-click listener would not fire.
            return true;
        }
    }

    /**
     * Switches the empty-state and login prompt texts for "en" or "zh". Any other value leaves the
     * texts as they are.
     */
    public void freshView(String str){
        if (str.equals("en")){
            mTvNoEdit.setText("No Course");
            btnEdit.setText("Go Edit");
            mTvNoLogin.setText("No Login");
            btnLogin.setText("Go Login");
        } else if (str.equals("zh")){
            mTvNoEdit.setText("您还有没编辑课程哟");
            btnEdit.setText("去编辑");
            mTvNoLogin.setText("您还没有登录哟");
            btnLogin.setText("去登录");
        }
    }

}
