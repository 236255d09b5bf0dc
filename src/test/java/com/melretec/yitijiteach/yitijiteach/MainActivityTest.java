/*
 * Runs the home screen under Robolectric against the test server as a logged-in teacher. It covers
 * schedule groups, the children strip with cached photos, the music bar, item viewers, template
 * and calendar switching, morning and self-care checks, tiles, language, refresh and logout,
 * failure paths, and the exit on a second back. Each test saves the session in preferences and
 * binds the music service through host() before building MainActivity. It then reads state from
 * views, the LiteOrm tables, preferences and started intents, and tearDown ends the activity. The
 * api.server system property picks the server the app calls, and some tests point it elsewhere to
 * get refused or non-JSON answers.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;
import com.melretec.yitijiteach.yitijiteach.db.ScheduleTb;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.global.Variable;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.service.MusicService;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();
    /**
     * Kept so that tearDown can end the activity after each test that started one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    /** The usage records (event 163) the screens post. */
    public static class Records {
        /**
         * The record_type of each 163 event, in posting order.
         */
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            // Other events are ignored; a 163 event carries a Bundle.
            if (event.getType() == 163) types.add(((Bundle) event.getT()).getString("record_type"));
        }
    }

    /** The host's part: the granted storage permission and the music service that binding reaches. */
    static void host() {
        Global app = Global.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MusicService service = Robolectric.setupService(MusicService.class);
        // Robolectric hands bindService for the MusicService component the binder of a service it
        // has set up, so binding reaches a real MusicService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    /** The home screen as login leaves it: teacher 13800000001 of class 10 (大一班), loaded. */
    private void start(String phone) {
        SPUtils.putBoolean(Global.getInstance(), "isLogin", true);
        SPUtils.putString(Global.getInstance(), "phone", phone);
        SPUtils.putString(Global.getInstance(), "classes_id", "10");
        host();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        // Only a 138 phone waits, until both course groups and all three children are in place;
        // other phones return at once.
        if (phone.startsWith("138")) waitFor(() -> groups().size() == 2 && LiteOrmDBUtil.getQueryAll(StudentInfo.class).size() == 3);
    }

    /** Runs r, which is to end the process, and gives the status it ends it with. */
    static int exitStatus(Runnable r) {
        int[] status = {-1};
        // Every permission check passes, including the one for removing this manager in finally.
        // Only System.exit is turned into a SecurityException, after its status is recorded.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            r.run();
        } catch (SecurityException exited) {
            return status[0];
        } finally {
            // Removed in every case, so later tests run without it.
            System.setSecurityManager(null);
        }
        // Reached when r returns without exiting.
        return -1;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> groups() {
        ExpandableListAdapter adapter = ((ExpandableListView) view(R.id.elv_course)).getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        // The adapter is null until the schedule arrives, which gives an empty list. Each group is
        // a Map whose title is read.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) titles.add("" + ((java.util.Map) adapter.getGroup(i)).get("title"));
        return titles;
    }

    private void tap(int group, int child) {
        ExpandableListView elv = view(R.id.elv_course);
        // Children have flat positions only while their group is expanded. The group is therefore
        // opened first, and the packed child position is converted before the click.
        elv.expandGroup(group);
        elv.performItemClick(elv, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int photoWidth(int child) {
        // getCurrent() reads the drawable actually shown when the ImageView holds a container
        // drawable; no drawable counts as width 0.
        Drawable photo = ((ImageView) ((RecyclerView) view(R.id.rv_main_childMsg)).getChildAt(child).findViewById(R.id.iv_childPhoto)).getDrawable();
        return photo == null ? 0 : photo.getCurrent().getIntrinsicWidth();
    }

    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    private StudentInfo child(String sid) {
        // Returns the first stored row with that sid.
        return LiteOrmDBUtil.getQueryByWhere(StudentInfo.class, "sid", new String[]{sid}).get(0);
    }

    @Test
    public void homeLoadsSessionScheduleChildrenAndClass() {
        start("13800000001");
        String today = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
        // The date line is today followed by its week name, as TimeUtil gives it.
        assertEquals(today + " " + TimeUtil.getWeekNumber(today, TimeUtil.dateFormatYMD), text(R.id.tv_main_date));
        // The group titles of the loaded schedule, in order.
        assertEquals("[入园, 集体教学]", groups().toString());
        assertEquals("大一班", text(R.id.iv_main_className));
        assertEquals("1", SPUtils.getString(Global.getInstance(), "teacher_id", ""));
        assertEquals(View.VISIBLE, view(R.id.layout_main_model).getVisibility());
        // the children strip caches each photo under /MyImg
        waitFor(() -> child("101").getSrc().contains("/MyImg") && child("103").getSrc().contains("/MyImg"));
        // and shows it: the 16 px seed picture, not the 72 px boy fallback
        waitFor(() -> photoWidth(0) == 16 && photoWidth(2) == 16);
        // Child 101 is stored with check level 1.
        assertEquals("1", child("101").getCheckLevel());
    }

    @Test
    public void audioPlaysInTheMusicBarAndMovesThroughTheSlot() {
        start("13800000001");
        // Group 0, child 1 is an audio item, and the bar names it with its 2、 prefix.
        tap(0, 1);
        assertEquals("2、午睡曲", text(R.id.tv_music_name));
        assertEquals(View.VISIBLE, view(R.id.layout_music_rel).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The seek bar spans the 60 000 ms of the audio.
        assertEquals(60000, ((SeekBar) view(R.id.seek_bar)).getMax());
        // The time shows what is left: 60 s less about 2 s played gives 00:58, or 00:57 depending
        // on tick timing.
        assertTrue(text(R.id.tv_music_time).matches("00:5[78]"));
        // at the end the next audio of the slot, after the tapped one (wrapping), plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("早安歌", text(R.id.tv_music_name));
        // Next and previous each move one step between the slot's audios.
        click(R.id.ibtn_next);
        assertEquals("午睡曲", text(R.id.tv_music_name));
        click(R.id.ibtn_previous);
        assertEquals("早安歌", text(R.id.tv_music_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(R.id.layout_play);
        SeekBar seekBar = view(R.id.seek_bar);
        // Setting the progress to 30 000 ms, as if the user dragged, leaves 30 s, shown as 00:30.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:30", text(R.id.tv_music_time));
        click(R.id.ibtn_volume);
        PopupWindow volume = shadowOf(Global.getInstance()).getLatestPopupWindow();
        assertTrue(volume.isShowing());
        ((SeekBar) volume.getContentView().findViewById(R.id.pb_volume)).setProgress(3);
        assertEquals(3, ((AudioManager) home.getSystemService(Activity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.iv_music_close);
        // Closing hides the bar as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.layout_music_rel).getVisibility());
    }

    @Test
    public void videoPdfAndCoursewareItemsOpenTheirViewers() {
        start("13800000001");
        Records records = new Records();
        EventBus.getDefault().register(records);
        // Group 1 holds the video, PDF and courseware items at children 0, 1 and 2.
        tap(1, 0);
        Intent video = started();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("洗手歌", video.getStringExtra("videoName"));
        tap(1, 1);
        // The PDF item passes its title on.
        assertEquals("小熊绘本", started().getStringExtra("title"));
        // the courseware app is not installed: its install popup downloads courseware_down_url; a failed
        // download closes its progress dialog, and the next try installs
        Variable.COURSEWARE_DOWNLOAD_URL = support.server.getBaseUrl() + "/media/missing.apk";
        tap(1, 2);
        shadowOf(Global.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "下载失败,请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A URL the server has, for the second try.
        Variable.COURSEWARE_DOWNLOAD_URL = support.server.getBaseUrl() + "/media/app.apk";
        tap(1, 2);
        PopupWindow popup = shadowOf(Global.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // On success the app starts the package installer with the APK MIME type.
        waitFor(() -> "下载完成，跳转到安装界面".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Each of the four item taps posted record type 5, including both courseware taps.
        assertEquals("[5, 5, 5, 5]", records.types.toString());
        EventBus.getDefault().unregister(records);
    }

    @Test
    public void templateTogglesWithTheDaySchedule() {
        start("13800000001");
        // The toggle loads the template schedule (晨间活动) and relabels itself 关闭模板; the second click
        // brings back the day schedule and 展示模板.
        click(R.id.layout_main_model);
        waitFor(() -> groups().contains("晨间活动"));
        assertEquals("关闭模板", text(R.id.tv_main_model));
        click(R.id.layout_main_model);
        waitFor(() -> groups().contains("入园"));
        assertEquals("展示模板", text(R.id.tv_main_model));
    }

    @Test
    public void calendarLoadsAChosenDayAndHandsItsDatesToTheRoutine() throws Exception {
        start("13800000001");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        click(R.id.iv_main_calender);
        TextView month = ShadowDialog.getLatestDialog().findViewById(R.id.currentMonth);
        String thisMonth = month.getText().toString();
        ShadowDialog.getLatestDialog().findViewById(R.id.nextMonth).performClick();
        // The month title reads the year, the unpadded month and a tab, so month 6 of year Y reads
        // Y-6 followed by a tab.
        assertEquals(LocalDate.now().plusMonths(1).getYear() + "-" + LocalDate.now().plusMonths(1).getMonthValue() + "\t", month.getText().toString());
        // Goes back to this month only when tomorrow falls in it. On the last day of a month,
        // tomorrow is in the month already shown.
        if (tomorrow.getMonthValue() == LocalDate.now().getMonthValue()) ShadowDialog.getLatestDialog().findViewById(R.id.prevMonth).performClick();
        GridView grid = (GridView) ((android.widget.ViewFlipper) ShadowDialog.getLatestDialog().findViewById(R.id.flipper)).getCurrentView();
        CalendarAdapter days = (CalendarAdapter) grid.getAdapter();
        // Tomorrow's grid cell is startPosition less 7, plus the day less 1; with startPosition
        // 10, the 15th is cell 17.
        int tomorrowCell = days.getStartPositon() - 7 + tomorrow.getDayOfMonth() - 1;
        // the first opening already marks the scheduled day that the home page answer names
        assertNotNull(days.getView(tomorrowCell, null, grid).findViewById(R.id.tvtext).getBackground());
        grid.performItemClick(null, tomorrowCell, 0);
        // Picking the day loads its schedule, a single 户外活动 group, and saves the date.
        waitFor(() -> groups().equals(java.util.Collections.singletonList("户外活动")));
        assertEquals(tomorrow.toString(), SPUtils.getString(Global.getInstance(), "calendar_date", ""));
        // Thread.sleep lets real time pass, which idling the looper does not.
        Thread.sleep(600);
        click(R.id.iv_main_calender);
        // When reopened, the calendar starts again at the current month.
        assertEquals(thisMonth, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.currentMonth)).getText().toString());
        click(R.id.btn_main_teachCourse);
        Intent routine = started();
        // The routine screen gets the chosen date and a list of dates that includes it.
        assertEquals(tomorrow.toString(), routine.getStringExtra("selectDate"));
        assertTrue(((List<?>) routine.getSerializableExtra("dateList")).contains(tomorrow.toString()));
    }

    @Test
    public void refusedScheduleChildrenAndTemplateAnswersCloseTheLoadingDialog() {
        SPUtils.putBoolean(Global.getInstance(), "isLogin", true);
        SPUtils.putString(Global.getInstance(), "phone", "13800000001");
        // The server refuses class 99, so the schedule and children requests each end in a toast.
        SPUtils.putString(Global.getInstance(), "classes_id", "99");
        host();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The latest toast is the server's message, and the loading dialog is closed.
        assertEquals("班级不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SPUtils.putString(Global.getInstance(), "classes_id", "99");
        click(R.id.layout_main_model);
        // The template request is refused too, which makes a third toast.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLatePhotoStaysOutOfARowBoundToAnotherChild() throws Exception {
        start("13800000001");
        // Holds the picture server's answer until it is released, so the photo arrives late.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer late = AppTestSupport.answering(Files.readAllBytes(Paths.get("stubs/server/media/pic.png")), gate);
        List<StudentInfo> children = ReflectionHelpers.getField(home, "studentInfos");
        // Points the first child's picture URL at that server.
        ReflectionHelpers.setField(children.get(0), "src", "http://127.0.0.1:" + late.getAddress().getPort() + "/pic.png");
        RecyclerView strip = view(R.id.rv_main_childMsg);
        RecyclerView.Adapter adapter = strip.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, 0);
        // A measured and laid-out row gives the image load a real size.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 100, 100);
        ImageView photo = holder.itemView.findViewById(R.id.iv_childPhoto);
        // The cached photo path before the late download, used to tell when it has been replaced.
        String cached = child("101").getSrc();
        // the row asks for 小明's picture, then shows 小红, who has none, before the picture arrives
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        waitFor(() -> photo.getDrawable() != null);
        gate.countDown();
        // Waits until the late picture has been saved, which changes 101's stored path.
        waitFor(() -> !cached.equals(child("101").getSrc()));
        // About a second of idling and sleeps gives any late callback the chance to reach the row.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(72, photo.getDrawable().getCurrent().getIntrinsicWidth());
        late.stop(0);
    }

    @Test
    public void childChecksGoToTheServerTheRowAndTheStrip() throws Exception {
        start("13800000001");
        RecyclerView strip = view(R.id.rv_main_childMsg);
        // Tapping child 1 (小红, unchecked) opens the morning-check panel with her name and status.
        strip.getChildAt(1).findViewById(R.id.iv_childPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("姓名：小红", text(R.id.tv_student_name));
        assertEquals("晨检：未晨检", text(R.id.tv_student_check));
        assertEquals(View.VISIBLE, view(R.id.layout_check).getVisibility());
        click(R.id.btn_student_more);
        // More opens the detail screen for sid 102.
        assertEquals("102", started().getStringExtra("sid"));
        Thread.sleep(600);
        // A focus check that the server accepts closes the panel, marks the row checked and shows
        // 关注 in the strip.
        click(R.id.iv_main_check_focus);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, view(R.id.layout_bottom_moringCheck).getVisibility());
        assertTrue(child("102").isCheck());
        assertEquals("关注", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_checkLevel)).getText().toString());
        // a checked child gets the self-care panel; water adds one to its count
        strip.getChildAt(0).findViewById(R.id.iv_childPhoto).performClick();
        assertEquals(View.VISIBLE, view(R.id.layout_check_careself).getVisibility());
        Thread.sleep(600);
        click(R.id.iv_main_check_water);
        // Water raises 101's stored count to 3.
        waitFor(() -> "3".equals(child("101").getWaterTime()));
        // cancel closes the panel; a refused check shows its message
        strip.getChildAt(2).findViewById(R.id.iv_childPhoto).performClick();
        click(R.id.layout_main_check_back);
        assertEquals(View.INVISIBLE, view(R.id.layout_bottom_moringCheck).getVisibility());
        strip.getChildAt(2).findViewById(R.id.iv_childPhoto).performClick();
        // Class 20 makes the server refuse the next check.
        SPUtils.putString(Global.getInstance(), "classes_id", "20");
        Thread.sleep(600);
        click(R.id.iv_main_check_health);
        waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(child("103").isCheck());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // an answer that is no JSON, such as an error page, is a failed check too
        HttpServer errorPage = AppTestSupport.answering("<html>502 Bad Gateway</html>".getBytes("UTF-8"), null);
        System.setProperty("api.server", "http://127.0.0.1:" + errorPage.getAddress().getPort());
        // The toast count is taken first, because the failure toast has the same text as the one
        // already shown.
        int toasts = ShadowToast.shownToastCount();
        Thread.sleep(600);
        click(R.id.iv_main_check_health);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        errorPage.stop(0);
    }

    @Test
    public void tilesOpenTheirScreensAndPostUsage() {
        start("13800000001");
        Records records = new Records();
        EventBus.getDefault().register(records);
        // Tiles and the screens they open, paired by index.
        int[] tiles = {R.id.cx_main_photo, R.id.iv_main_moringCheck, R.id.iv_main_careself, R.id.iv_main_circleTime,
                R.id.iv_main_childCall, R.id.iv_main_listenStroy, R.id.iv_main_musicSource, R.id.iv_main_pictureSource};
        Class<?>[] screens = {MyClassActivity.class, MorningCheckActivity.class, CareSelfActivity.class, CircleTimeActivity.class,
                RollCallActivity.class, StoryBookActivity.class, SceneMusicActivity.class, GameActivity.class};
        List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            intents.add(started());
            assertEquals(screens[i].getName(), intents.get(i).getComponent().getClassName());
        }
        // Self care receives all three children.
        assertEquals(3, ((List<?>) intents.get(2).getSerializableExtra("careself")).size());
        // Roll call is given today's date.
        assertEquals(TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD), intents.get(4).getStringExtra("selectDate"));
        // Four of the eight tiles post a usage record, with types 2, 6, 7 and 8 in click order.
        assertEquals("[2, 6, 7, 8]", records.types.toString());
        EventBus.getDefault().unregister(records);
    }

    /**
     * Landscape at 960 by 540 dp with native graphics, so text is measured for real and the line
     * count below is meaningful.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingSwitchesTheLabelsToEnglishAndBack() {
        start("13800000001");
        click(R.id.btn_main_setting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // In English, the day's process label fits on one line.
        assertEquals(1, ((TextView) view(R.id.tv_main_dayofprocess)).getLineCount());
        assertEquals("en", SPUtils.getString(Global.getInstance(), "language", ""));
        assertEquals("Morning Check", text(R.id.iv_main_moringCheck));
        assertEquals("Show Model", text(R.id.tv_main_model));
        assertEquals("Go Edit", text(R.id.btn_main_edit));
        // The setting button now offers 中 to switch back.
        assertEquals("中", text(R.id.btn_main_setting));
        click(R.id.btn_main_setting);
        assertEquals("晨检", text(R.id.iv_main_moringCheck));
        assertEquals("去登录", text(R.id.btn_main_login));
        SwitchLanguageActivity switcher = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        // The language screen saves en, restarts MainActivity, and leaves itself and the home
        // screen finishing.
        switcher.findViewById(R.id.en_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", SPUtils.getString(Global.getInstance(), "language", ""));
        Intent restart = shadowOf(switcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing() && switcher.isFinishing());
        assertEquals("Morning Check", ((TextView) Robolectric.buildActivity(MainActivity.class, restart).setup().get()
                .findViewById(R.id.iv_main_moringCheck)).getText().toString());
    }

    @Test
    public void refreshRechecksTheSessionAndLogoutClearsIt() {
        start("13800000001");
        // Cleared so that the refresh has to write the schedule again.
        LiteOrmDBUtil.deleteAll(ScheduleTb.class);
        click(R.id.layout_main_updata);
        // The refresh leaves one cached schedule row.
        waitFor(() -> LiteOrmDBUtil.getQueryAll(ScheduleTb.class).size() == 1);
        SPUtils.putString(Global.getInstance(), "USER_IDENTIFY", "班主任");
        MyClassActivity myClass = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        assertEquals("大一班", ((TextView) myClass.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("班主任", ((TextView) myClass.findViewById(R.id.tv_identify)).getText().toString());
        assertEquals("13800000001", ((TextView) myClass.findViewById(R.id.tv_phonrNum)).getText().toString());
        assertEquals("当前版本 v1.1.7", ((TextView) myClass.findViewById(R.id.tv_cur_version)).getText().toString());
        myClass.findViewById(R.id.tv_exit).performClick();
        // Confirming logout clears the session, the phone and the stored children, and opens
        // login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(myClass.isFinishing());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(SPUtils.getBoolean(Global.getInstance(), "isLogin", true));
        assertEquals("", SPUtils.getString(Global.getInstance(), "phone", "x"));
        assertEquals(0, LiteOrmDBUtil.getQueryAll(StudentInfo.class).size());
        // The home screen shows its logged-out course layout.
        assertEquals(View.VISIBLE, view(R.id.layout_course_noLogin).getVisibility());
        // logged out, a tile opens the login screen
        click(R.id.iv_main_musicSource);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aFailedChildListOffersARetryAndAnUnknownTeacherIsLoggedOut() {
        // Nothing answers on port 1 of the loopback, so the children request fails.
        System.setProperty("api.server", "http://127.0.0.1:1");
        // A 139 phone skips start's wait.
        start("13900000000");
        waitFor(() -> view(R.id.btn_regetChildMsg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.rv_main_childMsg).getVisibility());
        System.setProperty("api.server", support.server.getBaseUrl());
        click(R.id.btn_regetChildMsg);
        // A retry against the test server fills the strip with three children.
        waitFor(() -> ((RecyclerView) view(R.id.rv_main_childMsg)).getAdapter().getItemCount() == 3);
        // Refresh rechecks the session; the server does not know this teacher, so the app logs out
        // and starts login.
        click(R.id.layout_main_updata);
        waitFor(() -> !SPUtils.getBoolean(Global.getInstance(), "isLogin", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void clockTickHighlightsTheRunningSlotAndBackTwiceExits() {
        start("13800000001");
        ExpandableListView elv = view(R.id.elv_course);
        ReflectionHelpers.setField(elv.getExpandableListAdapter(), "curPosition", 0);
        // A minute tick makes the home screen recolour the slots against the current time.
        home.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        LocalTime now = LocalTime.now();
        String[][] slots = {{"08:00", "08:30"}, {"09:00", "09:40"}};
        for (int i = 0; i < 2; i++) {
            TextView time = elv.getExpandableListAdapter().getGroupView(i, false, null, elv).findViewById(R.id.tv_timeSection);
            // A slot counts as running from its start until one minute past its end, so 08:00 to
            // 08:30 runs through 08:30:59. Running slots are purple and the others black.
            boolean running = !now.isBefore(LocalTime.parse(slots[i][0])) && now.isBefore(LocalTime.parse(slots[i][1]).plusMinutes(1));
            assertEquals(running ? Color.rgb(78, 34, 189) : Color.BLACK, time.getCurrentTextColor());
        }
        // The first back is consumed and warns with a toast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
        // The second back exits the process with status 0, which exitStatus catches.
        assertEquals(0, exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, null)));
    }
}
