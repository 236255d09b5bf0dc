/*
 * Checks the circle-time board under Robolectric in Chinese and English. It covers four year
 * labels around the current year, the season pictures, dragging an item by a finger's offset, and
 * a reset that rebuilds the board. It also checks that each title-bar control finishes the board.
 * The language goes into saved preferences before each activity is built, and the year is read
 * from the device clock once per test instance.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleTimeActivityTest {

    /**
     * The current year that the labels are checked against: yearOne is year + 2, down to yearFour
     * at year - 1.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    private CircleTimeActivity start(String language) {
        // Saved before building, since the labels are already filled in when setup returns.
        SPUtils.putString(Global.getInstance(), "language", language);
        return Robolectric.buildActivity(CircleTimeActivity.class).setup().get();
    }

    private static String text(CircleTimeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int picture(CircleTimeActivity a, int id) {
        // Gives the resource id that the ImageView's drawable was loaded from, as Robolectric's
        // shadow records it.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends one finger gesture: a down at (10, 10), a move to (10 + dx, 10 + dy) 50 ms later, and
     * an up there at 60 ms. The view should end shifted by (dx, dy).
     */
    private static void drag(View v, float dx, float dy) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void chineseBoardShowsYearsAroundThisYearAndItsSeasonPictures() {
        CircleTimeActivity a = start("zh");
        assertEquals("坐圈时间", text(a, R.id.tv_global_title));
        // Chinese year labels carry the suffix 年.
        assertEquals((year + 2) + "年", text(a, R.id.tv_circle_yearOne));
        assertEquals((year + 1) + "年", text(a, R.id.tv_circle_yeartwo));
        assertEquals(year + "年", text(a, R.id.tv_circle_yearthree));
        assertEquals((year - 1) + "年", text(a, R.id.tv_circle_yearFour));
        // The Chinese board shows the iv_circle_* pictures, while the English board after reset
        // shows R.mipmap.spring and fall.
        assertEquals(R.mipmap.iv_circle_spring, picture(a, R.id.iv_circle_spring));
        assertEquals(R.mipmap.iv_circle_winter, picture(a, R.id.iv_circle_winter));
    }

    @Test
    public void itemsDragAndResetPutsTheEnglishBoardBack() {
        CircleTimeActivity a = start("en");
        assertEquals("Circle Time", text(a, R.id.tv_global_title));
        // English year labels are the bare number, with no 年.
        assertEquals(year + "", text(a, R.id.tv_circle_yearthree));
        View spring = a.findViewById(R.id.iv_circle_spring), may = a.findViewById(R.id.tv_circle_May);
        // Moves show up as translation: spring moves by (50, 30) and May by (-20, 40), and the
        // checks below look at one axis of each.
        drag(spring, 50, 30);
        drag(may, -20, 40);
        assertEquals(50, spring.getTranslationX(), 0.1);
        assertEquals(40, may.getTranslationY(), 0.1);

        // Reset replaces the views rather than zeroing the old ones. The earlier references are
        // therefore stale, and each check after it looks the view up again.
        a.findViewById(R.id.btn_circle_reset).performClick();
        View newSpring = a.findViewById(R.id.iv_circle_spring);
        assertNotSame(spring, newSpring);
        assertEquals(0, newSpring.getTranslationX(), 0);
        assertEquals(0, a.findViewById(R.id.tv_circle_May).getTranslationY(), 0);
        assertEquals(R.mipmap.spring, picture(a, R.id.iv_circle_spring));
        assertEquals(R.mipmap.fall, picture(a, R.id.iv_circle_fall));
        // The year labels are rebuilt too, with the top one still two years ahead.
        assertEquals((year + 2) + "", text(a, R.id.tv_circle_yearOne));
    }

    @Test
    public void everyTitleBarControlClosesTheBoard() {
        // Each control gets a fresh board, since the previous one is already finishing.
        for (int id : new int[]{R.id.iv_global_logo, R.id.tv_global_back, R.id.iv_global_back, R.id.iv_global_gohome}) {
            CircleTimeActivity a = start("zh");
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
