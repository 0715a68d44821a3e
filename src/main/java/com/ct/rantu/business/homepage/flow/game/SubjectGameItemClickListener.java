/*
 * Routes a tap on one of a subject's games to the holder's listener. It sends the subject's statId
 * and bizType together with the tapped game's id and action.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameItemInfo;

final class SubjectGameItemClickListener implements OnItemClickListener {
    final GameFlowSubjectViewHolder subjectHolder;

    SubjectGameItemClickListener(GameFlowSubjectViewHolder subjectHolder) {
        this.subjectHolder = subjectHolder;
    }

    @Override
    public final void onItemClicked(View view, IListModel listData, int position, Object data) {
        FlowGameItemInfo gameData = (FlowGameItemInfo) data;
        if (subjectHolder.clickListener != null && gameData != null) {
            // mData is read at click time, so statId and bizType come from whichever subject the
            // holder was bound to last.
            FlowGameColumnDetail parentData = (FlowGameColumnDetail) subjectHolder.mData;
            subjectHolder.clickListener.onGameItemClick(parentData.statId, parentData.bizType, gameData.gameId, gameData.action);
        }
    }
}
