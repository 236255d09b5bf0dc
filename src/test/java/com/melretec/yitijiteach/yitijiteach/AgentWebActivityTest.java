/*
 * Starts the web activity with a stub-server game URL and a category extra. It then asserts that
 * the activity's progress web view loaded exactly that URL and has JavaScript turned on.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melretec.yitijiteach.yitijiteach.web.AgentWebActivity;
import com.melretec.yitijiteach.yitijiteach.weight.ProgressWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentWebActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Test
    public void gamePageLoadsItsUrl() {
        String url = support.server.getBaseUrl() + "/game/51";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class)
                .putExtra("url", url).putExtra("category_id", "3");
        AgentWebActivity activity = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        ProgressWebView web = activity.findViewById(R.id.pw_lookmore);
        // The address is expected unchanged because the stub server's base is the api.server
        // setting that the view's loadUrl follows.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
