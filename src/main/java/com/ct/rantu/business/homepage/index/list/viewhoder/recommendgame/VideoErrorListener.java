/*
 * Error callback for the top holder's video: it hides the video view and, when the bound data has
 * ext info, loads that item's big background image into the picture view with the holder's image
 * options.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;

final class VideoErrorListener implements OnErrorListener {
    final IndexTopViewHolder holder;

    VideoErrorListener(IndexTopViewHolder indexTopViewHolder) {
        this.holder = indexTopViewHolder;
    }

    // Hides the failed video and falls back to the large background image.
    @Override // com.ct.rantu.business.widget.apollo.listener.OnErrorListener
    public final boolean onError(boolean flag, int what, int extra) {
        // The video is hidden even when no fallback image exists, which leaves the picture view
        // unchanged.
        this.holder.videoView.setVisibility(View.GONE);
        if (this.holder.mData != null && ((RecommendGameInfo) this.holder.mData).extInfo != null) {
            this.holder.videoPicture.setImageURL(((RecommendGameInfo) this.holder.mData).extInfo.bigBackImage, this.holder.imageOptions);
            // Both branches return false; the flag, what and extra arguments are not read.
            return false;
        }
        return false;
    }
}
