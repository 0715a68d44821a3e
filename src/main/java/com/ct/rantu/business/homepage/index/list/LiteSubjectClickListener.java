/*
 * Routes a tap on a lite subject's back image through PageRouter to the action string that the tap
 * carries.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectLiteViewHolder;
import com.ct.rantu.libraries.router.PageRouter;

final class LiteSubjectClickListener implements GameFlowSubjectLiteViewHolder.OnSubjectLiteClickListener {

    final IndexListFragment fragment;

    LiteSubjectClickListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackImageClick(String data, String title, String action) {
        PageRouter.routeTo(null, action);
    }
}
