/*
 * Forwards each load-more request from the list footer to the presenter's loadPreGames, then logs
 * a homepage load_more event.
 */
package com.ct.rantu.business.homepage.index.list;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.uikit.loadmore.ILoadMoreListener;

final class LoadMoreListener implements ILoadMoreListener {

    final IndexListFragment fragment;

    LoadMoreListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.listPresenter.loadPreGames();
        AcLog.newEvent("load_more").page("homepage").commit();
    }
}
