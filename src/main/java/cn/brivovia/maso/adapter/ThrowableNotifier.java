/*
 * Runnable that RequestCallback posts to MasoClient's handler to deliver the 6000000 failure
 * state, built from a thrown error, to the request callback's onFailure.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.base.model.NGState;

final class ThrowableNotifier implements Runnable {
    final RequestCallback requestCallback;
    final NGState state;

    ThrowableNotifier(RequestCallback requestCallback, NGState state) {
        this.requestCallback = requestCallback;
        this.state = state;
    }

    @Override
    public final void run() {
        requestCallback.callback.onFailure(requestCallback.executor, state);
    }
}
