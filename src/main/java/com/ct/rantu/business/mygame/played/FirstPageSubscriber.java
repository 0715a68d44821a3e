/*
 * Applies a freshly loaded first page: it replaces the model's rows, shows the empty or content
 * state, sets the load-more footer from model.hasMore and shows model.totalCount as the played
 * count. On failure the error view appears only when the model is empty, so rows already shown
 * from cache stay visible.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.business.download.DownloadMessenger;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import java.util.List;

import rx.Subscriber;

final class FirstPageSubscriber extends Subscriber<List<PlayedGameInfo>> {

    final PlayedGamePresenter presenter;

    FirstPageSubscriber(PlayedGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        if (!presenter.hasData()) {
            presenter.view.showError(null);
        }
    }

    @Override
    public final void onNext(List<PlayedGameInfo> objects) {
        boolean debug = StatLog.DEBUG;
        presenter.model.clear();
        if (objects.isEmpty()) {
            presenter.view.showEmpty(null);
        } else {
            presenter.model.addAll(objects);
            presenter.view.showContent();
        }

        // 根据数据有无决定是否显示更多
        if (presenter.model.hasMore) {
            presenter.view.getLoadMoreView().showHasMoreStatus();
        } else {
            presenter.view.getLoadMoreView().showNoMoreStatus();
        }

        presenter.refreshPlayedCount();

        if (presenter.myGamePage) {
            // Only the my-game page queries the installed-game list.
            DownloadMessenger.queryInstallGameList(null);
        }
    }
}
