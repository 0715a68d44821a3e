/*
 * Click handler for a column's more label that forwards the more action to the holder's listener,
 * always marking it as not external.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.view.View;

import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;

final class ColumnMoreClickListener implements View.OnClickListener {

    final GameFlowColumnViewHolder columnHolder;
    final FlowGameColumnDetail detail;

    ColumnMoreClickListener(GameFlowColumnViewHolder columnHolder, FlowGameColumnDetail detail) {
        this.columnHolder = columnHolder;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // Reads the detail captured when the listener was made, not the holder's current mData.
        if (columnHolder.clickListener != null && detail.more != null) {
            columnHolder.clickListener.onMoreItemClick(detail.more.action, false);
        }
    }
}
