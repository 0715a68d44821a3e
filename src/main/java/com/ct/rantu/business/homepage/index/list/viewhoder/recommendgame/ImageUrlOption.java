/*
 * Supplies the image loader with its request URL: each URL, with the requested width and height
 * and the holder's context, goes through ImageUrlRewriter, and the rewritten string is what gets
 * fetched.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import com.vellatia.commonlibrary.imageurl.ImageUrlRewriter;
import com.alralix.export.NGImageRequestOpt;

final class ImageUrlOption implements NGImageRequestOpt {
    final IndexTopViewHolder holder;

    ImageUrlOption(IndexTopViewHolder indexTopViewHolder) {
        this.holder = indexTopViewHolder;
    }

    @Override
    public final String optHttpRequestUrl(String url, int width, int height) {
        return ImageUrlRewriter.rewriteUrl(this.holder.itemView.getContext(), url, width, height);
    }
}
