/*
 * Runnable that RequestCallback posts to MasoClient's handler to deliver a business error state,
 * with the response code and message, to the request callback's onFailure.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.base.model.NGState;

final class ErrorCodeNotifier implements Runnable {
    final RequestCallback requestCallback;
    final NGState state;

    ErrorCodeNotifier(RequestCallback requestCallback, NGState state) {
        this.requestCallback = requestCallback;
        this.state = state;
    }

    @Override
    public final void run() {
        requestCallback.callback.onFailure(requestCallback.executor, state);
    }
}
