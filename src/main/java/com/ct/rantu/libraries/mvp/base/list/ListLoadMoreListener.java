/*
 * Connects the load-more widget to the list fragment, so each load-more callback asks its list
 * presenter for the next page.
 */
package com.ct.rantu.libraries.mvp.base.list;

import com.ct.rantu.libraries.uikit.loadmore.ILoadMoreListener;

final class ListLoadMoreListener implements ILoadMoreListener {

    final TemplateListFragment listFragment;

    ListLoadMoreListener(TemplateListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        listFragment.listPresenter.loadNext();
    }
}
