/*
 * Request option for the subject banner image. It passes each image URL, with the requested width
 * and height, to ImageUrlRewriter using the holder's item view context.
 */
package com.ct.rantu.business.homepage.flow.game;

import com.vellatia.commonlibrary.imageurl.ImageUrlRewriter;
import com.alralix.export.NGImageRequestOpt;

final class SubjectImageUrlOpt implements NGImageRequestOpt {

    final GameFlowSubjectViewHolder subjectHolder;

    SubjectImageUrlOpt(GameFlowSubjectViewHolder subjectHolder) {
        this.subjectHolder = subjectHolder;
    }

    @Override
    public final String optHttpRequestUrl(String originalURL, int width, int height) {
        return ImageUrlRewriter.rewriteUrl(subjectHolder.itemView.getContext(), originalURL, width, height);
    }
}
