/*
 * Runs one maso call synchronously on the subscribing thread and delivers it as a single-item
 * Observable. emitResponse registers a delayed producer, executes the call, then validates the
 * response and any reflected state field through ErrorHandler. It then hands the response to the
 * producer or reports the error. Subclasses override emitResponse to set the call's cache policy
 * before calling super.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import com.ct.rantu.business.error.ErrorHandler;

import java.lang.reflect.Field;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.internal.producers.SingleDelayedProducer;

/**
 * Description: 请求动作封装类
 */
public class RequestOnSubscribe<T extends NGResponse> implements Observable.OnSubscribe<T> {

    private final NGExecutorCall<? extends T> request;

    public RequestOnSubscribe(NGExecutorCall<? extends T> request) {
        this.request = request;
    }

    /**
     * 从服务器拉取数据
     *
     * @param subscriber 订阅者
     */
    public void emitResponse(Subscriber<? super T> subscriber) {
        // 设置请求生产者
        SingleDelayedProducer<T> producer = new SingleDelayedProducer<T>(subscriber);
        // The producer is registered first, so the value is emitted only once downstream requests
        // it, followed by completion.
        subscriber.setProducer(producer);

        try {
            // 拉取数据
            ErrorHandler.checkNotNull(request);
            // Blocks until the call returns; in NetworkLoader's scheduler variants this runs on
            // the io scheduler.
            T response = request.executeSync();

            // 检测响应结果异常
            ErrorHandler.checkResponse(response);

            // 提取Result对象的"state"字段, 并检测状态码异常
            NGState state = extractState(response);
            // Results without a public state field of type NGState skip the state check.
            if (state != null) {
                ErrorHandler.checkState(state);
            }

            // 请求成功
            producer.setValue(response);
        } catch (Throwable throwable) {
            // 请求失败(致命异常直接抛出, 其余交给订阅者的onError)
            Exceptions.throwOrReport(throwable, subscriber);
        }
    }

    /**
     * 从响应对象提取`state`
     *
     * @param response 响应对象
     * @return 响应结果没有`state`字段时返回null
     */
    private static NGState extractState(NGResponse response) {
        // getField sees only public fields; a missing field or an access failure yields null
        // rather than an error.
        try {
            Field stateField = null;
            if (response != null && response.result != null) {
                stateField = response.result.getClass().getField("state");
            }

            Object stateObj;
            if (stateField != null) {
                stateObj = stateField.get(response.result);
                if (stateObj instanceof NGState) {
                    return (NGState) stateObj;
                }
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        return null;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Each subscription executes the call again.
        emitResponse(subscriber);
    }
}
