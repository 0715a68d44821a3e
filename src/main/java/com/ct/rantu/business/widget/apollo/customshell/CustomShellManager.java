/*
 * Supplies the player library with one media controller per VideoView and tears it down on
 * recycle. The first request for a view builds an ApolloVideoController around a proxy of that
 * view and caches it wrapped in a MediaControllerAdapter. The view's prepared, completion,
 * extra-info, info, buffering and error callbacks are routed through adapters to that same
 * controller. Every controller shares this manager's single VideoOptions and VideoResolutionInfo,
 * so state written by one is seen by the others. The IVideoView overloads return null and do
 * nothing.
 */
package com.ct.rantu.business.widget.apollo.customshell;

import com.ct.rantu.business.widget.apollo.VideoOptions;
import com.ct.rantu.business.widget.apollo.VideoResolutionInfo;
import com.ct.rantu.business.widget.apollo.listener.adapter.BufferingUpdateAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.CompletionAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.ErrorAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.ExtraInfoAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.InfoAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.MediaControllerAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.PreparedAdapter;
import com.ct.rantu.business.widget.apollo.proxy.ApolloVideoView;
import com.ct.rantu.business.widget.apollo.proxy.ApolloVideoViewProxy;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;
import com.ct.rantu.business.widget.apollo.proxy.MediaControllerBase;
import com.ct.rantu.business.widget.apollo.proxy.MediaControllerFactoryBase;
import com.uc.apollo.widget.MediaController;
import com.uc.apollo.widget.VideoView;

import java.util.HashMap;

public final class CustomShellManager extends MediaControllerFactoryBase implements MediaController.MediaControllerFactory {

    /**
     * Created on the first getInstance call and never reset here.
     */
    private static CustomShellManager instance = null;
    public HashMap<VideoView, MediaControllerAdapter> controllers = new HashMap<>();
    public VideoOptions options = new VideoOptions();
    public VideoResolutionInfo playbackStats = new VideoResolutionInfo();

    private CustomShellManager() {
    }

    public static CustomShellManager getInstance() {
        if (instance == null) {
            instance = new CustomShellManager();
        }
        return instance;
    }

    @Override
    public final MediaController getMediaController(VideoView videoView) {
        // Listeners are set only when a view is first seen, so repeated calls return the cached
        // adapter without rewiring anything.
        if (!controllers.containsKey(videoView)) {
            ApolloVideoController apolloVideoController = new ApolloVideoController(new ApolloVideoViewProxy(videoView), options, playbackStats);
            controllers.put(videoView, new MediaControllerAdapter(apolloVideoController));
            videoView.setOnPreparedListener(new PreparedAdapter(apolloVideoController));
            videoView.setOnCompletionListener(new CompletionAdapter(apolloVideoController));
            videoView.setOnExtraInfoListener(new ExtraInfoAdapter(apolloVideoController));
            videoView.setOnInfoListener(new InfoAdapter(apolloVideoController));
            videoView.setOnBufferingUpdateListener(new BufferingUpdateAdapter(apolloVideoController));
            videoView.setOnErrorListener(new ErrorAdapter(apolloVideoController));
            // Only ApolloVideoView instances report VPS parsing, so only they also get the
            // controller as that listener.
            if (videoView instanceof ApolloVideoView) {
                ((ApolloVideoView) videoView).setOnVpsParseListener(apolloVideoController);
            }
        }
        return controllers.get(videoView);
    }

    @Override
    public final void recycleMediaController(VideoView videoView) {
        // Removing the entry means a later getMediaController call for the same view builds and
        // wires a fresh controller.
        MediaControllerAdapter mediaControllerAdapter = controllers.remove(videoView);
        if (mediaControllerAdapter != null && mediaControllerAdapter.controller != null) {
            mediaControllerAdapter.controller.release();
        }
    }

    @Override
    public final MediaControllerBase getMediaController(IVideoView iVideoView) {
        return null;
    }

    @Override
    public final void recyclerMediaController(IVideoView iVideoView) {
    }
}
