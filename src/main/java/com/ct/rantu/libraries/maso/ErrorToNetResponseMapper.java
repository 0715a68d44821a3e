/*
 * Maps a network error to a failed ConcatResponse tagged source 2, returned as a value rather than
 * a stream because NetworkLoader applies it through a single-item error resume operator.
 */
package com.ct.rantu.libraries.maso;

import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.business.error.CodeException;

import rx.functions.Func1;

/**
 * Description: 错误响应流转化为网络流
 */
final class ErrorToNetResponseMapper<T extends NGResponse> implements Func1<Throwable, ConcatResponse<T>> {

    @Override
    public ConcatResponse<T> call(Throwable throwable) {
        // Stays -20000 unless the throwable is a CodeException carrying its own code.
        int code = -20000;
        if (throwable instanceof CodeException) {
            code = ((CodeException) throwable).code;
        }
        // 数据来源 2: 网络
        return new ConcatResponse<T>(2, null, code, throwable.getMessage(), false);
    }
}
