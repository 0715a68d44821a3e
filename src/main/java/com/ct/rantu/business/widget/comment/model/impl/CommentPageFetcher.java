/*
 * Fetches one comment page from the network and delivers it as a PageResult with source 2. It
 * builds the call through the subclass, runs it synchronously, and checks the call, the response
 * and the state the subclass reads from it before extracting comments. Failures inside the try are
 * turned into a PageResult holding a ServiceException. Downstream stages therefore see these
 * errors as data, and the stream completes after one value.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;

import rx.Observable;
import rx.Subscriber;

final class CommentPageFetcher implements Observable.OnSubscribe {
    final CommentListDataModel model;
    final CommentPageParam pageRequest;

    CommentPageFetcher(CommentListDataModel model, CommentPageParam pageRequest) {
        this.model = model;
        this.pageRequest = pageRequest;
    }

    @Override // rx.functions.Action1
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        NGExecutorCall call = this.model.createRequest(this.pageRequest);
        try {
            ErrorHandler.checkNotNull(call);
            call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
            // executeSync blocks, which is why fetchCommentPage subscribes on the io scheduler.
            NGResponse response = (NGResponse) call.executeSync();
            ErrorHandler.checkResponse(response);
            ErrorHandler.checkState(this.model.getResponseState(response));
            subscriber.onNext(new CommentListDataModel.PageResult(2, this.model.extractComments(response), null, response));
            subscriber.onCompleted();
        } catch (Exception e) {
            // Code and message are kept from a CodeException or ServiceException. Any other
            // exception, such as one thrown by extractComments, becomes code -1 with a null
            // message.
            String message;
            int code;
            if (e instanceof CodeException) {
                CodeException codeException = (CodeException) e;
                message = codeException.getMessage();
                code = codeException.code;
            } else if (e instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) e;
                message = serviceException.getMessage();
                code = serviceException.code;
            } else {
                code = -1;
                message = null;
            }
            subscriber.onNext(new CommentListDataModel.PageResult(2, null, new ServiceException(message, code), null));
            subscriber.onCompleted();
        }
    }
}
