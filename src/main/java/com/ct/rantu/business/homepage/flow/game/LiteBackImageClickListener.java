/*
 * Click handler for the lite subject's background image. It forwards the captured column's statId,
 * bizType and extInfo action to the holder's current listener.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.view.View;

import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;

final class LiteBackImageClickListener implements View.OnClickListener {
    final GameFlowSubjectLiteViewHolder liteHolder;
    final FlowGameColumnDetail detail;

    LiteBackImageClickListener(GameFlowSubjectLiteViewHolder liteHolder, FlowGameColumnDetail detail) {
        this.liteHolder = liteHolder;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is sent without a listener or without extInfo, which is where the image's action
        // comes from.
        if (liteHolder.clickListener != null && detail.extInfo != null) {
            liteHolder.clickListener.onBackImageClick(detail.statId, detail.bizType, detail.extInfo.action);
        }
    }
}
