/*
 * Checks the self-care screen under Robolectric: children written into local storage through the
 * shared store helper must appear as grid cells with their name, their water, pee and poo counts,
 * and a boy or girl picture. In English the title bar reads " Self Care" and each of its four
 * controls finishes the screen. Each test sets the storage or language the screen reads before it
 * builds the activity.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melretec.yitijiteach.yitijiteach.MorningCheckActivityTest.picture;
import static com.melretec.yitijiteach.yitijiteach.MorningCheckActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CareSelfActivityTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void everyStoredChildShowsItsWaterPeeAndPooCounts() {
        // As the assertions below read them, the fifth, sixth and seventh values come back as the
        // water, poo and pee counts (3, 1 and 2 for 小明). A third value of 1 or 2 gives the boy or
        // girl picture.
        store("101", "小明", "1", "1", "3", "1", "2");
        store("102", "小红", "2", "0", "0", "0", "4");
        CareSelfActivity a = Robolectric.buildActivity(CareSelfActivity.class).setup().get();
        assertEquals("照顾自己", text(a.getWindow().getDecorView(), R.id.tv_global_title));
        GridView grid = a.findViewById(R.id.gv_morningCheck);
        // Two stored children give exactly two cells.
        assertEquals(2, grid.getCount());
        // Cells are asked of the adapter directly with a null convertView, so each one is freshly
        // inflated and can be read without a layout pass.
        View first = grid.getAdapter().getView(0, null, grid), second = grid.getAdapter().getView(1, null, grid);
        assertEquals("小明", text(first, R.id.tv_careself_cnName));
        assertEquals("3", text(first, R.id.tv_careself_water));
        assertEquals("2", text(first, R.id.tv_careself_pee));
        assertEquals("1", text(first, R.id.tv_careself_poo));
        assertEquals("4", text(second, R.id.tv_careself_pee));
        assertEquals(R.mipmap.boy, picture(first, R.id.iv_careself_photo));
        assertEquals(R.mipmap.girl, picture(second, R.id.iv_careself_photo));
    }

    @Test
    public void englishTitleAndEveryTitleBarControlCloses() {
        // Saved before any activity is built, because the title is already filled in when setup
        // returns.
        SPUtils.putString(Global.getInstance(), "language", "en");
        // Each control gets a fresh activity, since the one before it is already finishing.
        for (int id : new int[]{R.id.iv_global_logo, R.id.tv_global_back, R.id.iv_global_back, R.id.iv_global_gohome}) {
            CareSelfActivity a = Robolectric.buildActivity(CareSelfActivity.class).setup().get();
            // The leading space is part of the expected English title.
            assertEquals(" Self Care", text(a.getWindow().getDecorView(), R.id.tv_global_title));
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
            // Drains the main looper so that work queued by the finish runs before the next
            // activity is built.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
