package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;

import rx.Subscriber;

/**
 * Shows the subject's header once getSubjectInfo answers; a failed answer leaves the games alone.
 */
final class SubjectInfoSubscriber extends Subscriber<SubjectInfo> {

    final GameSubjectDetailPresenter presenter;

    SubjectInfoSubscriber(GameSubjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(SubjectInfo info) {
        presenter.view.showSubjectInfo(info);
    }
}
