/*
 * Routes each click on a full subject card, whether on a game item, the back image or the more
 * link, through PageRouter to the action string that the click supplies. Titles, positions and the
 * other arguments do not affect the route.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectViewHolder;
import com.ct.rantu.libraries.router.PageRouter;

final class SubjectClickListener implements GameFlowSubjectViewHolder.OnSubjectClickListener {

    final IndexListFragment fragment;

    SubjectClickListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGameItemClick(String gameData, String title, int gamePosition, String itemClickAction) {
        PageRouter.routeTo(null, itemClickAction);
    }

    @Override
    public final void onBackImageClick(String title, String imageUrl, String imageClickAction) {
        PageRouter.routeTo(null, imageClickAction);
    }

    @Override
    public final void onMoreClick(String action) {
        PageRouter.routeTo(null, action);
    }
}
