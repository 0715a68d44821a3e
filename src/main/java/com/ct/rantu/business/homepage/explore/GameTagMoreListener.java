/*
 * Sends a 'more' tap from a tag column to its listener with the tag captured at event-bind time,
 * flagged as a plain click rather than an over-scroll jump. It does nothing while no listener is
 * set.
 */
package com.ct.rantu.business.homepage.explore;

import android.view.View;

import com.ct.rantu.business.homepage.explore.pojo.RankModule;

final class GameTagMoreListener implements View.OnClickListener {

    final GameTagColumnViewHolder tagColumn;

    final RankModule tagItem;

    GameTagMoreListener(GameTagColumnViewHolder tagColumn, RankModule tagItem) {
        this.tagColumn = tagColumn;
        this.tagItem = tagItem;
    }

    @Override
    public final void onClick(View v) {
        if (tagColumn.tagClickListener != null) {
            tagColumn.tagClickListener.onMoreItemClick(tagItem.gameTag, false);
        }
    }
}
