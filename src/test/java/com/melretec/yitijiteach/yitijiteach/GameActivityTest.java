/*
 * Checks the game screen under Robolectric against the test server. The category list loads, then
 * the first category's games, and tapping a game opens AgentWebActivity with its URL and category
 * while posting event 162. The second test points the api.server system property at a dead server
 * and back again. This exercises the retry views of both the root and child containers, and the
 * no-data text of an empty category. List contents are compared as comma-joined row texts from
 * StoryBookActivityTest's helpers.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.click;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.deadServer;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.rows;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.shown;
import static com.melretec.yitijiteach.yitijiteach.StoryBookActivityTest.shownText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.web.AgentWebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Before
    public void setUp() {
        // The saved service id the screen starts with.
        SPUtils.putString(Global.getInstance(), "service_id", "1");
    }

    @Test
    public void loadsCategoriesAndTheirGamesAndOpensAGame() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Games of the first category (益智) load after the categories, so the wait is on the game
        // list.
        waitFor(() -> rows(a.mLvThird).equals("拼图,找不同"));
        assertEquals("益智,运动,音乐", rows(a.mLvFirst));
        // Taps game 1 of 益智, which is 找不同.
        a.mLvThird.performItemClick(null, 1, 1);
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), game.getComponent().getClassName());
        // The game URL is the server base plus /game/52, and its category is 5.
        assertEquals(support.server.getBaseUrl() + "/game/52", game.getStringExtra("url"));
        assertEquals("5", game.getStringExtra("category_id"));
        // Opening a game posted event 162 first.
        assertEquals(162, support.events.get(0).getType());
        // Category 1 (运动) replaces the game list with its single game, whose category id is 6.
        a.mLvFirst.performItemClick(null, 1, 1);
        waitFor(() -> rows(a.mLvThird).equals("跳一跳"));
        a.mLvThird.performItemClick(null, 0, 0);
        assertEquals("6", shadowOf(a).getNextStartedActivity().getStringExtra("category_id"));
    }

    @Test
    public void failedLoadsOfferRetryAndAnEmptyCategoryShowsTheEmptyText() throws Exception {
        // The working server URL, switched back to after each failure.
        String live = System.getProperty("api.server");
        System.setProperty("api.server", deadServer());
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        // With nothing answering, the root container shows the retry text.
        waitFor(() -> shownText(a.mLayoutRootContainer).equals(a.getString(R.string.status_retry)));
        System.setProperty("api.server", live);
        // Clicking whatever the root container shows now retries against the live server.
        click(shown(a.mLayoutRootContainer));
        waitFor(() -> rows(a.mLvThird).equals("拼图,找不同"));
        // Category 2 (音乐) has no games, so the child container shows text_nodata.
        a.mLvFirst.performItemClick(null, 2, 2);
        waitFor(() -> shownText(a.mLayoutChildContainer).equals(a.getString(R.string.text_nodata)));
        // A failed game load in category 1 gives the child container its own retry, and the
        // categories stay in place.
        System.setProperty("api.server", deadServer());
        a.mLvFirst.performItemClick(null, 1, 1);
        waitFor(() -> shownText(a.mLayoutChildContainer).equals(a.getString(R.string.status_retry)));
        System.setProperty("api.server", live);
        click(shown(a.mLayoutChildContainer));
        // The screen has recovered once the games are listed and the child container shows itself
        // rather than a status view.
        waitFor(() -> rows(a.mLvThird).equals("跳一跳") && shown(a.mLayoutChildContainer) == a.mLayoutChildContainer);
    }
}
