/*
 * Routes a tap on a game in a column's horizontal list to the column holder's click listener. It
 * passes the column's statId and bizType together with the tapped game's id and action.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameItemInfo;

final class ColumnGameItemClickHandler implements OnItemClickListener {

    final GameFlowColumnViewHolder columnHolder;

    ColumnGameItemClickHandler(GameFlowColumnViewHolder columnHolder) {
        this.columnHolder = columnHolder;
    }

    @Override
    public final void onItemClicked(View view, IListModel listData, int position, Object data) {
        FlowGameItemInfo gameData = (FlowGameItemInfo) data;
        // Nothing is reported before onBindItemEvent sets the listener or before a column has been
        // bound into mData, and a null item is ignored.
        if (columnHolder.clickListener != null && gameData != null && columnHolder.mData != null) {
            FlowGameColumnDetail parentData = (FlowGameColumnDetail) columnHolder.mData;
            columnHolder.clickListener.onGameItemClick(parentData.statId, parentData.bizType, gameData.gameId, gameData.action);
        }

    }
}
