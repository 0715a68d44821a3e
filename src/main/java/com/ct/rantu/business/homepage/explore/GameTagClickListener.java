/*
 * Forwards a tap on one game inside a tag column to the column's OnSubjectTagClickListener with
 * the whole ExploreGameInfo. It does nothing while no listener is set.
 */
package com.ct.rantu.business.homepage.explore;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.homepage.explore.pojo.ExploreGameInfo;

final class GameTagClickListener implements OnItemClickListener {

    final GameTagColumnViewHolder tagColumn;

    GameTagClickListener(GameTagColumnViewHolder tagColumn) {
        this.tagColumn = tagColumn;
    }

    @Override
    public final void onItemClicked(View view, IListModel listModel, int position, Object itemData) {
        // The item is passed on without a null check, so a null item reaches the listener as null.
        ExploreGameInfo data = (ExploreGameInfo) itemData;

        if (tagColumn.tagClickListener != null) {
            tagColumn.tagClickListener.onGameItemClick(view, data);
        }
    }
}
