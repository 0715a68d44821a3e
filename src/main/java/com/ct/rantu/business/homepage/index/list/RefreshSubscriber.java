/*
 * Handles pull-to-refresh results, which come only from the network. A non-empty result replaces
 * the list and marks the presenter as loaded. An empty one keeps the current list and shows the
 * empty page only when nothing was loaded before. The refresh indicator ends on success and on
 * failure alike.
 */
package com.ct.rantu.business.homepage.index.list;

import android.content.Context;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;
import com.ct.rantu.business.modules.account.RTLogin;

import rx.Subscriber;

final class RefreshSubscriber extends Subscriber {
    final IndexListPresenter presenter;

    RefreshSubscriber(IndexListPresenter indexListPresenter) {
        presenter = indexListPresenter;
    }

    @Override
    public final void onNext(Object o) {
        HomeFeedState homeFeedState = (HomeFeedState) o;
        int len = homeFeedState.items != null ? homeFeedState.items.size() : 0;
        if (len == 0) {
            if (!presenter.hasLoadedOnce) {
                presenter.view.showEmpty();
            }
        } else if (len > 0) {
            presenter.model.setDataList(homeFeedState.items);
            presenter.hasLoadedOnce = true;
        }
        presenter.view.onRefreshComplete();
        if (presenter.hasLoadedOnce) {
            presenter.view.showContent();
        }
        // Any successful response, even an empty one, counts as a server success for the daily
        // operation check.
        // 保存上次服务端刷新的时间
        Framework.getInstance().getEnvironment().getCurrentActivity().getSharedPreferences("app_main", Context.MODE_PRIVATE).edit().putLong("sp_last_get_operation_success_time" + RTLogin.getUcid(), System.currentTimeMillis()).apply();
        // model.hasMore here was set from the server's nextPage by ListResponseUnpacker.
        if (presenter.model.hasMore) {
            presenter.view.showHasMore();
        } else {
            presenter.view.showNoMore();
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Once content is shown a failure is only a toast over it; before that, the full error
        // page is shown.
        if (presenter.hasLoadedOnce) {
            presenter.view.showToast("加载失败，刷新重试");
        } else {
            presenter.view.showError();
        }
        presenter.view.onRefreshComplete();
    }
}
