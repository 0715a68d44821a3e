/*
 * Runs one fetch for a FetchTask. It chooses the cache policy and request mode from the task's
 * mode, executes the call synchronously, checks the response and marks the task when data came
 * back. FetchTask.observe maps a task through a FetchFunction built from that same task, so
 * current and task are one object there.
 */
package com.ct.rantu.business.util;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.business.error.ErrorHandler;

import rx.functions.Func1;

final class FetchFunction<T extends NGResponse> implements Func1<ResponseFetcher.FetchTask<T>, T> {

    final ResponseFetcher.FetchTask<T> task;

    FetchFunction(ResponseFetcher.FetchTask<T> task) {
        this.task = task;
    }

    @Override
    public final T call(ResponseFetcher.FetchTask<T> current) {

        T response = null;
        ErrorHandler.checkNotNull(current.source);

        // Mode 0 prefers cache, 1 and 3 read cache only with request mode -1, 2 forces network, 4
        // reads cache only with cacheTime, and 5 is the follow-up fetch.
        switch (current.mode) {
            case 0:
                current.source.setCachePolicy(CacheAwareCall.CachePolicy.CACHE_FIRST);
                task.source.setRequestMode(current.cacheTime);
                break;
            case 1:
            case 3:
                current.source.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_CACHE);
                task.source.setRequestMode(-1);
                break;
            case 2:
                current.source.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
                break;
            case 4:
                current.source.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_CACHE);
                task.source.setRequestMode(current.cacheTime);
                break;
            case 5:
                // The follow-up hits the network after a mode 3 parent, or after a mode 4 parent
                // that got nothing; otherwise it returns null without a request.
                if (current.parent != null) {
                    if (current.parent.mode == 3) {
                        current.source.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
                    } else if (current.parent.mode == 4 && !current.parent.hasResult) {
                        current.source.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
                break;
            default:
                break;
        }
        response = task.source.executeSync();
        // A null response from cache-only modes 3 and 4 counts as a miss; in every other case,
        // including null, ErrorHandler.checkResponse is called.
        if ((response != null) || (task.mode != 3 && task.mode != 4)) {
            ErrorHandler.checkResponse(response);
        }
        // 如果检测到有数据返回了，则更新标记
        if (response != null) {
            current.hasResult = true;
        }
        return response;

    }
}
