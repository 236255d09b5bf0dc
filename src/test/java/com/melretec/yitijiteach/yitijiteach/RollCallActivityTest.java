/*
 * Drives the roll-call screen under Robolectric against the test server in AppTestSupport. It
 * checks the children listed for a teacher and date, their sign-in icons, the sign-in request and
 * the event it posts, the calendar dialog, and how the adapter recycles rows. Each screen test
 * calls start, which stores the teacher id, launches the activity with a selectDate extra and runs
 * the main looper, then waits for the grid to fill. Cells are built fresh through the adapter, so
 * assertions see what the adapter draws and not a view left over on screen. Only the sign-in test
 * subscribes to EventBus, and the @After method removes that subscription.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melretec.yitijiteach.yitijiteach.adapter.RollCallAdapter;
import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;
import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RollCallActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    /**
     * Filled in posting order by onEvent, but only while the test is registered on the default
     * EventBus.
     */
    private final List<BaseEvent> events = new ArrayList<>();
    /**
     * Uses the same TimeUtil format as the screen, so it can be compared directly with the shown
     * date and the stored calendar_date.
     */
    private final String today = TimeUtil.getCurrentDay(TimeUtil.dateFormatYMD);
    private RollCallActivity activity;
    private GridView grid;

    @Subscribe
    public void onEvent(BaseEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        // Only some tests register, so the check avoids unregistering a subscriber that was never
        // added.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** As the home screen starts it, behind the login that stored the teacher's id. */
    private void start(String teacherId, String date) {
        // Both keys get the same id, so whichever one the screen reads names this teacher.
        SPUtils.putString(Global.getInstance(), "account_id", teacherId);
        SPUtils.putString(Global.getInstance(), "teacher_id", teacherId);
        Intent intent = new Intent(Global.getInstance(), RollCallActivity.class).putExtra("selectDate", date);
        // setup() runs the activity through create, start, resume and visible before the grid is
        // looked up.
        activity = Robolectric.buildActivity(RollCallActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.gv_rollCall);
        // Moves the paused main looper clock 600 ms ahead, so work the screen posts with a delay
        // in that window runs before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View cell(int position) {
        // A null convertView forces a new row, so nothing from an earlier draw carries over.
        return grid.getAdapter().getView(position, null, grid);
    }

    private int status(int position) {
        // The shadow drawable records the resource it was inflated from, so the icon can be
        // compared with an R.mipmap id.
        return shadowOf(((ImageView) cell(position).findViewById(R.id.iv_rollcall_status)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int position) {
        // Fires the grid's item click listener as a tap on that position would.
        grid.performItemClick(cell(position), position, 0);
    }

    private static void waitForToast(String text) {
        // Polls until the newest toast has this text, since the server reply that triggers it
        // comes asynchronously.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheDaysChildrenWithTheSignedOnesMarked() {
        // For teacher 2 on this date the server lists two children: the first is signed in and the
        // second is not.
        start("2", "2024-05-06");
        waitFor(() -> grid.getCount() == 2);
        assertEquals("幼儿点名", text(R.id.tv_global_title));
        assertEquals("2024-05-06 星期一", text(R.id.tv_teachmanage_date));
        assertEquals("乐乐", ((TextView) cell(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.mipmap.icon_select, status(0));
        assertEquals(R.mipmap.iv_main_photo, status(1));
        // The home button finishes the screen.
        activity.findViewById(R.id.iv_global_gohome).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks on the next loop
    }

    @Test
    public void englishTitleAndAnUnknownTeachersRefusal() {
        // The language is stored before start because the title is read when the screen is
        // created.
        SPUtils.putString(Global.getInstance(), "language", "en");
        start("9", today);
        waitForToast("教师不存在");
        assertEquals("Roll Call", text(R.id.tv_global_title));
        // After the refusal the grid stays empty.
        assertEquals(0, grid.getCount());
    }

    @Test
    public void tappingAnUnsignedChildSignsItInOnce() {
        // Registered before start, so any event posted while loading would be counted as well; the
        // assertions show only the sign-in posts one.
        EventBus.getDefault().register(this);
        start("1", today);
        waitFor(() -> grid.getCount() == 3);
        assertEquals(R.mipmap.icon_select, status(0));
        tap(1);
        waitForToast("签到成功");
        assertEquals(R.mipmap.icon_select, status(1));
        assertEquals(1, events.size());
        // A successful sign-in posts one event of type 163 whose Bundle carries record_type "3".
        assertEquals(163, events.get(0).getType());
        assertEquals("3", ((Bundle) events.get(0).getT()).getString("record_type"));

        // Child 0 is already signed, so the toast appears at once and no request is made.
        tap(0);
        assertEquals("已签到，无需重复签到!", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the sign-in for child 2 fails, its icon stays unsigned and no
        // second event is posted.
        support.server.stop();
        tap(2);
        waitForToast("请求失败，请尝试重新签到!");
        assertEquals(R.mipmap.iv_main_photo, status(2));
        assertEquals(1, events.size());
    }

    @Test
    public void theCalendarPagesMonthsAndATapOnADayReloadsThatDay() {
        // On this past date child 0 is unsigned; the same child shows as signed once the calendar
        // reloads today.
        start("1", "2024-05-06");
        waitFor(() -> grid.getCount() == 3);
        assertEquals(R.mipmap.iv_main_photo, status(0));
        activity.findViewById(R.id.iv_teachmanage_calender).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView month = dialog.findViewById(R.id.currentMonth);
        ViewFlipper flipper = dialog.findViewById(R.id.flipper);
        // The dialog opens on the current month; month() builds the same label.
        assertEquals(month(0), month.getText().toString());
        dialog.findViewById(R.id.nextMonth).performClick();
        assertEquals(month(1), month.getText().toString());
        dialog.findViewById(R.id.prevMonth).performClick();
        // After prev brings the view back to the current month, a rightward fling (x from 100 to
        // 300) shows the month before and a leftward one goes forward again.
        fling(flipper.getCurrentView(), 100, 300);
        assertEquals(month(-1), month.getText().toString());
        fling(flipper.getCurrentView(), 300, 100);
        assertEquals(month(0), month.getText().toString());

        GridView days = (GridView) flipper.getCurrentView();
        CalendarAdapter adapter = (CalendarAdapter) days.getAdapter();
        // Neither this cell nor position 0 is taken as a date: the dialog stays open and the shown
        // date is unchanged.
        days.performItemClick(null, adapter.getEndPosition() - 6, 0);
        days.performItemClick(null, 0, 0);
        assertTrue(dialog.isShowing());
        assertEquals("2024-05-06 星期一", text(R.id.tv_teachmanage_date));

        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // getStartPositon() - 7 is treated as the cell of day 1; for example, with it at 3 and
        // today the 6th, today's cell is 3 + 6 - 1 = 8.
        days.performItemClick(null, adapter.getStartPositon() - 7 + day - 1, 0);
        assertFalse(dialog.isShowing());
        assertTrue(text(R.id.tv_teachmanage_date).startsWith(today + " "));
        // A picked day closes the dialog, updates the header and is stored under calendar_date.
        assertEquals(today, SPUtils.getString(Global.getInstance(), "calendar_date", ""));
        waitFor(() -> status(0) == R.mipmap.icon_select);
    }

    @Test
    public void aRecycledRowOfAnUncheckedChildShowsNoBadge() {
        // The two StudentInfo values differ in their boolean and the field after it; the first
        // draws the yellow badge and the second draws none.
        RollCallAdapter adapter = new RollCallAdapter(Global.getInstance(), Arrays.asList(
                new StudentInfo("", today, "1", "乐乐", "", "1", "", "", "", "", "", "", true, "2", "", "", ""),
                new StudentInfo("", today, "2", "果果", "", "2", "", "", "", "", "", "", false, "0", "", "", "")));
        View row = adapter.getView(0, null, null);
        ImageView badge = row.findViewById(R.id.iv_morningcheck_default);
        assertEquals(R.mipmap.iv_morningcheck_yellow, shadowOf(badge.getDrawable()).getCreatedFromResId());
        // Giving the first row back as convertView makes the adapter reuse it, so the badge must
        // be cleared rather than left from child 0.
        assertSame(row, adapter.getView(1, row, null));
        assertNull(badge.getDrawable());
    }

    private static String month(int offset) {
        // Calendar.MONTH counts from zero, hence the +1; for example, offset -1 in January 2025
        // gives "2024-12" followed by a tab.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "\t";
    }

    private static void fling(View v, float fromX, float toX) {
        // A down, a midway move and an up over 40 ms along y = 100 make a horizontal swipe from
        // fromX to toX on the month view.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
