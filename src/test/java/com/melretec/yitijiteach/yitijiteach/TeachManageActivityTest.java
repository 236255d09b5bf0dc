/*
 * Tests the daily routine screen: its time slots and numbered materials, the calendar with marked
 * dates, previews of audio, video and PDF, and removing a material. Static helpers let other tests
 * start and read screens. open stores the class and service ids, starts the screen, keeps its
 * controller in the static started list and runs the looper 500 ms; routine then waits until the
 * schedule or the no-task text shows. Because the started list and the events subscriber are
 * static and shared, closeAll runs after every test. It destroys each started screen, unregisters
 * the subscriber and clears the recorded types.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.*;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeachManageActivityTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();
    /**
     * ISO yyyy-MM-dd, the same form the screen stores under calendar_date.
     */
    static final String TODAY = LocalDate.now().toString();
    /**
     * Cleared by closeAll, so each test starts with no screens left from earlier tests.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();
    static final Events events = new Events();

    public static class Events {
        /**
         * Event types in posting order, kept while the subscriber is registered.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            types.add(event.getType());
        }
    }

    /** Starts a screen as its caller does, with the class and service the teacher's login stored. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        SPUtils.putString(Global.getInstance(), "classes_id", "10");
        SPUtils.putString(Global.getInstance(), "service_id", "1");
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller.get();
    }

    static TeachManageActivity routine(String date, ArrayList<String> dateList) {
        TeachManageActivity tm = open(TeachManageActivity.class, new Intent().putExtra("selectDate", date).putExtra("dateList", dateList));
        // Either condition ends the wait, so this serves days with slots and days with no task.
        waitFor(() -> tm.gvTeachmanageSchedule.getCount() > 0 || tm.tvCurdayTask.getVisibility() == View.VISIBLE);
        return tm;
    }

    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> texts(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static GridView details(TeachManageActivity tm, int slot) {
        // Each slot row holds its own nested grid of materials.
        return row(tm.gvTeachmanageSchedule, slot).findViewById(R.id.gv_teachmanage_scheduleDetail);
    }

    static MediaPlayer player(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there and not on a superclass.
        Field field = screen.getClass().getDeclaredField("m_MediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(screen);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        closeAll();
    }

    static void closeAll() {
        idle(); // lets ButterKnife's click debounce, which all screens share, clear itself
        for (ActivityController<?> controller : started) {
            // Each started screen goes through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        started.clear();
        EventBus.getDefault().unregister(events);
        events.types.clear();
    }

    @Test
    public void showsTheSlotsOfTheDateWithNumberedMaterialsOrNoTask() {
        TeachManageActivity tm = routine("2024-05-06", null);
        assertEquals("2024-05-06 星期一", tm.tvTeachmanageDate.getText().toString());
        assertEquals(Arrays.asList("08:30-09:00", "14:00-14:30"), texts(tm.gvTeachmanageSchedule, R.id.tv_schedule_time));
        assertEquals(Arrays.asList("晨读", "音乐"), texts(tm.gvTeachmanageSchedule, R.id.tv_schedule_content));
        // Slot 1's materials are numbered from 1 with a "、 " after the number.
        assertEquals(Arrays.asList("1、 早安歌", "2、 认识形状"), texts(details(tm, 1), R.id.tv_schedule_detail_content));
        assertEquals(View.GONE, tm.tvCurdayTask.getVisibility());
        TeachManageActivity empty = routine("2024-05-07", null);
        // 2024-05-07 has no task, so the schedule grid is gone.
        assertEquals(View.GONE, empty.gvTeachmanageSchedule.getVisibility());
    }

    @Test
    public void calendarPagesMonthsMarksScheduledDatesAndLoadsThePickedDay() {
        LocalDate today = LocalDate.now(), next = today.plusMonths(1);
        // Day 1 is marked unless today is the 1st or 2nd, in which case day 3 is marked, so
        // neither the marked day nor the day after it is today; for example, if today is the 2nd,
        // days 3 and 4 are checked.
        LocalDate marked = today.withDayOfMonth(today.getDayOfMonth() <= 2 ? 3 : 1);
        TeachManageActivity tm = routine("2024-05-06", new ArrayList<>(Arrays.asList(marked.toString())));
        tm.ivTeachmanageCalender.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView month = dialog.findViewById(R.id.currentMonth);
        dialog.findViewById(R.id.nextMonth).performClick();
        assertEquals(next.getYear() + "-" + next.getMonthValue() + "\t", month.getText().toString());
        dialog.findViewById(R.id.prevMonth).performClick();
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "\t", month.getText().toString());

        GridView grid = (GridView) ((ViewFlipper) dialog.findViewById(R.id.flipper)).getCurrentView();
        int first = ((CalendarAdapter) grid.getAdapter()).getStartPositon() - 7;
        // Day d sits at first + d - 1: the marked day has a background and the day after has none.
        assertNotNull(row(grid, first + marked.getDayOfMonth() - 1).findViewById(R.id.tvtext).getBackground());
        assertNull(row(grid, first + marked.getDayOfMonth()).findViewById(R.id.tvtext).getBackground());
        grid.performItemClick(null, first - 1, 0); // a day of the month before is not taken
        assertTrue(dialog.isShowing());
        // Picking today closes the dialog, stores the date and reloads today's routine.
        grid.performItemClick(null, first + today.getDayOfMonth() - 1, 0);
        assertFalse(dialog.isShowing());
        assertEquals(TODAY, SPUtils.getString(Global.getInstance(), "calendar_date", ""));
        assertTrue(tm.tvTeachmanageDate.getText().toString().startsWith(TODAY + " "));
        waitFor(() -> texts(tm.gvTeachmanageSchedule, R.id.tv_schedule_content).equals(Arrays.asList("入园", "集体教学")));
    }

    @Test
    public void previewPlaysAudioInTheFloatingPlayerAndOpensVideoAndPdf() throws Exception {
        TeachManageActivity tm = routine(TODAY, null);
        // Slot 0's first material is audio and plays in the floating player; each idle lets the
        // click debounce clear so the next click on the play button counts.
        details(tm, 0).performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, tm.mediaView.getVisibility());
        assertEquals("早安歌", tm.ivName.getText().toString());
        MediaPlayer player = player(tm);
        waitFor(player::isPlaying);
        tm.ivPlay.performClick();
        assertFalse(player.isPlaying());
        idle();
        tm.ivPlay.performClick();
        assertTrue(player.isPlaying());
        idle();
        tm.ivClose.performClick();
        assertEquals(View.GONE, tm.mediaView.getVisibility());
        assertFalse(player.isPlaying());

        // Slot 1's first material opens the video player and its second opens PdfActivity, each
        // with a URL on the test server.
        details(tm, 1).performItemClick(null, 0, 0);
        Intent video = shadowOf(tm).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(app.server.getBaseUrl() + "/media/clip.mp4", video.getStringExtra("videoUrl"));
        assertEquals("洗手歌", video.getStringExtra("videoName"));
        details(tm, 1).performItemClick(null, 1, 0);
        Intent pdf = shadowOf(tm).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(app.server.getBaseUrl() + "/media/book.pdf", pdf.getStringExtra("pdfUrl"));
    }

    @Test
    public void removingAMaterialReloadsTheRoutineWithoutItAndTellsTheHomeScreen() {
        EventBus.getDefault().register(events);
        TeachManageActivity tm = routine(TODAY, null);
        // Clicks the close button on slot 0's second material, then waits for the reload that
        // leaves one material.
        row(details(tm, 0), 1).findViewById(R.id.iv_schedule_detail_close).performClick();
        waitFor(() -> details(tm, 0).getCount() == 1);
        assertEquals(Arrays.asList("1、 早安歌"), texts(details(tm, 0), R.id.tv_schedule_detail_content));
        // 79 after each load; the removal posts 79 and 127, and 127 reloads.
        assertEquals(Arrays.asList(79, 79, 127, 79), events.types);
    }
}
