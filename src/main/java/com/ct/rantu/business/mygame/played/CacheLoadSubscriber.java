/*
 * Receives the cached played-game list of one user and shows it when it is non-empty, then asks
 * the presenter to load the first page from its live source; an error skips straight to that load.
 */
package com.ct.rantu.business.mygame.played;

import java.util.List;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import rx.Subscriber;

final class CacheLoadSubscriber extends Subscriber<List<PlayedGameInfo>> {

    final PlayedGamePresenter presenter;
    final long userId;

    CacheLoadSubscriber(PlayedGamePresenter presenter, long userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#PlayedGamePresenter>> getPlayedGameFromLocal onError:").append(e);
        }
        presenter.loadFirstPage(userId);
    }

    @Override
    public final void onNext(List<PlayedGameInfo> objects) {
        if (objects != null && !objects.isEmpty()) {
            presenter.model.clear();
            if (objects.isEmpty()) {
                presenter.view.showEmpty(null);
            } else {
                presenter.model.addAll(objects);
                presenter.view.showContent();
            }
        }
        // Runs whether or not the cache had rows, so FirstPageSubscriber later replaces any cached
        // rows with fresh ones.
        presenter.loadFirstPage(userId);

        // 根据有无数据决定是否显示更多
        if (presenter.model.hasMore) {
            // hasMore here still reflects the model as it was before the first-page reply arrives.
            presenter.view.getLoadMoreView().showHasMoreStatus();
        } else {
            presenter.view.getLoadMoreView().showNoMoreStatus();
        }
    }
}
