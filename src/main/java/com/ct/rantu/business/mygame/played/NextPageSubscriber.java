/*
 * Appends a further page of played games to the presenter's model and sets the load-more footer
 * from model.hasMore. On completion the empty view appears if the model still holds no rows.
 */
package com.ct.rantu.business.mygame.played;

import java.util.List;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import rx.Subscriber;

final class NextPageSubscriber extends Subscriber<List<PlayedGameInfo>> {

    final PlayedGamePresenter presenter;

    NextPageSubscriber(PlayedGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        if (presenter.model.isEmpty()) {
            presenter.view.showEmpty(null);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // On failure the footer returns to has-more, so further loading stays offered and rows
        // already loaded are kept.
        presenter.view.getLoadMoreView().showHasMoreStatus();
    }

    @Override
    public final void onNext(List<PlayedGameInfo> objects) {
        boolean debug = StatLog.DEBUG;
        presenter.model.addAll(objects);

        // 根据数据有无决定是否显示更多
        if (presenter.model.hasMore) {
            presenter.view.getLoadMoreView().showHasMoreStatus();
        } else {
            presenter.view.getLoadMoreView().showNoMoreStatus();
        }
    }
}
