/*
 * Handles the reply to a played-game deletion: a failure shows an error toast, and a returned
 * reference marked selected sets collectRefreshPending, which the presenter's onViewDetached turns
 * into a collect-refresh notification.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.mygame.played.model.PlayedGameRef;

import rx.Subscriber;

final class DeleteGameSubscriber extends Subscriber<PlayedGameRef> {

    final PlayedGamePresenter presenter;

    DeleteGameSubscriber(PlayedGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        presenter.view.showErrorToast(ErrorHandler.getErrorMessage(e));
    }

    @Override
    public final void onNext(PlayedGameRef ref) {
        if (ref.selected) {
            presenter.collectRefreshPending = true;
        }
    }
}
