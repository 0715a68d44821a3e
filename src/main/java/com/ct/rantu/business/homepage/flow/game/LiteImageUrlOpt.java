/*
 * Request option for the lite subject image. It passes each image URL, with the requested width
 * and height, to ImageUrlRewriter using the holder's item view context.
 */
package com.ct.rantu.business.homepage.flow.game;

import com.vellatia.commonlibrary.imageurl.ImageUrlRewriter;
import com.alralix.export.NGImageRequestOpt;

final class LiteImageUrlOpt implements NGImageRequestOpt {

    final GameFlowSubjectLiteViewHolder liteHolder;

    LiteImageUrlOpt(GameFlowSubjectLiteViewHolder liteHolder) {
        this.liteHolder = liteHolder;
    }

    @Override
    public final String optHttpRequestUrl(String originalURL, int width, int height) {
        return ImageUrlRewriter.rewriteUrl(liteHolder.itemView.getContext(), originalURL, width, height);
    }
}
