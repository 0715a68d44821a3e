/*
 * Request source that forces a network fetch: before delegating to RequestOnSubscribe.emitResponse
 * it sets the call's cache policy to FORCE_NET.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;

import rx.Subscriber;

/**
 * Description: 网络源
 */
final class NetSource<T extends NGResponse> extends RequestOnSubscribe<T> {

    final NGExecutorCall<? extends T> netRequest;

    /**
     * NetworkLoader passes the same call for both arguments, so this setting changes the request
     * that super.emitResponse runs.
     */
    NetSource(NGExecutorCall<? extends T> originRequest, NGExecutorCall<? extends T> netRequest) {
        super(originRequest);
        this.netRequest = netRequest;
    }

    @Override
    public final void emitResponse(Subscriber<? super T> subscriber) {
        // 强制从网络拉取数据
        netRequest.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        netRequest.setRequestMode(86400);
        super.emitResponse(subscriber);
    }
}
