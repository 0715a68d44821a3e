/*
 * Wraps a call in a FetchTask whose observe builds an Observable from its mode; modes 3 and 4 emit
 * a cache read followed by a network update and skip null results.
 */
package com.ct.rantu.business.util;

import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGResponse;

import rx.Observable;

public final class ResponseFetcher {
    public static final class FetchTask<T extends NGResponse> {
        /**
         * 指定该fetcher的拉取策略，如果来自缓存需要设置缓存时间
         */
        public int mode = 0;
        NGExecutorCall<T> source;
        FetchTask<T> parent;
        /**
         * Set by FetchFunction when a fetch returns data; a mode 5 child reads it from its parent.
         */
        boolean hasResult = false;
        int cacheTime = -1;

        private FetchTask(NGExecutorCall<T> source) {
            this.source = source;
        }

        public final Observable<T> observe() {
            Observable<T> mainTask = Observable.just(this).map(new FetchFunction<T>(this));
            // 模式3、4需追加一次更新拉取，其结果只保留非空的
            if (mode == 3 || mode == 4) {
                FetchTask<T> updateTask = new FetchTask<>(source);
                updateTask.parent = this;
                updateTask.cacheTime = cacheTime;
                updateTask.mode = 5;
                Observable<T> updateObservable = updateTask.observe();
                // concat subscribes to the update only after the cache fetch completes, so
                // hasResult is already set when the update checks its parent; the mode 5 task does
                // not add another update.
                mainTask = Observable.concat(mainTask, updateObservable).filter(new NonNullFilter<T>(this));
            }
            return mainTask;
        }

    }

    public static <T extends NGResponse> FetchTask<T> wrap(NGExecutorCall<T> call) {
        return new FetchTask<>(call);
    }

}
