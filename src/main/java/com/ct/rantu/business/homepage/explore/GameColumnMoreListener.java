/*
 * Sends a 'more' tap from a topic column to its listener with the section captured at event-bind
 * time, flagged as a plain click rather than an over-scroll jump.
 */
package com.ct.rantu.business.homepage.explore;

import android.view.View;

import com.ct.rantu.business.homepage.explore.pojo.ExploreSection;

final class GameColumnMoreListener implements View.OnClickListener {

    final GameColumnViewHolder column;

    final ExploreSection item;

    GameColumnMoreListener(GameColumnViewHolder column, ExploreSection item) {
        this.column = column;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (column.clickListener != null) {
            column.clickListener.onMoreItemClick(item.type, item.title, false);
        }
    }
}
