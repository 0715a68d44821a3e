/*
 * Opens the game detail page for a clicked favorite row, passing animation info built from the
 * clicked view.
 */
package com.ct.rantu.business.mygame.favorite;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.modules.game.GameHelper;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;

final class FragmentItemClickListener implements OnItemClickListener {
    final BaseLikeGameFragment fragment;

    FragmentItemClickListener(BaseLikeGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(View view, IListModel iListModel, int pos, Object object) {
        // The clicked object must be a FavoriteItem, otherwise the cast throws ClassCastException.
        FavoriteItem item = (FavoriteItem) object;
        ModuleReviewDef.openGameDetail(item.gameId, GameHelper.createAnimInfo(null, null, view));
    }
}
