/*
 * After a vote on the detail screen, redraws every row of the combined adapter so the like state
 * updates; completion and errors do nothing.
 */
package com.ct.rantu.business.widget.comment.presenter.observer;

import com.ct.rantu.business.widget.comment.model.impl.ReplyListAdapterModel;

import rx.Subscriber;

final class RefreshItemsSubscriber extends Subscriber {

    final CommentDetailPresenter presenter;

    RefreshItemsSubscriber(CommentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The range length comes from presenter.adapter's count, while the notification goes to the
     * model's combined adapter.
     */
    @Override
    public final void onNext(Object likeStatus) {
        ((ReplyListAdapterModel) this.presenter.model).combinedAdapter.notifyItemRangeChanged(
                0,
                this.presenter.adapter.getCount());
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {

    }

}
