/*
 * Decorates an IndexListItemClickListener for recommended-game cards, forwarding every click
 * callback to the wrapped listener before logging it, so stats never run ahead of the real click
 * handling. Card exposures are logged through the inherited trackExposure plus an rtrec_show
 * event. Clicks feed IndexTracker and trackClick, using a tag type derived from the item's
 * bizType.
 */
package com.ct.rantu.business.homepage.index.list.tracker;

import android.support.annotation.NonNull;
import android.view.View;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.flow.stat.FlowStatHolder;
import com.ct.rantu.business.homepage.index.stat.IndexTracker;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.IndexListItemClickListener;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

public final class RecommendGameClickTracker extends FlowStatHolder implements IndexListItemClickListener {
    @NonNull
    private final IndexListItemClickListener listener;

    public RecommendGameClickTracker(IndexListItemClickListener clickListener) {
        super("sy");
        this.listener = clickListener;
    }

    @Override
    public final void trackExposure(FlowDataBase exposureData) {
        super.trackExposure(exposureData);
        // Only RecommendGameInfo items get the extra rtrec_show event; other flow data gets just
        // the inherited exposure tracking.
        if (exposureData instanceof RecommendGameInfo) {
            RecommendGameInfo realData = (RecommendGameInfo) exposureData;

            int tagType = resolveTagType(realData);
            int gameId = realData.gameInfo.gameId;
            AcLog.newEvent("rtrec_show").page("homepage").itemType("gid").itemId(String.valueOf(gameId)).put("tagType", String.valueOf(tagType)).commit();
        }
    }

    @Override
    public final void onBindItemData(Object data) {
        // Binding an item counts as an exposure, and data that is not a FlowDataBase makes the
        // cast throw ClassCastException.
        trackExposure((FlowDataBase) data);
    }

    /**
     * Maps bizType to the tag type used in stats: GUESS_LIKE_GAME_FOR_HEAD gives 3 and an unknown
     * type gives -1. A null bizType makes the String switch throw NullPointerException.
     */
    private static int resolveTagType(RecommendGameInfo info) {
        switch (info.bizType) {
            case "EDITOR_GAME":
                return 1;
            case "FRIEND_PLAY_GAME":
                return 2;
            case "GUESS_LIKE_GAME":
            case "GUESS_LIKE_GAME_FOR_HEAD":
                return 3;
            default:
                return -1;
        }
    }

    @Override
    public final void onContentClicked(RecommendGameInfo data) {
        this.listener.onContentClicked(data);
        IndexTracker.reportItemClick(resolveTagType(data), data.gameInfo.gameId, "zq");
        super.trackClick(data.statId, data.bizType, String.valueOf(data.gameInfo.gameId), 1);
    }

    @Override
    public final void onVideoClicked(int videoItemPosition, View videoPlayer, RecommendGameInfo data, boolean autoPlay) {
        this.listener.onVideoClicked(videoItemPosition, videoPlayer, data, autoPlay);
        int gameId = data.gameInfo.gameId;
        // The autoplay event is logged only for automatic starts, while the item click below is
        // reported for both automatic and manual plays.
        if (autoPlay) {
            AcLog.newEvent("video_autoplay").page("homepage").itemType("gid").itemId(String.valueOf(gameId)).commit();
        }
        IndexTracker.reportItemClick(resolveTagType(data), gameId, "sp");
    }

    @Override
    public final void onUserIconClicked(long userId) {
        this.listener.onUserIconClicked(userId);
        IndexTracker.reportUserClick(userId);
    }

    @Override
    public final void onMoreClicked(int moreViewPosition, View moreView, int gameId) {
        this.listener.onMoreClicked(moreViewPosition, moreView, gameId);
        AcLog.newEvent("btn_more").page("homepage").itemType("gid").itemId(String.valueOf(gameId)).commit();
    }
}
