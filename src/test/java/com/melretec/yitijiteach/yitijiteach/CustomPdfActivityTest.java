/*
 * Drives the PDF path end to end under Robolectric. The PDF activity puts the book from the test
 * server into its cache directory and starts the MuPDF DocumentActivity on that file, passing the
 * category on. The viewer shows the title. After three seconds of looper time and its teardown, it
 * has posted exactly one usage event, which a subscriber registered only around the viewer
 * collects. The posted Bundle carries those seconds as use_time.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomPdfActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    /**
     * An EventBus subscriber that keeps every BaseEvent in arrival order, so the test can count
     * the events and read their payloads.
     */
    public static class Events {
        final List<BaseEvent<?>> got = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent<?> event) {
            got.add(event);
        }
    }

    @Test
    public void opensTheViewerAndLogsTheReadingTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPdfActivity.class)
                .putExtra("pdfUrl", support.server.getBaseUrl() + "/media/book.pdf")
                .putExtra("title", "小熊绘本").putExtra("category_id", "7");
        final CustomPdfActivity activity = Robolectric.buildActivity(CustomPdfActivity.class, intent).setup().get();
        // The viewer starts only once the file is in the cache, so the check waits instead of
        // looking at once.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), viewer.getComponent().getClassName());
        // The cached file keeps the last path segment of the URL, book.pdf.
        assertEquals(new File(activity.getCacheDir(), "book.pdf").getPath(), viewer.getData().getPath());
        assertEquals("7", viewer.getStringExtra("category_id"));

        // Registered after the PDF activity is set up, so only events from the viewer's lifetime
        // are counted.
        Events events = new Events();
        EventBus.getDefault().register(events);
        ActivityController<DocumentActivity> document = Robolectric.buildActivity(DocumentActivity.class, viewer).setup();
        ViewGroup page = document.get().findViewById(android.R.id.content);
        // The title from the intent's extra is the first child of the content view.
        assertEquals("小熊绘本", ((TextView) page.getChildAt(0)).getText().toString());
        // Three seconds of looper time; use_time below is this span in whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the viewer has run, a cache file with this fixed name exists.
        assertTrue(new File(activity.getCacheDir(), "Q1W2E23FWER234VSFG4DFSGSFV").exists());
        // The viewer is torn down before unregistering, so events posted on pause, stop or destroy
        // are caught.
        document.pause().stop().destroy();
        EventBus.getDefault().unregister(events);

        assertEquals(1, events.got.size());
        // 163 is the usage-record type, and its payload is a Bundle of strings.
        assertEquals(163, events.got.get(0).getType());
        Bundle log = (Bundle) events.got.get(0).getT();
        assertEquals("6", log.getString("record_type"));
        assertEquals("2", log.getString("schedule_type"));
        assertEquals("7", log.getString("category_id"));
        assertEquals("3", log.getString("use_time"));
        // The PDF activity has finished itself after handing over to the viewer.
        assertTrue(activity.isFinishing());
    }
}
