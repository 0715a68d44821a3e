/*
 * Turns an error from the cache stream into a one-item stream holding a failed ConcatResponse
 * tagged source 1, so the concat in NetworkLoader moves on to the network step instead of ending.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.business.error.CodeException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description: 错误响应流转化为缓存流
 */
final class ErrorToCacheResponseMapper<T extends NGResponse> implements Func1<Throwable, Observable<ConcatResponse<T>>> {

    @Override
    public Observable<ConcatResponse<T>> call(Throwable throwable) {
        // Fallback code for errors that are not a CodeException; a plain IOException, for example,
        // yields -20000 with its own message.
        int code = -20000;
        if (throwable instanceof CodeException) {
            code = ((CodeException) throwable).code;
        }
        // 数据来源 1: 缓存
        return Observable.just(new ConcatResponse<T>(1, null, code, throwable.getMessage(), false));
    }
}
