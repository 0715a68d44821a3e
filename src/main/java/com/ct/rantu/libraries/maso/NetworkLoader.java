/*
 * Builds RxJava Observables around a maso call under several cache policies. forceNetwork and
 * loadByPolicy set the call's cache policy and wrap it in RequestOnSubscribe, which runs the call
 * synchronously on subscribe. concatCacheAndNetwork chains a cache-only source and a
 * forced-network source on the same call and turns each result or error into a ConcatResponse.
 * ResultMerger and SuccessFilter then pass on only successes, and the stream fails only when both
 * sources fail. The scheduler variants subscribe on io, deliver on ui and feed page data to a
 * PageInfo.
 */
package com.ct.rantu.libraries.maso;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.model.NGPagination;
import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.mvp.base.list.PageInfo;

import java.lang.reflect.Field;

import rx.Observable;
import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;

/**
 * Description: 网络请求统一委托类
 */
public final class NetworkLoader {

    /**
     * 请求缓存策略
     */
    public enum CachePolicy {

        ONLY_CACHE,             // 仅使用缓存

        ALWAYS_NEW,             // 总是使用最新数据(即便缓存可用, 也会拉取最新数据)

        NO_OLD_THEN_NEW,        // 无旧数据则使用新数据
    }


    /**
     * 强制从网络走请求
     *
     * @param request 请求体
     * @param <T> 响应类型
     * @return 网络可观测流
     */
    public static <T extends NGResponse> Observable<T> forceNetwork(@Nullable NGExecutorCall<? extends T> request) {
        // A null call is still wrapped; the null check happens in RequestOnSubscribe, whose catch
        // routes non-fatal throws to the subscriber's onError.
        if (request != null) {
            // 强制从网络拉取数据
            request.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
            request.setRequestMode(86400);
        }
        // Creation is lazy: the call runs only when something subscribes, and it runs again for
        // each subscriber.
        return Observable.create(new RequestOnSubscribe<T>(request));
    }

    /**
     * 组合缓存和网络, 先从缓存走请求, 再从网络走请求
     *
     * Note: 如果是修改类网络接口(分享/点赞/评论/..)请勿使用此方法
     *
     * @param request 请求体
     * @param <T> 响应类型
     * @return 自定义缓存流的网络可观测流
     */
    public static <T extends NGResponse> Observable<ConcatResponse<T>> concatCacheAndNetwork(@Nullable NGExecutorCall<? extends T> request) {
        final Observable loader;
        // A null call fails at once with code -20000 instead of building the two sources.
        if (request == null) {
            loader = Observable.error(new CodeException("请求参数错误", -20000));
        } else {
            // Errors become a failed item through ErrorToCacheResponseMapper, so a cache miss
            // never ends the stream before the network step.
            final Observable<ConcatResponse<T>> cacheObservable = Observable.create(new CacheSource<T>(request, request))
                    .map(new CacheResponseMapper<T>())
                    .onErrorResumeNext(new ErrorToCacheResponseMapper<T>());

            // Reuses the same call object; concat subscribes here only after the cache stream
            // completes, so the FORCE_NET setting never overlaps the cache lookup.
            final Observable<ConcatResponse<T>> netObservable = Observable.create(new NetSource<T>(request, request))
                    .map(new NetResponseMapper<T>())
                    .lift(OperatorOnErrorResumeNextViaFunction.withSingle(new ErrorToNetResponseMapper<T>()));

            // Success flags keyed by source 1 or 2, shared by ResultMerger across both items and
            // by every subscription of the returned Observable. For a cache miss followed by a
            // network success, the failed cache item is recorded, the filter drops it and the
            // network item passes. If both fail, the merger throws on item 2 and subscribers get
            // onError.
            final SparseBooleanArray succeeded = new SparseBooleanArray(2);
            // 组合缓存和网络, 先从缓存走请求, 再从网络走请求
            loader = Observable.concat(cacheObservable, netObservable)
                    .concatMap(new ResultMerger(succeeded))
                    .filter(new SuccessFilter());
        }
        return loader;
    }

    /**
     * 将可观测流切到指定的线程池处理并回调(响应结果带分页信息时, 处理分页逻辑)
     *
     * @param request 请求体
     * @param pageInfo 分页监听器
     * @param <T> 响应类型
     * @return 自定义缓存流的网络可观测流
     */
    public static <T extends NGResponse> Observable<ConcatResponse<T>> concatOnSchedulers(@Nullable NGExecutorCall<? extends T> request, PageInfo pageInfo) {
        // Both a cache item and a network item can pass the filter, so each passing item's page
        // data reaches pageInfo on the ui scheduler, cache first.
        return NetworkLoader.<T>concatCacheAndNetwork(request)
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().ui())
                .doOnNext(new PaginationDispatcher(pageInfo));
    }

    /**
     * 执行请求
     *
     * @param request 请求体
     * @param policy 缓存策略
     * @param <T> 响应类型
     * @return 网络可观测流
     */
    public static <T extends NGResponse> Observable<T> loadByPolicy(@Nullable NGExecutorCall<? extends T> request, CachePolicy policy) {
        final Observable<T> loader;
        // ALWAYS_NEW and ONLY_CACHE reuse the 86400 request mode used elsewhere, while
        // NO_OLD_THEN_NEW uses FORCE_CACHE with request mode 0.
        switch (policy) {
            case ALWAYS_NEW:
                loader = NetworkLoader.<T>forceNetwork(request);
                break;
            case NO_OLD_THEN_NEW:
                if (request != null) {
                    request.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_CACHE);
                    request.setRequestMode(0);
                }
                loader = Observable.create(new RequestOnSubscribe<T>(request));
                break;
            case ONLY_CACHE:
                if (request != null) {
                    request.setCachePolicy(CacheAwareCall.CachePolicy.ONLY_CACHE);
                    request.setRequestMode(86400);
                }
                loader = Observable.create(new RequestOnSubscribe<T>(request));
                break;
            default:
                // All three enum values are handled above, so this branch matters only if the enum
                // gains a value; it then emits a single null item.
                loader = Observable.just(null);
                break;
        }
        return loader;
    }

    /**
     * 切换到IO线程请求网络, 再切换到主线程处理网络回调结果
     *
     * @param request 请求体
     * @param policy 缓存策略
     * @param listener 分页监听器
     * @param <T> 响应类型
     * @return 网络可观测流
     */
    public static <T extends NGResponse> Observable<T> loadByPolicyWithListener(@Nullable NGExecutorCall<? extends T> request,
                                             CachePolicy policy,
                                             PageInfo listener) {
        // PaginationCallback runs on the ui scheduler for each emitted response.
        return NetworkLoader.<T>loadByPolicy(request, policy)
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().ui())
                .doOnNext(new PaginationCallback<T>(listener));
    }

    /**
     * 提取分页对象(按maso框架约定从`result.data.page`字段读取)
     *
     * @param response 响应结果
     * @return 有可能返回null, 请判空
     */
    static NGPagination extractPagination(NGResponse response) {
        // getField finds only public fields, so a missing or non-public data or page field falls
        // through to null. NoSuchFieldException and IllegalAccessException are swallowed and also
        // give null.
        try {
            Field dataField = null;
            if (response != null && response.result != null) {
                dataField = response.result.getClass().getField("data");
            }

            Object dataObj;
            if (dataField != null) {
                dataObj = dataField.get(response.result);
                if (dataObj != null) {
                    Field paginationField = dataObj.getClass().getField("page");
                    Object paginationObj = paginationField.get(dataObj);
                    // A page field of another type is ignored.
                    if (paginationObj instanceof NGPagination) {
                        return (NGPagination) paginationObj;
                    }
                }
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return null;
    }
}
