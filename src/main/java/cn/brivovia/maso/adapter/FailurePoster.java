/*
 * Runnable that delivers a failure state to an NGCallback; enqueueAttempt() posts it to
 * MasoClient's handler when postToMain is set, so onFailure runs on that handler's thread.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.base.model.NGState;

final class FailurePoster implements Runnable {
    final CacheAwareCall owner;
    final NGCallback callback;
    final NGState state;

    FailurePoster(CacheAwareCall cacheAwareCall, NGCallback callback, NGState state) {
        this.owner = cacheAwareCall;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void run() {
        this.callback.onFailure(this.owner, this.state);
    }
}
