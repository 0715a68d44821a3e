/*
 * Drops failed ConcatResponses, those with a null response or a false flag, so subscribers see
 * only successful data.
 */
package com.ct.rantu.libraries.maso;

import rx.functions.Func1;

/**
 * Description: 成功过滤器
 */
final class SuccessFilter implements Func1<ConcatResponse, Boolean> {

    @Override
    public Boolean call(ConcatResponse concatResponse) {
        return concatResponse.response != null && concatResponse.fromCache;
    }
}
