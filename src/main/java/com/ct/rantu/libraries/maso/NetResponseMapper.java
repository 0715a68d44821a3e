/*
 * Wraps a successful network response in a ConcatResponse tagged source 2, copying its code and
 * message and passing true.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGResponse;

import rx.functions.Func1;

/**
 * Description: 网络成功转化
 */
final class NetResponseMapper<T extends NGResponse> implements Func1<T, ConcatResponse<T>> {

    @Override
    public ConcatResponse<T> call(T response) {
        // 数据来源 2: 网络
        return new ConcatResponse<T>(2, response, response.code, response.message, true);
    }
}
