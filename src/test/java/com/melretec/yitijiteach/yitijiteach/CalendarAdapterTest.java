/*
 * Checks the calendar adapter's grid for a month: where the first and last days sit, how jumping
 * months rolls over years, and that only scheduled days of the shown month get a background.
 * Positions include a first row of 7 cells ahead of the 42 day cells.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melretec.yitijiteach.yitijiteach.calendar.CalendarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * jumpMonth shifts the shown month away from the given date. The other fixed arguments are 0
     * and null.
     */
    private CalendarAdapter month(int jumpMonth, int year, int month, int day) {
        return new CalendarAdapter(context, context.getResources(), jumpMonth, 0, year, month, day, null);
    }

    @Test
    public void positionsFrameTheMonthAsTheCallersTestThem() {
        // March 2024 starts on a Friday (column 5) and has 31 days.
        CalendarAdapter adapter = month(0, 2024, 3, 15);
        // Counting Sunday as column 0, 1 March is at 7 + 5 = 12.
        int first = 7 + 5;
        // The start and end positions lie 7 beyond the day cells, at 19 and 49.
        assertEquals(first + 7, adapter.getStartPositon());
        assertEquals(first + 30 + 7, adapter.getEndPosition());
        // The day number is the part before the first dot.
        assertEquals("1", adapter.getDateByClickItem(first).split("\\.")[0]);
        assertEquals("31", adapter.getDateByClickItem(first + 30).split("\\.")[0]);
        // The cell before the first is the last day of February (a leap year).
        assertEquals("29", adapter.getDateByClickItem(first - 1).split("\\.")[0]);
        // 7 plus 42 cells is six full weeks, whatever the month's length.
        assertEquals(7 + 42, adapter.getCount());
    }

    @Test
    public void jumpingRollsOverYears() {
        // December 2024 plus one month is January 2025, and January 2024 minus 13 months is
        // December 2022.
        CalendarAdapter next = month(1, 2024, 12, 1);
        assertEquals("2025", next.getShowYear());
        assertEquals("1", next.getShowMonth());
        CalendarAdapter back = month(-13, 2024, 1, 1);
        assertEquals("2022", back.getShowYear());
        assertEquals("12", back.getShowMonth());
    }

    @Test
    public void marksScheduledDaysOfTheShownMonthOnly() {
        CalendarAdapter adapter = month(0, 2024, 3, 15);
        // Holds a zero-padded March date, an April date and a non-date. Only 5 March should be
        // marked, and the malformed entry must not throw.
        adapter.setScheduleList(Arrays.asList("2024-03-05", "2024-4-5", "bad"));
        // 5 March is four cells after 1 March: 12 + 4 = 16.
        int fifth = 7 + 5 + 4;
        int sixth = fifth + 1;
        FrameLayout parent = new FrameLayout(context);
        TextView marked = adapter.getView(fifth, null, parent).findViewById(R.id.tvtext);
        TextView plain = adapter.getView(sixth, null, parent).findViewById(R.id.tvtext);
        // A marked day gets a background drawable, and an unmarked day has none.
        assertNotNull(marked.getBackground());
        assertNull(plain.getBackground());
    }
}
