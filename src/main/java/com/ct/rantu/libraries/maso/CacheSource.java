/*
 * Request source that reads from the cache only: before delegating to
 * RequestOnSubscribe.emitResponse it sets the call's cache policy to ONLY_CACHE, so each
 * subscription runs one cache lookup.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;

import rx.Subscriber;

/**
 * Description: 缓存源
 */
final class CacheSource<T extends NGResponse> extends RequestOnSubscribe<T> {

    final NGExecutorCall<? extends T> cacheRequest;

    /**
     * NetworkLoader passes the same call as both arguments, so the policy set on cacheRequest
     * changes the very request the superclass executes.
     */
    CacheSource(NGExecutorCall<? extends T> originRequest, NGExecutorCall<? extends T> cacheRequest) {
        super(originRequest);
        this.cacheRequest = cacheRequest;
    }

    @Override
    public final void emitResponse(Subscriber<? super T> subscriber) {
        // 仅从缓存拉取数据
        cacheRequest.setCachePolicy(CacheAwareCall.CachePolicy.ONLY_CACHE);
        cacheRequest.setRequestMode(86400);
        super.emitResponse(subscriber);
    }
}
