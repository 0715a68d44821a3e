/*
 * Whenever LoadMoreView reports onLoadMore, asks the fragment's presenter for the next page for
 * the same ucid.
 */
package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.libraries.uikit.loadmore.ILoadMoreListener;

final class FragmentLoadMoreListener implements ILoadMoreListener {
    final BaseLikeGameFragment fragment;

    FragmentLoadMoreListener(BaseLikeGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.gamePresenter.requestNextPage(fragment.ucid);
    }
}
