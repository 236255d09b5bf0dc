/*
 * Exercises the story-book screen's three-level browsing, its status views and its floating audio
 * player against the test server. The package-private static helpers here are also imported by
 * SceneMusicActivityTest: rows reads list texts, click runs the looper after a click, and
 * assertUsage checks a usage event. shown and shownText read which child of a status frame is
 * visible, and deadServer gives an address that refuses connections. The service id is stored
 * before each screen starts.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoryBookActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Before
    public void setUp() {
        SPUtils.putString(Global.getInstance(), "service_id", "1");
    }

    /** The row texts of a list, as its adapter draws them. */
    static String rows(ListView list) {
        // Row views are taken to be TextViews; rows are joined with commas, and an empty adapter
        // gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        return sb.toString();
    }

    /** What the status layout around content shows: content itself, or its loading, empty or retry view. */
    static View shown(View content) {
        // The content, its loading, empty and retry views are siblings in one frame, and only the
        // visible one counts; null if none is visible.
        ViewGroup frame = (ViewGroup) content.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) return frame.getChildAt(i);
        }
        return null;
    }

    static String shownText(View content) {
        View view = shown(content);
        // A visible view that is not a TextView, such as the content itself, gives "".
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The address of a loopback port nothing listens on. */
    static String deadServer() throws Exception {
        // Port 0 lets the system pick a free loopback port; the socket closes on return, so
        // requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    static void click(View view) {
        view.performClick();
        // Running the looper after the click runs posted work and lets the click debounce clear
        // before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertUsage(BaseEvent<?> event, String recordType, String categoryId, String seconds) {
        // Every usage check expects type 163 and schedule_type "3"; the record type, category and
        // seconds vary by screen.
        assertEquals(163, event.getType());
        Bundle bundle = (Bundle) event.getT();
        assertEquals(recordType, bundle.getString("record_type"));
        assertEquals("3", bundle.getString("schedule_type"));
        assertEquals(categoryId, bundle.getString("category_id"));
        assertEquals(seconds, bundle.getString("use_time"));
    }

    @Test
    public void browsesCategoriesSubCategoriesAndTheirItems() {
        StoryBookActivity a = Robolectric.buildActivity(StoryBookActivity.class).setup().get();
        // At start the first category and its first subcategory are selected, so the subcategory
        // column is visible.
        waitFor(() -> rows(a.mLvThird).equals("小熊绘本,洗手歌"));
        assertEquals("童话故事,睡前故事,成语故事", rows(a.mLvFirst));
        assertEquals(View.VISIBLE, a.mLayoutSecond.getVisibility());
        assertEquals("经典童话,寓言", rows(a.mLvSecond));
        // Picking subcategory 1 reloads only the item column.
        a.mLvSecond.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("午睡曲,早安歌"));
        // Category 1 has no subcategories: the column hides and the items load straight from the
        // category.
        a.mLvFirst.performItemClick(null, 1, 1);
        assertEquals(View.GONE, a.mLayoutSecond.getVisibility());
        waitFor(() -> rows(a.mLvThird).equals("早安歌,数字书"));
    }

    @Test
    public void playsPausesAndClosesAnAudioItemPostingItsTime() {
        StoryBookActivity a = Robolectric.buildActivity(StoryBookActivity.class).setup().get();
        waitFor(() -> rows(a.mLvThird).equals("小熊绘本,洗手歌"));
        a.mLvFirst.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("早安歌,数字书"));
        a.mLvThird.performItemClick(null, 0, 0);
        // Tapping the audio row posts a type 162 event before playback starts.
        assertEquals(162, support.events.get(0).getType());
        assertEquals(View.VISIBLE, a.mMediaView.getVisibility());
        assertEquals("早安歌", a.mIvName.getText().toString());
        MediaPlayer player = ReflectionHelpers.getField(a, "m_MediaPlayer");
        waitFor(player::isPlaying);
        // After 5 seconds, pausing reports use_time "5".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(a.mIvPlay);
        assertFalse(player.isPlaying());
        assertUsage(support.events.get(1), "6", "0", "5");
        click(a.mIvPlay);
        assertTrue(player.isPlaying());
        // After resuming and 3 more seconds, closing reports "3", the time since the resume, not
        // the 8-second total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(a.mIvClose);
        assertEquals(View.GONE, a.mMediaView.getVisibility());
        assertFalse(player.isPlaying());
        assertUsage(support.events.get(2), "6", "0", "3");
    }

    @Test
    public void opensPdfAndVideoItems() {
        StoryBookActivity a = Robolectric.buildActivity(StoryBookActivity.class).setup().get();
        waitFor(() -> rows(a.mLvThird).equals("小熊绘本,洗手歌"));
        // Row 0 is a PDF and row 1 a video; each opens its own screen with the item's URL on the
        // test server and its title.
        a.mLvThird.performItemClick(null, 0, 0);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(support.server.getBaseUrl() + "/media/book.pdf", pdf.getStringExtra("pdfUrl"));
        assertEquals("小熊绘本", pdf.getStringExtra("title"));
        assertEquals("311", pdf.getStringExtra("category_id"));
        a.mLvThird.performItemClick(null, 1, 1);
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(support.server.getBaseUrl() + "/media/clip.mp4", video.getStringExtra("videoUrl"));
        assertEquals("洗手歌", video.getStringExtra("videoName"));
        // Opening the PDF and the video posts two events in all.
        assertEquals(2, support.events.size());
    }

    @Test
    public void failedLoadOffersRetryAndAnEmptyCategoryShowsTheEmptyText() throws Exception {
        // The live address is saved so it can be restored after the first load fails.
        String live = System.getProperty("api.server");
        System.setProperty("api.server", deadServer());
        StoryBookActivity a = Robolectric.buildActivity(StoryBookActivity.class).setup().get();
        waitFor(() -> shownText(a.mLayoutRootContainer).equals(a.getString(R.string.status_retry)));
        System.setProperty("api.server", live);
        // Clicking the retry view reloads the screen against the restored server.
        click(shown(a.mLayoutRootContainer));
        waitFor(() -> rows(a.mLvThird).equals("小熊绘本,洗手歌"));
        // After the reload both frames show their content and not a status view.
        assertSame(a.mLayoutRootContainer, shown(a.mLayoutRootContainer));
        assertSame(a.mLayoutChildContainer, shown(a.mLayoutChildContainer));
        // Category 2 has no items, so the child frame shows the no-data text.
        a.mLvFirst.performItemClick(null, 2, 2);
        waitFor(() -> shownText(a.mLayoutChildContainer).equals(a.getString(R.string.text_nodata)));
    }

    @Test
    public void aTrackEndingAfterACategorySwitchPlaysTheNextOfItsOwnList() {
        StoryBookActivity a = Robolectric.buildActivity(StoryBookActivity.class).setup().get();
        waitFor(() -> rows(a.mLvThird).equals("小熊绘本,洗手歌"));
        a.mLvSecond.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("午睡曲,早安歌"));
        // 午睡曲 plays from the list "午睡曲,早安歌", which becomes its queue.
        a.mLvThird.performItemClick(null, 0, 0);
        MediaPlayer player = ReflectionHelpers.getField(a, "m_MediaPlayer");
        waitFor(player::isPlaying);
        a.mLvFirst.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("早安歌,数字书"));
        // After the category switch the track ends and the next of its own queue, 早安歌, plays, not
        // a row of the list now shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("早安歌", a.mIvName.getText().toString());
        TextView first = (TextView) a.mLvThird.getAdapter().getView(0, null, a.mLvThird);
        // Row 0 of the shown list is also 早安歌, yet it is drawn in the plain 333333 color.
        assertEquals(a.getResources().getColor(R.color.color_text_333333), first.getCurrentTextColor());
    }
}
