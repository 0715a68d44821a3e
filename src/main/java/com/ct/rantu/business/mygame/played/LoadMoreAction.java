/*
 * Load-more listener that asks the presenter for the next page of the fragment's current ucid when
 * the list footer wants more rows.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.libraries.uikit.loadmore.ILoadMoreListener;

final class LoadMoreAction implements ILoadMoreListener {
    final BasePlayedGameFragment fragment;

    LoadMoreAction(BasePlayedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.presenter.requestNextPage(this.fragment.ucid);
    }
}
