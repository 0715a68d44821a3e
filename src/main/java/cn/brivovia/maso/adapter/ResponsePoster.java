/*
 * Runnable that hands a response body to an NGCallback's onResponse; enqueueWithCache() posts it
 * to MasoClient's handler so cached results reach the callback on that handler's thread.
 */
package cn.brivovia.maso.adapter;

final class ResponsePoster implements Runnable {
    final CacheAwareCall owner;
    final NGCallback callback;
    final Object response;

    ResponsePoster(CacheAwareCall cacheAwareCall, NGCallback callback, Object response) {
        this.owner = cacheAwareCall;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        this.callback.onResponse(this.owner, this.response);
    }
}
