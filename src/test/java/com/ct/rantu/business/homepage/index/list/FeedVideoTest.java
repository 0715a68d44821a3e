package com.ct.rantu.business.homepage.index.list;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.IndexItemViewHolder;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.widget.apollo.customshell.ApolloVideoController;
import com.ct.rantu.business.widget.apollo.customshell.CustomShellManager;
import com.ct.rantu.business.widget.apollo.customshell.view.VideoDefaultShell;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.uc.apollo.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The home feed's video card under the app's own start: a tap on the card's cover plays the game's
 * video inline through the backend stand-in with the shell's controls (VideoPlayerManagerTest works them).
 * With the backend down the player shows its error, and once it is back a tap on retry plays.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoTest {

    private BusinessActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayTestSupport.startGateway();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the device's decoder: any stream the player is given is a 30 s video
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        activity = AppTestSupport.openInFreshFramework(HomeFragment.class).get();
        assertTrue(runUntil(100, () -> activity.getTopFragment() instanceof HomeFragment && videoPosition() >= 0));
    }

    /** The feed position of the first game card (item type 1, IndexItemViewHolder) with a video, or -1. */
    private int videoPosition() {
        HomeFragment home = (HomeFragment) activity.getTopFragment();
        IndexListFragment feed = (IndexListFragment) home.getChildFragmentManager().getFragments().get(0);
        IndexListModel model = (IndexListModel) ((IndexListPresenter) feed.listPresenter).model;
        for (int i = 0; i < model.getCount(); i++) {
            Object data = model.getItem(i).data;
            if (model.getItem(i).getItemType() == 1 && !TextUtils.isEmpty(((RecommendGameInfo) data).videoUrl)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the cover of the first feed card with a video, as a user does, and returns its player. */
    private RTVideoView tapTheFeedsVideo() throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.indexRecyclerView);
        // the card scrolled to the top of the list, where a tap can reach it
        list.scrollToPosition(videoPosition());
        shadowOf(Looper.getMainLooper()).idle();
        IndexItemViewHolder card = (IndexItemViewHolder) list.findViewHolderForAdapterPosition(videoPosition());
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.iv_video_icon).getVisibility());
        card.itemView.findViewById(R.id.video_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final RTVideoView view = (RTVideoView) card.itemView.findViewWithTag(RTVideoView.class.getName());
        assertNotNull(view);
        return view;
    }

    private static VideoDefaultShell shellOf(RTVideoView view) {
        return ((ApolloVideoController) CustomShellManager.getInstance().controllers
                .get((VideoView) view.videoView).controller).videoShell;
    }

    @Test
    public void tapOnTheFeedsVideoPlaysItInlineWithControls() throws Exception {
        final RTVideoView view = tapTheFeedsVideo();
        assertTrue(runUntil(100, view::isPlaying));
        VideoDefaultShell shell = shellOf(view);
        assertEquals(30000, shell.bottomToolbar.duration);
        assertEquals(View.VISIBLE, shell.getVisibility());
    }

    @Test
    public void retryOnTheErrorPlaysOnceTheBackendIsBack() throws Exception {
        GatewayTestSupport.gatewayDown();
        final RTVideoView view = tapTheFeedsVideo();
        final VideoDefaultShell shell = shellOf(view);
        assertTrue(runUntil(100, () -> shell.stateView.getVisibility() == View.VISIBLE));
        assertEquals("无法播放，请重试", shell.stateView.errorText.getText().toString());

        // the backend is back: a tap on retry parses the page again and plays
        GatewayTestSupport.startGateway();
        shell.stateView.errorLayout.performClick();
        assertTrue(runUntil(100, view::isPlaying));
        assertEquals(View.GONE, shell.stateView.getVisibility());
    }
}
