/*
 * Click handler for the played-games rows: a tap opens the game's detail page, and a delete
 * request first passes the fragment's network check.
 */
package com.ct.rantu.business.mygame.played;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.ct.rantu.business.modules.game.GameHelper;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

final class PlayedGameClickListener implements PlayedGameViewHolder.OnPlayedGameClickListener {
    final BasePlayedGameFragment fragment;

    PlayedGameClickListener(BasePlayedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(View view, IListModel model, int position, Object item) {
        // The item is cast to PlayedGameInfo because the fragment registers this listener only for
        // PlayedGameInfo rows; the tapped view seeds the transition animation info.
        ModuleReviewDef.openGameDetail(((PlayedGameInfo) item).gameId, GameHelper.createAnimInfo(null, null, view));
    }

    @Override
    public final void onDeleteGame(PlayedGameInfo info) {
        BasePlayedGameFragment.runIfNetworkAvailable(this.fragment, new DeleteGameTask(this, info));
    }
}
