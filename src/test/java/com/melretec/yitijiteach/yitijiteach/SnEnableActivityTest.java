/*
 * Checks the SN activation screen: the empty-field toast, a server refusal that keeps the screen
 * open, the guide popup opened and closed, and leaving the app by pressing back twice.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melretec.yitijiteach.yitijiteach.global.Global;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnEnableActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Test
    public void theLicenceRefusesTheTypedSnAndTheScreenStays() {
        SnEnableActivity sn = Robolectric.buildActivity(SnEnableActivity.class).setup().get();
        sn.findViewById(R.id.btn_snenable_enable).performClick();
        // The empty-field check answers at once, before any request.
        assertEquals("sn号不能为空!", ShadowToast.getTextOfLatestToast());
        // Running the looper lets the shared click debounce clear, so the next click on the button
        // is handled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sn.findViewById(R.id.et_snenable_sn)).setText("YTJ-0001");
        sn.findViewById(R.id.btn_snenable_enable).performClick();
        waitFor(() -> "SN码无效或已过期,无法激活".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no screen is started and this one stays open.
        assertNull(shadowOf(sn).getNextStartedActivity());
        assertFalse(sn.isFinishing());
    }

    @Test
    public void theGuideOpensAndClosesAndBackTwiceExits() {
        SnEnableActivity sn = Robolectric.buildActivity(SnEnableActivity.class).setup().get();
        sn.findViewById(R.id.tv_snenable_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The guide is read as the latest PopupWindow recorded on the application shadow.
        PopupWindow guide = shadowOf(Global.getInstance()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        guide.getContentView().findViewById(R.id.iv_guide_close).performClick();
        assertFalse(guide.isShowing());
        // The first back press is consumed and only shows the press-again toast.
        assertTrue(sn.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
        // The second press exits the process with status 0, which MainActivityTest.exitStatus
        // catches and returns.
        assertEquals(0, MainActivityTest.exitStatus(() -> sn.onKeyDown(KeyEvent.KEYCODE_BACK, null)));
    }
}
