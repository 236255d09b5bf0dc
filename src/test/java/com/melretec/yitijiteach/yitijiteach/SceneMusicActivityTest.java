/*
 * Exercises the scene-music screen's three linked lists and its player. It reuses
 * StoryBookActivityTest's helpers to read row texts, click and run the looper, and check the usage
 * events that playback posts. Each test plays a track and then advances the main looper 60 seconds
 * so the track ends and the screen picks the next one.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.assertUsage;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.click;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SceneMusicActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Before
    public void setUp() {
        // Stored before each test, ahead of the screen's start.
        SPUtils.putString(Global.getInstance(), "service_id", "1");
    }

    @Test
    public void aFinishedTrackGoesOnToTheNextAndEachStopReportsSceneMusicTime() {
        SceneMusicActivity a = Robolectric.buildActivity(SceneMusicActivity.class).setup().get();
        waitFor(() -> rows(a.mLvThird).equals("早安歌,午睡曲"));
        assertEquals("晨间音乐,午睡音乐", rows(a.mLvFirst));
        assertEquals("起床,律动", rows(a.mLvSecond));
        a.mLvThird.performItemClick(null, 0, 0);
        // The private player is read by reflection; the same instance is checked after the track
        // changes.
        MediaPlayer player = ReflectionHelpers.getField(a, "m_MediaPlayer");
        waitFor(player::isPlaying);
        // Sixty seconds end the first track; events.get(1) is its usage report with use_time "60",
        // and the next row, 午睡曲, starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertUsage(support.events.get(1), "7", "41", "60");
        assertEquals("午睡曲", a.mIvName.getText().toString());
        waitFor(player::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into the second track, close stops it and reports use_time "2".
        click(a.mIvClose);
        assertFalse(player.isPlaying());
        assertUsage(support.events.get(2), "7", "41", "2");
    }

    @Test
    public void aTrackEndingAfterAVideoOfALongerListIsTappedGoesOnInItsOwnQueue() {
        SceneMusicActivity a = Robolectric.buildActivity(SceneMusicActivity.class).setup().get();
        waitFor(() -> rows(a.mLvThird).equals("早安歌,午睡曲"));
        // Category 1 lists only 午睡曲, which is then played, so its queue holds just that track.
        a.mLvFirst.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("午睡曲"));
        a.mLvThird.performItemClick(null, 0, 0);
        MediaPlayer player = ReflectionHelpers.getField(a, "m_MediaPlayer");
        waitFor(player::isPlaying);
        a.mLvFirst.performItemClick(null, 0, 0);
        waitFor(() -> rows(a.mLvThird).equals("早安歌,午睡曲"));
        a.mLvSecond.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("午睡曲,早操"));
        // Tapping row 1 of the longer list shown now does not replace the playing queue: after 60
        // seconds the player is on 午睡曲 again and playing.
        a.mLvThird.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("午睡曲", a.mIvName.getText().toString());
        waitFor(player::isPlaying);
    }
}
