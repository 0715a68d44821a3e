/*
 * Relays a tap on one game inside a topic column to the column's OnColumnClickListener, passing
 * the game id and the column's section type. It does nothing unless the column has a listener, the
 * tapped item is non-null and the column has been bound.
 */
package com.ct.rantu.business.homepage.explore;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.homepage.explore.pojo.ExploreGameInfo;
import com.ct.rantu.business.homepage.explore.pojo.ExploreSection;

final class GameColumnClickListener implements OnItemClickListener {

    final GameColumnViewHolder column;

    GameColumnClickListener(GameColumnViewHolder column) {
        this.column = column;
    }

    @Override
    public final void onItemClicked(View view, IListModel listModel, int position, Object itemData) {
        ExploreGameInfo data = (ExploreGameInfo) itemData;
        if (column.clickListener != null && data != null && column.mData != null) {
            column.clickListener.onGameItemClick(view, data.gameId, ((ExploreSection)column.mData).type);
        }
    }

}
