/*
 * Robolectric tests for the material picker that opens from the routine screen's "select course"
 * button on slot 0. Each test builds today's routine with routine(TODAY, null) and opens the
 * picker through fromRoutine, which waits until the first material list has loaded. The tests then
 * cover three things: browsing category tabs, courses and lessons; previewing an audio inline or
 * opening a video or PDF in its own screen; and saving ticked materials into the slot. Media URLs
 * are checked against the base URL of the server held by the app rule, and closeAll runs after
 * every test.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static com.melretec.yitijiteach.yitijiteach.TeachManageActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TeachSourceActivityTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @After
    public void close() {
        // @After runs even when the test fails, so this shared cleanup happens whatever the
        // outcome.
        closeAll();
    }

    /**
     * Gives the tv_material text of each row in list order; labels are numbered from 1 with "、",
     * as in "1、早安歌".
     */
    static List<String> materials(ListView material) {
        return texts(material, R.id.tv_material);
    }

    /**
     * Gives the tick box of the row at position; the tests tick it with performClick, just as a
     * tap would.
     */
    static CheckBox box(ListView material, int position) {
        return row(material, position).findViewById(R.id.cb_material);
    }

    /** Opens the screen as "select course" on slot 0 (1001) of today's routine does. */
    static TeachSourceActivity fromRoutine(TeachManageActivity tm) {
        // The click makes tm start an activity. getNextStartedActivity takes that intent, and open
        // launches the picker with it, so the picker gets exactly the extras the routine sent.
        row(tm.gvTeachmanageSchedule, 0).findViewById(R.id.tv_selectCourse).performClick();
        TeachSourceActivity ts = open(TeachSourceActivity.class, shadowOf(tm).getNextStartedActivity());
        // The lists load from the server after the screen opens, so without this wait the
        // assertions could see an empty material list.
        waitFor(() -> ts.material.getCount() > 0);
        return ts;
    }

    @Test
    public void selectCourseShowsTheCoursesLessonsAndMaterialsOfTheChosenOnes() {
        TeachSourceActivity ts = fromRoutine(routine(TODAY, null));
        // The intent carries the routine's date, from = 1 and the slot's schedule id 1001.
        assertEquals(TODAY + " 1 1001", ts.dateDay + " " + ts.from + " " + ts.scheduleId);
        // By default the first tab is selected and its first course shows. That course's first
        // lesson is chosen, its name fills the header, and its materials fill the list.
        assertEquals(2, ts.tlayoutCategory.getTabCount());
        assertEquals(Arrays.asList("儿歌", "故事"), texts(ts.course, R.id.tv_courseName));
        assertEquals(Arrays.asList("1、第一课 早安", "2、第二课 小熊"), texts(ts.lesson, R.id.tv_lessonName));
        assertEquals("第一课 早安", ts.lessonName.getText().toString());
        assertEquals(Arrays.asList("1、早安歌", "2、洗手歌"), materials(ts.material));

        // Changing tab reloads the course list, so the test waits for the new course names. The
        // materials are then those of 早操's lesson, the first lesson of the first course there.
        ts.tlayoutCategory.getTabAt(1).select();
        waitFor(() -> texts(ts.course, R.id.tv_courseName).equals(Arrays.asList("律动", "音乐")));
        assertEquals(Arrays.asList("1、早操", "2、数字书"), materials(ts.material));
        // Clicking course 1 (音乐) loads its only lesson, 午睡曲, whose materials are 早安歌 and 午睡曲.
        ts.course.performItemClick(null, 1, 0);
        waitFor(() -> texts(ts.lesson, R.id.tv_lessonName).equals(Arrays.asList("1、午睡曲")));
        assertEquals(Arrays.asList("1、早安歌", "2、午睡曲"), materials(ts.material));
        ts.tlayoutCategory.getTabAt(0).select();
        waitFor(() -> texts(ts.course, R.id.tv_courseName).equals(Arrays.asList("儿歌", "故事")));
        // Clicking lesson 1 of the first course changes both the material list and the header
        // name.
        ts.lesson.performItemClick(null, 1, 0);
        waitFor(() -> materials(ts.material).equals(Arrays.asList("1、小熊绘本", "2、午睡曲")));
        assertEquals("第二课 小熊", ts.lessonName.getText().toString());
    }

    @Test
    public void previewPlaysAudioThenTheNextMaterialAndOpensVideoAndPdf() throws Exception {
        TeachSourceActivity ts = fromRoutine(routine(TODAY, null));
        // An audio row plays in the inline mediaView instead of starting another screen.
        ts.material.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, ts.mediaView.getVisibility());
        MediaPlayer player = player(ts);
        waitFor(player::isPlaying);
        // At the end of the track the next audio of the list plays: the video 洗手歌 is passed over, back to 早安歌.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 洗手歌 is skipped because it is a video, so the next audio after 早安歌 wraps back to 早安歌. The
        // same name and song.mp3 source therefore show again.
        assertEquals("早安歌", ts.ivName.getText().toString());
        assertEquals(DataSource.toDataSource(app.server.getBaseUrl() + "/media/song.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        // A video row starts VideoPlayerActivity and passes the material name as videoName.
        ts.material.performItemClick(null, 1, 0);
        Intent video = shadowOf(ts).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("洗手歌", video.getStringExtra("videoName"));
        // The PDF material 小熊绘本 is only in lesson 2, so the test switches lesson to reach it. Its
        // pdfUrl is the server base plus /media/book.pdf.
        ts.lesson.performItemClick(null, 1, 0);
        waitFor(() -> materials(ts.material).equals(Arrays.asList("1、小熊绘本", "2、午睡曲")));
        ts.material.performItemClick(null, 0, 0);
        Intent pdf = shadowOf(ts).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(app.server.getBaseUrl() + "/media/book.pdf", pdf.getStringExtra("pdfUrl"));
    }

    @Test
    public void savingTickedMaterialsAddsThemToTheSlotAndAFailureStays() {
        // Registering events on the default bus lets the test check which event types the routine
        // and the save posted, in order.
        EventBus.getDefault().register(events);
        TeachManageActivity tm = routine(TODAY, null);
        TeachSourceActivity ts = fromRoutine(tm);
        // The save button stays hidden until at least one box is ticked.
        assertEquals(View.GONE, ts.tvMaterialSave.getVisibility());
        box(ts.material, 0).performClick(); // 早安歌 is in the slot already
        assertEquals(View.VISIBLE, ts.tvMaterialSave.getVisibility());
        ts.tvMaterialSave.performClick();
        // Saving a material the slot already holds gives the "素材已在课表中" toast and keeps the picker
        // open, so the user can change the selection.
        waitFor(() -> "素材已在课表中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ts.isFinishing());

        idle();
        // The second tick adds 洗手歌. After the save, the slot's list ends with 洗手歌 after the
        // entries it already held, with 早安歌 only once, and the picker finishes.
        box(ts.material, 1).performClick();
        ts.tvMaterialSave.performClick();
        waitFor(() -> details(tm, 0).getCount() == 3);
        assertEquals(Arrays.asList("1、 早安歌", "2、 午睡曲", "3、 洗手歌"), texts(details(tm, 0), R.id.tv_schedule_detail_content));
        assertTrue(ts.isFinishing());
        // 79 after each routine load; the save posts 127 (the routine reloads) and 79.
        assertEquals(Arrays.asList(79, 127, 79, 79), events.types);
    }
}
