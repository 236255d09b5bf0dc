/*
 * Drives MusicSourceActivity against the AppTestSupport rule's local server, using helpers from
 * TeachManageActivityTest and TeachSourceActivityTest (open, texts, materials, player, box,
 * events, started). The main test follows a session from start to end: answers build the category
 * tabs, picking a tab loads courses, a lesson click lists its materials, and an audio item plays.
 * Playback then advances through the materials, a PDF item opens PdfActivity, and saving the
 * ticked materials posts EventBus events. Another test covers a service whose answer has no
 * categories. close() hands every started activity to closeAll after each test.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static com.melretec.yitijiteach.yitijiteach.TeachManageActivityTest.*;
import static com.melretec.yitijiteach.yitijiteach.TeachSourceActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import java.time.Duration;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicSourceActivityTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void browsesPlaysOnAndSavesThroughItsOwnUrls() throws Exception {
        // The shared events collector records the type of each event posted during the test, and
        // these are checked once the save finishes.
        EventBus.getDefault().register(events);
        // Started with the extras TeachManageActivity gives, here for slot 1002 of today.
        MusicSourceActivity ms = open(MusicSourceActivity.class, new Intent().putExtra("date_day", TODAY).putExtra("from", "1").putExtra("schedule_id", "1002"));
        // The first answer builds the tabs and selects the last one, which loads its category.
        waitFor(() -> texts(ms.course, R.id.tv_courseName).equals(Arrays.asList("律动", "音乐")));
        // Index 1 is the last of the two tabs, so the first answer already loaded that tab's
        // category.
        assertEquals(1, ms.tlayoutCategory.getSelectedTabPosition());
        ms.tlayoutCategory.getTabAt(0).select();
        waitFor(() -> texts(ms.course, R.id.tv_courseName).equals(Arrays.asList("儿歌", "故事")));
        // Item 1 is the second lesson; its name, "第二课 小熊", is checked once its materials arrive.
        ms.lesson.performItemClick(null, 1, 0);
        waitFor(() -> materials(ms.material).equals(Arrays.asList("1、小熊绘本", "2、午睡曲")));
        assertEquals("第二课 小熊", ms.lessonName.getText().toString());

        // Item 1 is the audio material "午睡曲"; item 0 is the picture-book PDF.
        ms.material.performItemClick(null, 1, 0);
        MediaPlayer player = player(ms);
        waitFor(player::isPlaying);
        assertEquals("午睡曲", ms.ivName.getText().toString());
        // After the last material the list starts again at the first, passing over the PDF to the next audio.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("午睡曲", ms.ivName.getText().toString());
        // The player is still set to the server's song.mp3, so the same audio was loaded again
        // rather than the PDF.
        assertEquals(DataSource.toDataSource(app.server.getBaseUrl() + "/media/song.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        ms.material.performItemClick(null, 0, 0);
        assertEquals(PdfActivity.class.getName(), shadowOf(ms).getNextStartedActivity().getComponent().getClassName());

        // Ticks the checkbox of the second material, so the save has a selection to send.
        box(ms.material, 1).performClick();
        ms.tvMaterialSave.performClick();
        waitFor(ms::isFinishing);
        // Event types in the order they were posted, compared as a whole list.
        assertEquals(Arrays.asList(127, 79), events.types);
    }

    @Test
    public void anAnswerWithoutCategoriesShowsNoTabs() {
        // The local server answers this service id without categories.
        SPUtils.putString(Global.getInstance(), "service_id", "2"); // a service with no categories
        ActivityController<MusicSourceActivity> controller = Robolectric.buildActivity(MusicSourceActivity.class, new Intent()).setup();
        // Registered in started so close() tears it down like the activities from open.
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Waits until the loading dialog has hidden, which shows the answer has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, controller.get().tlayoutCategory.getTabCount());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void photoSourceOpens() {
        // An empty intent is enough for the photo screen to set up its category tab layout.
        PhotoSourceActivity photo = open(PhotoSourceActivity.class, new Intent());
        assertNotNull(photo.findViewById(R.id.tlayout_category));
        assertFalse(photo.isFinishing());
    }
}
