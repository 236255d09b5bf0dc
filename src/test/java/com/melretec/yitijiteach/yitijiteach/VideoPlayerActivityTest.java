/*
 * Robolectric tests for the video player screen, which is started with videoUrl and videoName
 * extras. The start helper builds that intent and runs the activity through setup. The first test
 * follows one viewing: playback from the URL, the loading overlay's speed, the controller's
 * play/pause toggle, the replay popup shown on completion, and the back button. The controller is
 * a private field that the tests read by reflection and attach to the video view themselves. The
 * other tests check that an empty URL sets no video yet lets the screen be torn down, and that
 * showing the controller twice keeps a single top bar.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    private static ActivityController<VideoPlayerActivity> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoUrl", url).putExtra("videoName", "洗手歌.mp4");
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
        // and playing when this returns.
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    private static PopupWindow latestPopup() {
        // Gives the last popup the application saw; the tests read both the controller's top bar
        // and the replay popup through it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void watchPauseReplayAndLeave() {
        String url = support.server.getBaseUrl() + "/media/clip.mp4";
        VideoPlayerActivity activity = start(url).get();
        CustomVideoView video = activity.findViewById(R.id.videoview);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // The extra "洗手歌.mp4" shows as "洗手歌", without its extension.
        assertEquals("洗手歌", ((TextView) activity.findViewById(R.id.tv_videoName)).getText().toString());

        ViewGroup videoLayout = activity.findViewById(R.id.rl_video_layout);
        // The loading view is taken to be the last child of rl_video_layout, so adding a child
        // after it in the layout breaks this lookup.
        LinearLayout loading = (LinearLayout) videoLayout.getChildAt(videoLayout.getChildCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Advancing the main looper by one second lets the screen write a rate ending in "Kb/s"
        // into the overlay's second child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) loading.getChildAt(1)).getText().toString().endsWith("Kb/s"));

        // The host's part: a VideoView anchors its controller once its player exists.
        NewMediaController controller = ReflectionHelpers.getField(activity, "mNewMediaController");
        controller.setMediaPlayer(video);
        controller.setAnchorView(video);
        controller.show();
        assertEquals("洗手歌", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_videoName)).getText().toString());
        // The play/pause icon is reached by child position inside the controller, so any change to
        // that layout's nesting breaks this lookup.
        ImageView playOrPause = (ImageView) ((ViewGroup) ((ViewGroup) controller.getChildAt(0)).getChildAt(0)).getChildAt(0);
        playOrPause.performClick();
        assertFalse(video.isPlaying());
        // The check uses the resource id the drawable was built from: a paused video shows
        // R.mipmap.pause.
        assertEquals(R.mipmap.pause, shadowOf(playOrPause.getDrawable()).getCreatedFromResId());
        playOrPause.performClick();
        assertTrue(video.isPlaying());
        controller.hide();

        // The shadow video never reaches its end by itself, so the test calls the completion
        // listener directly, and the screen shows its replay popup.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        PopupWindow replay = latestPopup();
        assertTrue(replay.isShowing());
        // Pausing first means that playing again, at position 0, can only come from the replay
        // click.
        video.pause();
        replay.getContentView().findViewById(R.id.layout_replay).performClick();
        assertFalse(replay.isShowing());
        assertTrue(video.isPlaying());
        assertEquals(0, video.getCurrentPosition());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyUrlPlaysNothingAndStillCloses() {
        ActivityController<VideoPlayerActivity> controller = start("");
        // An empty URL sets no video URI. The pause, stop and destroy calls then check that
        // teardown still goes through without playback.
        assertNull(shadowOf((CustomVideoView) controller.get().findViewById(R.id.videoview)).getVideoURIString());
        controller.pause().stop().destroy();
    }

    @Test
    public void showingTheControllerAgainDismissesTheEarlierTopBar() {
        VideoPlayerActivity activity = start(support.server.getBaseUrl() + "/media/clip.mp4").get();
        CustomVideoView video = activity.findViewById(R.id.videoview);
        NewMediaController controller = ReflectionHelpers.getField(activity, "mNewMediaController");
        controller.setMediaPlayer(video);
        controller.setAnchorView(video);
        controller.show();
        PopupWindow first = latestPopup();
        // A second show dismisses the earlier top bar before showing a new one, so at most one
        // stays visible.
        controller.show();
        assertFalse(first.isShowing());
        assertTrue(latestPopup().isShowing());
    }
}
