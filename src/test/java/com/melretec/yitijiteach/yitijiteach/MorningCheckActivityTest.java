/*
 * Robolectric tests that fill the local database with children and then check what the
 * morning-check screen shows, and that its title bar works. Each test writes its rows with store
 * before it builds the activity, so the data is in place at setup. The grid's rows are inflated
 * straight from its adapter. picture then reads which drawable resource each row's image was
 * created from. The second test sets the language preference first, then checks the English title
 * and that each title-bar control finishes the screen.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.db.StudentInfo;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.LiteOrmDBUtil;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MorningCheckActivityTest {

    /** A child as the home screen stores it from the server's student list and its checks. */
    static void store(String sid, String name, String sex, String level, String water, String poo, String pee) {
        // The flag after the empty string is false only for level "0". In the first test, levels
        // "1", "2" and "3" give the green, yellow and red badges, and level "0" gives the default
        // badge.
        LiteOrmDBUtil.insert(new StudentInfo("all", "2024-05-06", sid, name, "", sex, "2019-03-01", "", "-", "-", "3",
                "", !"0".equals(level), level, water, poo, pee));
    }

    static int picture(View row, int id) {
        // Reads the resource id through Robolectric's drawable shadow, so it only identifies
        // images that were set from a resource.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyStoredChildShowsTheBadgeOfItsCheckLevel() {
        store("101", "小明", "1", "1", "0", "0", "0");
        store("102", "小红", "2", "2", "0", "0", "0");
        // An empty sex is stored on purpose; the expected photos below show it ends up with the
        // girl picture.
        store("103", "小刚", "", "3", "0", "0", "0");
        store("104", "乐乐", "0", "0", "0", "0", "0");
        MorningCheckActivity a = Robolectric.buildActivity(MorningCheckActivity.class).setup().get();
        assertEquals("晨检详情", ((TextView) a.findViewById(R.id.tv_global_title)).getText().toString());
        GridView grid = a.findViewById(R.id.gv_morningCheck);
        assertEquals(4, grid.getCount());
        int[] badges = {R.mipmap.iv_morningcheck_green, R.mipmap.iv_morningcheck_yellow, R.mipmap.iv_morningcheck_red,
                R.mipmap.iv_morningcheck_default};
        // Expected photos by sex: "1" and "0" show the boy picture, "2" and "" show the girl
        // picture.
        int[] photos = {R.mipmap.boy, R.mipmap.girl, R.mipmap.girl, R.mipmap.boy};
        for (int i = 0; i < 4; i++) {
            // Passing a null convertView makes the adapter inflate a fresh row for each position.
            View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(badges[i], picture(row, R.id.iv_morningcheck_default));
            assertEquals(photos[i], picture(row, R.id.iv_morningCheck_photo));
        }
        assertEquals("小刚", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_morningCheck_cnName)).getText().toString());
    }

    @Test
    public void englishTitleAndEveryTitleBarControlCloses() {
        // Stored before the activity is built, so the activity picks up "en" when it sets its
        // title.
        SPUtils.putString(Global.getInstance(), "language", "en");
        for (int id : new int[]{R.id.iv_global_logo, R.id.tv_global_back, R.id.iv_global_back, R.id.iv_global_gohome}) {
            // A fresh activity is built for each control, because each click finishes the one
            // before.
            MorningCheckActivity a = Robolectric.buildActivity(MorningCheckActivity.class).setup().get();
            assertEquals("Morning check details", ((TextView) a.findViewById(R.id.tv_global_title)).getText().toString());
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
            // Runs the main looper's queued work so the finish completes before the next activity
            // is built.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
