/*
 * Rewrites each image request URL for a recommended-game card, using the holder's context and the
 * requested width and height, before the image loader fetches it.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import com.vellatia.commonlibrary.imageurl.ImageUrlRewriter;
import com.alralix.export.NGImageRequestOpt;

final class ImageRequestUrlOption implements NGImageRequestOpt {
    final IndexItemViewHolder holder;

    ImageRequestUrlOption(IndexItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final String optHttpRequestUrl(String url, int width, int height) {
        return ImageUrlRewriter.rewriteUrl(holder.itemView.getContext(), url, width, height);
    }

}
