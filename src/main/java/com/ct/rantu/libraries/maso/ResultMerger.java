/*
 * Records per source whether each ConcatResponse succeeded. On the network item it throws a
 * CodeException if neither source succeeded, so the combined stream errors only when both fail.
 */
package com.ct.rantu.libraries.maso;

import android.util.SparseBooleanArray;

import com.ct.rantu.business.error.CodeException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description: 结果合并器
 */
final class ResultMerger implements Func1<ConcatResponse, Observable<ConcatResponse>> {

    final SparseBooleanArray succeeded;

    ResultMerger(SparseBooleanArray succeeded) {
        this.succeeded = succeeded;
    }

    @Override
    public Observable<ConcatResponse> call(ConcatResponse concatResponse) {
        // 数据来源 1: 缓存, 2: 网络
        succeeded.put(concatResponse.dataSource, concatResponse.response != null && concatResponse.fromCache);
        // Only the network item can fail the stream because it comes second; a cache success
        // followed by a network error lets both items through.
        if (concatResponse.dataSource == 2) {
            if (!succeeded.get(1) && !succeeded.get(2)) {
                // 缓存和网络都失败
                throw new CodeException(concatResponse.message, concatResponse.sourceId);
            }
        }

        return Observable.just(concatResponse);
    }
}
