/*
 * Starts PdfActivity with a pdfUrl on the AppTestSupport server. One test lets it download a
 * two-page PDF and checks the page pager and the copy in the cache directory. The other test
 * points it at a missing file and checks three things: the error toast, that a stale file of that
 * name in the cache is deleted, and that the screen closes.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    private PdfActivity start(String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("pdfUrl", support.server.getBaseUrl() + "/media/" + file);
        return Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
    }

    @Test
    public void downloadsAndShowsThePages() {
        final PdfActivity activity = start("book.pdf");
        // The progress bar hides once loading finishes, so the checks below run after it.
        AppTestSupport.waitFor(() -> activity.pbBar.getVisibility() == View.GONE);
        RelativeLayout root = activity.findViewById(R.id.remote_pdf_root);
        // The root holds only the ViewPager, whose adapter has one page per PDF page.
        assertEquals(1, root.getChildCount());
        assertEquals(2, ((ViewPager) root.getChildAt(0)).getAdapter().getCount());
        assertTrue(new File(activity.getCacheDir(), "book.pdf").exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void brokenUrlToastsDropsTheCachedFileAndCloses() throws Exception {
        File stale = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.pdf");
        // The stale file is created first, so the test proves the failed load deletes it.
        assertTrue(stale.createNewFile());
        final PdfActivity activity = start("missing.pdf");
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("加载异常,请尝试重新加载", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.exists());
    }
}
