/*
 * Receives the initial load, which can arrive twice: first the cached state (hasMore true), then
 * the server's (hasMore false). Each emission replaces the list. A non-empty cached one asks the
 * view to auto-refresh when the daily operation check is due, and a non-empty server one records
 * the success time that shouldLoadOperationGames reads.
 */
package com.ct.rantu.business.homepage.index.list;

import android.content.Context;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;
import com.ct.rantu.business.modules.account.RTLogin;

import java.util.NoSuchElementException;

import rx.Subscriber;

final class InitialLoadSubscriber extends Subscriber {
    final IndexListPresenter presenter;

    InitialLoadSubscriber(IndexListPresenter indexListPresenter) {
        presenter = indexListPresenter;
    }

    @Override
    public final void onNext(Object o) {
        HomeFeedState homeFeedState = (HomeFeedState) o;
        presenter.model.setDataList(homeFeedState.items);
        // An empty result shows the empty page and leaves hasLoadedOnce unchanged, so
        // tryToLoadOperationGames stays inactive until a later load fills the list.
        if (presenter.model.getCount() == 0) {
            presenter.view.showEmpty();
        } else {
            presenter.view.showContent();
            // model.hasMore is true after the cached emission and follows the server's nextPage
            // after the network one.
            if (presenter.model.hasMore) {
                presenter.view.showHasMore();
            } else {
                presenter.view.showNoMore();
            }
            presenter.hasLoadedOnce = true;
            if (homeFeedState.hasMore && presenter.shouldLoadOperationGames()) {
                presenter.view.autoRefresh();
            } else if (!homeFeedState.hasMore) {
                // 保存上次服务端刷新的时间
                Framework.getInstance().getEnvironment().getCurrentActivity().getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putLong("sp_last_get_operation_success_time" + RTLogin.getUcid(), System.currentTimeMillis()).apply();
            }
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable instanceof NoSuchElementException) {
            presenter.view.showEmpty();
        } else {
            presenter.view.showError();
        }
    }
}
