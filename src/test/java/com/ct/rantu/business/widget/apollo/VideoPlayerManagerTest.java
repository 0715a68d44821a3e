/*
 * Runs the process-wide video player against the gateway server. Setup starts the gateway, reports
 * Wi-Fi, makes every stream the media player loads 30 s long, builds a plain Activity and releases
 * any player left in VideoPlayerManager. play() takes the manager's view, lays it into the
 * activity and starts it on a page URL. The tests then wait on isPlaying or on the shell's state
 * view, and drive the controls through the VideoDefaultShell that CustomShellManager keeps for
 * each Apollo VideoView. Playback logging is checked by reading AcLog's persisted, encrypted rows
 * back.
 */
package com.ct.rantu.business.widget.apollo;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.business.widget.apollo.customshell.ApolloVideoController;
import com.ct.rantu.business.widget.apollo.customshell.CustomShellManager;
import com.ct.rantu.business.widget.apollo.customshell.view.VideoDefaultShell;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.uc.apollo.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Inline video and its controls, under the app's start: the shared player resolves the page URL
 * through noah_video.vps.parseInfo on the server stand-in and plays the stream through the Apollo
 * stand-in; the shell's controls pause, go full screen and mute; a parse error shows retry and the
 * manager rebuilds the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerManagerTest {

    /**
     * Kept so each test can build page URLs on the gateway's host.
     */
    private BackendServer server;
    private Activity activity;

    /**
     * Sets one connected network of the given type as the active one. The player reads this to
     * choose between playing and asking first on mobile data.
     */
    private static void setNetwork(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Before
    public void setUp() throws Exception {
        server = GatewayTestSupport.startGateway();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // the device's decoder: any stream the player is given is a 30 s video
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The activity gives the player its context, and its window's decor view receives the
        // video in full screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // one shared player per process: drop one an earlier test in this sandbox left behind
        VideoPlayerManager.getInstance().releaseVideoView();
    }

    private RTVideoView play(String pageUrl) {
        // Asking the manager again after an error returns a new view, as the parse-error test
        // shows.
        RTVideoView view = VideoPlayerManager.getInstance().getVideoView(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // -1 is MATCH_PARENT, so the view is as wide as its parent and 600 px tall.
        parent.addView(view, new FrameLayout.LayoutParams(-1, 600));
        ArrayList<VideoData> list = new ArrayList<>();
        // The item id 7 is what the play event later reports as ac_item.
        list.add(new VideoData(7, pageUrl));
        view.setUrlList(list);
        VideoOptions options = new VideoOptions();
        options.pageUrl = pageUrl;
        // Both the URL list and the options carry the same page URL.
        view.setVideoPlayData(options);
        view.play();
        return view;
    }

    private static VideoDefaultShell shellOf(RTVideoView view) {
        // The shell is found through the controller registered for the inner Apollo VideoView, not
        // for the RTVideoView that wraps it.
        return ((ApolloVideoController) CustomShellManager.getInstance().controllers
                .get((VideoView) view.videoView).controller).videoShell;
    }

    /** The AcLog line committed with the given action, read back as the uploader does. */
    private static String committedEvent(String action) {
        // Persisting first makes a line committed moments ago visible to the fetch below.
        AcLog.triggerPersist();
        // Each stored row is decrypted with the cipher's key before the text is searched.
        for (byte[] row : AcLog.getPersist().fetchByteArray(System.currentTimeMillis())) {
            String line = new String(AesCipher.decrypt(row, AesCipher.KEY));
            // A backtick ends each field, so "ac_action=video_play`" cannot match an action whose
            // name only begins with video_play.
            if (line.contains("ac_action=" + action + "`")) {
                return line;
            }
        }
        return null;
    }

    @Test
    public void pageUrlIsResolvedAndPlayedWithControls() throws Exception {
        final RTVideoView view = play("http://" + server.host() + "/files/video/starvoyage");
        // The page URL is parsed on the server before the stream loads, so playback starts only
        // after a delay.
        runUntil(100, 200, 20, view::isPlaying);
        assertTrue(view.isPlaying());
        String event = committedEvent("video_play");
        assertTrue(event, event != null && event.contains("ac_item=7`") && event.contains("ac_type=vid`"));
        VideoDefaultShell shell = shellOf(view);
        // 30000 ms is the duration that setup's media info gives every stream.
        assertEquals(30000, shell.bottomToolbar.duration);
        assertEquals("星海远航 预告", shell.shellInfo.title);

        // play / pause through the shell's button
        shell.playControlView.controlImage.performClick();
        // The pause takes effect during the click, while resuming needs runUntil to wait for
        // playback.
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, shell.playControlView.getVisibility());
        shell.playControlView.controlImage.performClick();
        runUntil(100, 200, 20, view::isPlaying);
        assertTrue(view.isPlaying());

        // mute, and full screen and back, once the controls have faded in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The state is read before the click so the check holds whatever state an earlier test
        // left. The click goes to the bottom toolbar's view with id 9.
        boolean muted = ApolloSettings.Holder.INSTANCE.muted;
        shell.bottomToolbar.findViewById(9).performClick();
        assertEquals(!muted, ApolloSettings.Holder.INSTANCE.muted);

        // a drag of the seek bar to its middle seeks to 15 s of the 30
        android.widget.SeekBar seekBar = shell.bottomToolbar.seekBar;
        // Calling the listener's start and stop around setProgress acts like a drag. The seek is
        // checked only after the stop call.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        seekBar.setProgress(500);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        int position = view.videoView.getCurrentPosition();
        // 500 as the middle gives 500/1000 × 30000 = 15000 ms. The bound of 17000 allows for
        // playback moving on while the looper idles.
        assertTrue(String.valueOf(position), position >= 15000 && position < 17000);
        shell.bottomToolbar.fullScreenButton.performClick();
        assertTrue(view.isFullScreen());
        // In full screen the inner video view moves under the window's decor view. Leaving full
        // screen puts it back under the RTVideoView.
        assertSame(activity.getWindow().getDecorView(), ((View) view.videoView.getVideoView()).getParent());
        // The first child of the top toolbar leaves full screen.
        shell.topToolbar.getChildAt(0).performClick();
        assertFalse(view.isFullScreen());
        assertSame(view, ((View) view.videoView.getVideoView()).getParent());

        // the screen turning off pauses, unlocking resumes
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast reaches the player's receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isPlaying());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        runUntil(100, 200, 20, view::isPlaying);
        assertTrue(view.isPlaying());
    }

    @Test
    public void parseErrorShowsRetryAndThePlayerIsRebuilt() throws Exception {
        // The gateway gives no video for this path, so parsing fails and the error state shows
        // instead of playback.
        final RTVideoView view = play("http://" + server.host() + "/files/video/none");
        final VideoDefaultShell shell = shellOf(view);
        runUntil(100, 200, 20, () -> shell.stateView.getVisibility() == View.VISIBLE);
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, shell.stateView.errorLayout.getVisibility());
        assertEquals(4, shell.shellInfo.scaleMode);

        RTVideoView rebuilt = VideoPlayerManager.getInstance().getVideoView(activity);
        // After the error the manager builds a new player, and the old view's videoView has been
        // cleared.
        assertNotSame(view, rebuilt);
        assertTrue(view.videoView == null);
    }

    @Test
    public void onMobileDataThePlayerWaitsForTheUsersConsent() throws Exception {
        // Mobile data is set before play(), because the network is checked when playback starts.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        final RTVideoView view = play("http://" + server.host() + "/files/video/starvoyage");
        final VideoDefaultShell shell = shellOf(view);
        runUntil(100, 200, 20, () -> shell.stateView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shell.stateView.mobileDataLayout.getVisibility());
        assertEquals(View.GONE, shell.stateView.errorLayout.getVisibility());
        // The mobile-data prompt shows in place of the error layout, and nothing plays until the
        // user agrees.
        assertFalse(view.isPlaying());

        // "确定" (play on mobile data)
        android.view.ViewGroup buttons = (android.view.ViewGroup) shell.stateView.mobileDataLayout.getChildAt(1);
        // Child 1 of the prompt is its button row, and child 1 of that row is the confirm button.
        buttons.getChildAt(1).performClick();
        runUntil(100, 200, 20, view::isPlaying);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, shell.stateView.getVisibility());
    }

    @Test
    public void streamErrorShowsRetryAndRetryPlaysAgain() throws Exception {
        // the first load of the stream breaks off after 1 s of playing, the retried one plays on
        final int[] loads = {0};
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 0);
            if (loads[0]++ == 0) {
                info.scheduleErrorAtOffset(1000, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN,
                        android.media.MediaPlayer.MEDIA_ERROR_IO);
            }
            return info;
        });
        final RTVideoView view = play("http://" + server.host() + "/files/video/starvoyage");
        final VideoDefaultShell shell = shellOf(view);
        // First wait until the stream plays, then until the scheduled error brings up the state
        // view.
        runUntil(100, 200, 20, view::isPlaying);
        runUntil(100, 200, 20, () -> shell.stateView.getVisibility() == View.VISIBLE);
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, shell.stateView.errorLayout.getVisibility());

        shell.stateView.errorLayout.performClick();
        runUntil(100, 200, 20, view::isPlaying);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, shell.stateView.getVisibility());
        // The count of two, the first load plus one more, shows that retry loads the stream again
        // rather than resuming the failed player.
        assertEquals(2, loads[0]);
    }
}

