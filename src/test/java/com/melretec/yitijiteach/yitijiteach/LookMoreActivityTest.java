/*
 * Checks the child detail page. LookMoreActivity loads the kid detail URL for the given sid into
 * its ProgressWebView and exposes a JavaScript bridge named android. The bridge's back() goes back
 * in the page and its home() finishes the screen.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melretec.yitijiteach.yitijiteach.weight.ProgressWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LookMoreActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Test
    public void detailPageGoesBackAndHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookMoreActivity.class).putExtra("sid", "101");
        LookMoreActivity activity = Robolectric.buildActivity(LookMoreActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((ProgressWebView) activity.findViewById(R.id.pw_lookmore));
        // The sid extra is passed on as the sid query parameter.
        assertEquals(support.server.getBaseUrl() + "/aio/kid/kid_detail/?sid=101", web.getLastLoadedUrl());
        LookMoreActivity.AndroidtoJs page = (LookMoreActivity.AndroidtoJs) web.getJavascriptInterface("android");

        // Robolectric's WebView reports history only when told to, so back() finds a page to go
        // back to.
        web.setCanGoBack(true);
        page.back();
        // Idling runs any work the bridge posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getGoBackInvocations());
        // When there is history, back stays on the screen.
        assertFalse(activity.isFinishing());

        page.home();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
