/*
 * Predicate passing only non-null responses; FetchTask.observe applies it to drop cache misses and
 * skipped follow-up fetches.
 */
package com.ct.rantu.business.util;

import cn.brivovia.maso.base.model.NGResponse;

import rx.functions.Func1;

final class NonNullFilter<T extends NGResponse> implements Func1<T, Boolean> {

    final ResponseFetcher.FetchTask<T> task;

    NonNullFilter(ResponseFetcher.FetchTask<T> task) {
        this.task = task;
    }

    @Override
    public final Boolean call(T response) {
        return response != null;
    }

}
