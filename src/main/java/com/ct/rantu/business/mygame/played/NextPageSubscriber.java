package com.ct.rantu.business.mygame.played;

import java.util.List;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.repository.PlayedGameRepository;

import rx.Subscriber;

/**
 * Handles a later page: appends the results and updates the load-more footer.
 */
final class NextPageSubscriber extends Subscriber<List<PlayedGameInfo>> {

    final PlayedGamePresenter presenter;

    NextPageSubscriber(PlayedGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        // Runs after onNext has appended, so the empty state shows only if the repository is still
        // empty.
        if (((PlayedGameRepository) presenter.model).isEmpty()) {
            ((PlayedGameContract.View) presenter.view).showEmpty(null);
        }
    }

    /**
     * On failure the footer is set back to has-more, not no-more.
     */
    @Override
    public final void onError(Throwable e) {
        ((PlayedGameContract.View) presenter.view).getLoadMoreView().showHasMoreStatus();
    }

    @Override
    public final void onNext(List<PlayedGameInfo> objects) {
        boolean debug = StatLog.DEBUG;
        ((PlayedGameRepository) presenter.model).addAll(objects);

        // 根据数据有无决定是否显示更多
        if (((PlayedGameRepository) presenter.model).notifyEnabled) {
            ((PlayedGameContract.View) presenter.view).getLoadMoreView().showHasMoreStatus();
        } else {
            ((PlayedGameContract.View) presenter.view).getLoadMoreView().showNoMoreStatus();
        }
    }
}
