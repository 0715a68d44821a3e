/*
 * Runnable that RequestCallback posts to MasoClient's handler to report a missing-body failure: it
 * passes the stored NGState and the request's call to the callback's onFailure.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.base.model.NGState;

final class BodyNullNotifier implements Runnable {
    final RequestCallback requestCallback;
    final NGState state;

    BodyNullNotifier(RequestCallback requestCallback, NGState state) {
        this.requestCallback = requestCallback;
        this.state = state;
    }

    @Override
    public final void run() {
        requestCallback.callback.onFailure(requestCallback.executor, state);
    }
}
