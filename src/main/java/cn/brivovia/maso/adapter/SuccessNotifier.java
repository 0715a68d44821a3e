/*
 * Runnable that RequestCallback posts to MasoClient's handler to pass a successful response body
 * and its call to the request callback's onResponse.
 */
package cn.brivovia.maso.adapter;

final class SuccessNotifier implements Runnable {
    final RequestCallback requestCallback;
    final Object body;

    SuccessNotifier(RequestCallback requestCallback, Object body) {
        this.requestCallback = requestCallback;
        this.body = body;
    }

    @Override
    public final void run() {
        requestCallback.callback.onResponse(requestCallback.executor, body);
    }
}
