/*
 * Checks two TimeUtil helpers: the weekday label for a yyyy-MM-dd date, whose language follows the
 * "language" preference, and whether the current clock minute lies inside an hour-minute range.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void weekLabelFollowsTheLanguage() {
        assertEquals("星期五", TimeUtil.getWeekNumber("2024-03-15", TimeUtil.dateFormatYMD));
        // With "en" stored, the same Friday reads "Friday". The last check shows that an
        // unparseable string gives an empty label rather than an exception.
        SPUtils.putString(Global.getInstance(), "language", "en");
        assertEquals("Friday", TimeUtil.getWeekNumber("2024-03-15", TimeUtil.dateFormatYMD));
        assertEquals("", TimeUtil.getWeekNumber("not a date", TimeUtil.dateFormatYMD));
    }

    @Test
    public void timeScopeIncludesItsEndsAndNothingOutside() {
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);
        int m = now.get(Calendar.MINUTE);
        // A range that starts and ends on the current minute counts as inside, so both ends are
        // inclusive.
        assertTrue(TimeUtil.isCurrentInTimeScope(h, m, h, m));
        assertTrue(TimeUtil.isCurrentInTimeScope(0, 0, 23, 59));
        // later is now plus two minutes, counted from midnight. For example, 13:58 gives 838 + 2 =
        // 840, which is 14:00. Near midnight, later reaches 1440 and the check is skipped.
        int later = h * 60 + m + 2;
        assertFalse(later < 24 * 60 && TimeUtil.isCurrentInTimeScope(later / 60, later % 60, 23, 59));
    }
}
