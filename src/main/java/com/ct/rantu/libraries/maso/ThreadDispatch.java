package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.adapter.NGExecutorCall;

/**
 * Sends a gateway call off the calling thread; the call's cache policy applies and the callback
 * runs on the main thread.
 */
public final class ThreadDispatch {

    private ThreadDispatch() {
    }

    public static <T> void dispatchCache(NGExecutorCall<T> call, NGCallback<T> callback) {
        call.enqueueCached(callback);
    }
}
