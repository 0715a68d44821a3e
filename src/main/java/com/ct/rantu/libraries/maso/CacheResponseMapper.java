/*
 * Wraps a successful cache response in a ConcatResponse tagged source 1, copying its code and
 * message and passing true, where the error mappers pass null and false.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGResponse;

import rx.functions.Func1;

/**
 * Description: 缓存成功转化
 */
final class CacheResponseMapper<T extends NGResponse> implements Func1<T, ConcatResponse<T>> {

    @Override
    public ConcatResponse<T> call(T response) {
        // 数据来源 1: 缓存
        return new ConcatResponse<T>(1, response, response.code, response.message, true);
    }
}
