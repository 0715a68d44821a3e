/*
 * Runs one request either synchronously through execute() or asynchronously through
 * enqueueWithCache(), consulting a two-level cache (the service method's in-memory DataCache plus
 * its optional dao) according to cachePolicy before any network attempt. Every network attempt
 * goes through createRawCall(), which builds the request for the gateway at gatewayIndex, so each
 * attempt first sets gatewayIndex and clears rawCall and executed. execute() walks the gateways
 * itself, while enqueueAttempt() starts a single attempt at a given index and hands the outcome to
 * a RequestCallback. In execute(), an NGResponse body is passed through the service method's
 * interceptors and written back to the cache. Timing and size figures collect in statistics and
 * reach StatisticsManager only when uploading is allowed.
 */
package cn.brivovia.maso.adapter;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.brivovia.maso.base.client.MasoClient;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.IPageInfo;
import cn.brivovia.maso.interceptor.Interceptor;
import cn.brivovia.maso.network.datadroid.cache.CacheEntry;
import cn.brivovia.maso.network.datadroid.cache.DataCache;
import cn.brivovia.maso.statistics.StatRecord;
import cn.brivovia.maso.statistics.StatisticsManager;

import com.alibaba.fastjson.JSON;
import com.briderix.okhttp3.HttpUrl;
import com.briderix.retrofit2.OkHttpCall;
import com.briderix.retrofit2.ParameterHandler;
import com.briderix.retrofit2.RequestBuilder;
import com.briderix.retrofit2.Response;
import com.briderix.retrofit2.ServiceMethod;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okio.ByteString;

/**
 * Calls retry across their own copy of serviceMethod.baseUrls, indexed by gatewayIndex; cache reads and
 * writes happen around those network attempts.
 */
public final class CacheAwareCall<T> extends OkHttpCall<T> {
    /**
     * Lifetime in seconds for entries written by writeCache(), so the default keeps a response for
     * 30 minutes; 0 stops execute() from writing unless the policy is FORCE_CACHE.
     */
    int cacheExpireSeconds = 1800;
    /**
     * Selects the read made before the network: FORCE_NET reads nothing, CACHE_FIRST and
     * ONLY_CACHE use readCache(), which drops expired entries, and FORCE_CACHE uses
     * readForceCache(), which ignores expiry.
     */
    CachePolicy cachePolicy = CachePolicy.CACHE_FIRST;
    /**
     * Read by both createRawCall() and cacheKey(), so it must point at the intended gateway before
     * either is called.
     */
    int gatewayIndex = 0;
    /**
     * Filled in by createRawCall() and the execute and enqueue paths, then passed to
     * StatisticsManager.addItem() only while StatisticsManager.uploadAllowed is set.
     */
    public StatRecord statistics = new StatRecord();

    public enum CachePolicy {
        FORCE_NET,
        CACHE_FIRST,
        FORCE_CACHE,
        ONLY_CACHE
    }

    /**
     * This call's own headers, with its sign and nonce; a backup gateway gets a changed copy.
     */
    final Headers headers;

    /**
     * This call's own method, path and gateways, as the shared serviceMethod held them when the call was made.
     */
    final String httpMethod;
    final String relativeUrl;
    final List<HttpUrl> baseUrls;

    CacheAwareCall(ServiceMethod<T> serviceMethod, Object[] args, Headers headers) {
        super(serviceMethod, args);
        this.headers = headers;
        this.httpMethod = serviceMethod.httpMethod;
        this.relativeUrl = serviceMethod.relativeUrl;
        this.baseUrls = new ArrayList<>(serviceMethod.baseUrls);
    }

    /**
     * With an empty baseUrls this compares against -1 and is never true.
     */
    final synchronized boolean isLastGateway() {
        return this.gatewayIndex == this.baseUrls.size() - 1;
    }

    // Cache key: hash of the current gateway, the relative URL and all call arguments.
    final String cacheKey() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object arg : this.args) {
            // A null argument makes toString() throw NullPointerException here.
            stringBuilder.append(arg.toString());
        }
        // Example: with gateway G, relative URL R and arguments A1 and A2, the key is the
        // 32-character hex MD5 of G+R+A1+A2, so each gateway has its own entries.
        return ByteString.encodeUtf8(this.baseUrls.get(this.gatewayIndex) + this.relativeUrl + stringBuilder.toString()).md5().hex();
    }

    /**
     * Returns null on a miss, an expired entry, an empty value or a JSON parse failure; callers
     * treat null as a cache miss. Expiry is compared in whole seconds since the epoch.
     */
    private Response<T> readCache(String key) {
        boolean found;
        CacheEntry entry;
        DataCache dataCache = ((MagaServiceMethod) this.serviceMethod).cache;
        CacheEntry stored = dataCache.getEntry(key);
        if (stored != null) {
            // Expired only when strictly older than now: an entry with expireTime 1000 read during
            // second 1000 is still served.
            boolean expired = stored.expireTime < System.currentTimeMillis() / 1000;
            if (expired) {
                // An expired memory entry is removed from both the "1" group and the dao, so a
                // later read misses in both.
                HashMap<String, CacheEntry> group = dataCache.entries.get("1");
                if (group != null) {
                    group.remove(key);
                }
                if (dataCache.dao != null) {
                    dataCache.dao.deleteCacheFromKey(key);
                }
                found = false;
                entry = null;
            } else {
                // type records the source of the entry, 0 for memory and 1 for the dao; the
                // branches below rely on it.
                stored.type = 0;
                found = true;
                entry = stored;
            }
        } else if (dataCache.dao != null) {
            stored = dataCache.dao.getCacheEntry(key);
            if (stored != null) {
                entry = stored;
                // A dao entry is copied into memory only while still valid. At exactly its expiry
                // second it is not copied, but the check further down still lets it be returned.
                if (entry.expireTime > System.currentTimeMillis() / 1000) {
                    dataCache.putEntry(key, entry.value, entry.expireTime);
                }
                entry.type = 1;
                found = true;
            } else {
                entry = stored;
                found = false;
            }
        } else {
            found = false;
            entry = null;
        }
        if (!found || TextUtils.isEmpty(entry.value)) {
            return null;
        }
        if (entry.type == 0) {
            try {
                // Any parse exception yields null, so an unreadable entry behaves like a miss.
                return Response.success((T) JSON.parseObject(entry.value, this.serviceMethod.callAdapter.responseType()));
            } catch (Exception e) {
                return null;
            }
        } else if (entry.type == 1) {
            // Dao entries are checked for expiry again here; an expired dao row yields null but,
            // unlike the memory case, is not deleted.
            if (entry.expireTime < System.currentTimeMillis() / 1000) {
                return null;
            }
            try {
                return Response.success((T) JSON.parseObject(entry.value, this.serviceMethod.callAdapter.responseType()));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same two-level lookup as readCache() but with no expiry check, no deletion and no copying
     * from the dao into memory. FORCE_CACHE can therefore serve stale data; null means only a
     * miss, an empty value or a parse failure.
     */
    private Response<T> readForceCache(String key) {
        CacheEntry entry = null;
        boolean found = false;
        DataCache dataCache = ((MagaServiceMethod) this.serviceMethod).cache;
        CacheEntry stored = dataCache.getEntry(key);
        if (stored != null) {
            stored.type = 0;
            entry = stored;
            found = true;
        } else if (dataCache.dao != null) {
            stored = dataCache.dao.getCacheEntry(key);
            if (stored != null) {
                stored.type = 1;
                entry = stored;
                found = true;
            }
        }
        if (!found || TextUtils.isEmpty(entry.value)) {
            return null;
        }
        if (entry.type == 0) {
            try {
                return Response.success((T) JSON.parseObject(entry.value, this.serviceMethod.callAdapter.responseType()));
            } catch (Exception e) {
                return null;
            }
        } else if (entry.type == 1) {
            try {
                return Response.success((T) JSON.parseObject(entry.value, this.serviceMethod.callAdapter.responseType()));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Example: expireSeconds 1800 at second 1,000,000 stores expireTime 1,001,800. The same JSON
     * goes to memory and, when present, to the dao.
     */
    final void writeCache(String key, Response<T> response, int expireSeconds) {
        DataCache dataCache = ((MagaServiceMethod) this.serviceMethod).cache;
        // Serialized with fastjson; the readers parse it back with callAdapter.responseType().
        String json = JSON.toJSONString(response.body);
        long expireTime = (System.currentTimeMillis() / 1000) + ((long) expireSeconds);
        dataCache.putEntry(key, json, expireTime);
        if (dataCache.dao != null) {
            dataCache.dao.setCache(key, json, expireTime, 1);
        }
    }

    /**
     * Returns a cached Response, with fromCache set, or walks the gateways from index 0. It stops
     * when the parsed result is null, a body is non-null, or the last gateway has answered. An
     * exception on the last gateway is rethrown after recordStats(), while earlier ones move on to
     * the next gateway.
     */
    @Override
    public final Response<T> execute() throws IOException {
        long startTime;
        // A startTime of 0 means statistics are off; later code tests startTime != 0 before
        // computing responseTime.
        if (StatisticsManager.uploadAllowed) {
            startTime = SystemClock.elapsedRealtime();
        } else {
            startTime = 0;
        }
        Response<T> result;
        this.statistics.hitCache = false;
        // Only the ONLY_CACHE, CACHE_FIRST and FORCE_CACHE branches read the cache. fromCache marks a
        // result as coming from the cache.
        if (this.cachePolicy != CachePolicy.ONLY_CACHE) {
            result = null;
        } else {
            result = readCache(cacheKey());
            if (result != null) {
                result.fromCache = true;
            }
        }
        if (this.cachePolicy == CachePolicy.CACHE_FIRST) {
            result = readCache(cacheKey());
            if (result != null) {
                result.fromCache = true;
            }
        }
        if (this.cachePolicy == CachePolicy.FORCE_CACHE) {
            result = readForceCache(cacheKey());
            if (result != null) {
                result.fromCache = true;
            }
        }
        // Misses under CACHE_FIRST and FORCE_CACHE, and every FORCE_NET call, reach the network;
        // ONLY_CACHE never does, even on a miss.
        if (result == null && this.cachePolicy != CachePolicy.ONLY_CACHE) {
            // Try each gateway in turn; fall back to the next one on failure or an empty body.
            int i = 0;
            while (i < this.baseUrls.size()) {
                this.gatewayIndex = i;
                // Cleared before each attempt so the "Already executed" guard below lets the next
                // gateway run, and so the next gateway gets a Call built for its own URL.
                this.executed = false;
                this.rawCall = null;
                Call call;
                synchronized (this) {
                    // executed was cleared just before this block, so this throws only if another
                    // thread set it in between.
                    if (this.executed) {
                        throw new IllegalStateException("Already executed.");
                    }
                    this.executed = true;
                    // A failure stored by an earlier createRawCall() call is rethrown on every later attempt.
                    if (this.creationFailure != null) {
                        if (this.creationFailure instanceof IOException) {
                            throw ((IOException) this.creationFailure);
                        }
                        throw ((RuntimeException) this.creationFailure);
                    }
                    call = this.rawCall;
                    if (call == null) {
                        try {
                            call = createRawCall();
                            this.rawCall = call;
                        } catch (IOException | RuntimeException e) {
                            this.creationFailure = e;
                            recordStats(startTime, 3);
                            throw e;
                        }
                    }
                }
                // okhttp3 then fails the execute below with an IOException, which the generic
                // catch handles like any other failure.
                if (this.canceled) {
                    call.cancel();
                }
                try {
                    result = parseResponse(call.execute());
                    // Example with three gateways: gateway 0 returns an empty body, so i becomes
                    // 1; gateway 1 throws ConnectException, so i becomes 2; gateway 2 is last, so
                    // its result is kept even if its body is null.
                    if (result == null || result.body != null || isLastGateway()) {
                        break;
                    }
                    this.executed = false;
                    i++;
                } catch (ConnectException e) {
                    if (isLastGateway()) {
                        recordStats(startTime, 2);
                        throw e;
                    }
                    this.executed = false;
                    i++;
                } catch (SocketTimeoutException e) {
                    if (isLastGateway()) {
                        recordStats(startTime, 1);
                        throw e;
                    }
                    this.executed = false;
                    i++;
                } catch (Exception e) {
                    if (isLastGateway()) {
                        recordStats(startTime, 3);
                        throw e;
                    }
                    this.executed = false;
                    i++;
                }
            }
            List<Interceptor> interceptors = ((MagaServiceMethod) this.serviceMethod).interceptors;
            // A null result, a null body or an empty gateway list leaves ngResponse null, which
            // skips the interceptors, the cache write and the body-based statistics. A non-null
            // body must be an NGResponse, or this cast throws ClassCastException.
            NGResponse ngResponse = (result == null || result.body == null) ? null : (NGResponse) result.body;
            // Interceptors receive args[0] cast to NGRequest, which is why at least one argument
            // is required.
            if (interceptors != null && this.args.length > 0 && ngResponse != null) {
                int size = interceptors.size();
                // For code 451 the response is tagged with the gatewayId of the gateway that
                // produced it; the clamp keeps the index inside the list.
                if (ngResponse.code == 451) {
                    if (this.gatewayIndex >= this.baseUrls.size()) {
                        this.gatewayIndex = this.baseUrls.size() - 1;
                    }
                    ngResponse.gateWay = this.baseUrls.get(this.gatewayIndex).gatewayId;
                }
                // responseCode here stores the gateway index, not an HTTP status: a response from
                // the second gateway records 1.
                if (this.gatewayIndex > 0) {
                    ngResponse.isBackupGateWay = true;
                    this.statistics.responseCode = this.gatewayIndex;
                }
                // Interceptors run in list order on the same ngResponse, so each one sees the
                // changes made by the previous ones.
                for (i = 0; i < size; i++) {
                    interceptors.get(i).handleResult((NGRequest) this.args[0], ngResponse);
                }
            }
            // Code 451 responses are never cached. The key uses the current gatewayIndex, so after
            // a fallback the entry is stored under the answering gateway's key and is found only
            // while gatewayIndex points at that gateway.
            if (ngResponse != null && ngResponse.code != 451) {
                // Under FORCE_CACHE with cacheExpireSeconds 0, the entry expires at the current
                // second, but readForceCache() still returns it.
                if (this.cacheExpireSeconds != 0 || this.cachePolicy == CachePolicy.FORCE_CACHE) {
                    writeCache(cacheKey(), result, this.cacheExpireSeconds);
                }
            }
            if (StatisticsManager.uploadAllowed) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A non-zero totalTime holds an elapsedRealtime start mark and is replaced here by
                // the time elapsed since that mark.
                if (this.statistics.totalTime != 0) {
                    this.statistics.totalTime = elapsedRealtime - this.statistics.totalTime;
                }
                if (startTime != 0) {
                    this.statistics.responseTime = elapsedRealtime - startTime;
                }
                if (ngResponse != null) {
                    this.statistics.bodyCount = String.valueOf(ngResponse.code);
                    if (!(result.rawResponse == null || result.rawResponse.body() == null)) {
                        this.statistics.payloadSize = result.rawResponse.body().contentLength();
                    }
                }
                // Marked successful even when the last gateway left an empty body.
                this.statistics.isSuccess = true;
                StatisticsManager.addItem(this.statistics);
            }
            return result;
        } else if (StatisticsManager.uploadAllowed) {
            this.statistics.hitCache = true;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.statistics.totalTime != 0) {
                this.statistics.totalTime = elapsedRealtime - this.statistics.totalTime;
            }
            if (startTime != 0) {
                this.statistics.responseTime = elapsedRealtime - startTime;
            }
            if (result != null) {
                this.statistics.bodyCount = String.valueOf(result.rawResponse.code());
                this.statistics.responseSize = 0;
                this.statistics.payloadSize = 0;
            }
            this.statistics.isSuccess = true;
            StatisticsManager.addItem(this.statistics);
        }
        return result;
    }

    /**
     * Records a failed request. Callers pass failCount 1 for SocketTimeoutException, 2 for
     * ConnectException and 3 for any other failure, including createRawCall() errors.
     */
    private void recordStats(long startTime, int failCount) {
        if (StatisticsManager.uploadAllowed) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.statistics.totalTime != 0) {
                this.statistics.totalTime = elapsedRealtime - this.statistics.totalTime;
            }
            if (startTime != 0) {
                this.statistics.responseTime = elapsedRealtime - startTime;
            }
            this.statistics.isSuccess = false;
            this.statistics.failCount = failCount;
            StatisticsManager.addItem(this.statistics);
        }
    }

    /**
     * A cached NGResponse is delivered at once, through MasoClient.INSTANCE.handler when
     * postToMain is true and otherwise on the calling thread. Unlike execute(), an ONLY_CACHE
     * miss, or a cached response with a null body, still goes to the network, starting at gateway
     * 0 through enqueueAttempt().
     */
    public final void enqueueWithCache(NGCallback<T> callback, boolean postToMain) {
        long startTime;
        if (StatisticsManager.uploadAllowed) {
            startTime = SystemClock.elapsedRealtime();
        } else {
            startTime = 0;
        }
        Response<T> cached;
        this.statistics.hitCache = false;
        if (this.cachePolicy == CachePolicy.ONLY_CACHE) {
            cached = readCache(cacheKey());
            if (cached != null) {
                cached.fromCache = true;
            }
        } else {
            cached = null;
        }
        if (this.cachePolicy == CachePolicy.CACHE_FIRST) {
            cached = readCache(cacheKey());
            if (cached != null) {
                cached.fromCache = true;
            }
        }
        if (this.cachePolicy == CachePolicy.FORCE_CACHE) {
            cached = readForceCache(cacheKey());
            if (cached != null) {
                cached.fromCache = true;
            }
        }
        if (cached != null) {
            T body = cached.body;
            NGResponse ngResponse = (NGResponse) body;
            if (ngResponse != null) {
                if (StatisticsManager.uploadAllowed) {
                    this.statistics.hitCache = true;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (this.statistics.totalTime != 0) {
                        this.statistics.totalTime = elapsedRealtime - this.statistics.totalTime;
                    }
                    if (startTime != 0) {
                        this.statistics.responseTime = elapsedRealtime - startTime;
                    }
                    if (cached != null) {
                        this.statistics.bodyCount = String.valueOf(ngResponse.code);
                        this.statistics.responseSize = 0;
                        this.statistics.payloadSize = 0;
                    }
                    this.statistics.isSuccess = true;
                    StatisticsManager.addItem(this.statistics);
                }
                // isCached marks the NGResponse itself, in addition to fromCache on the Response.
                ngResponse.isCached = true;
                if (postToMain) {
                    MasoClient.INSTANCE.handler.post(new ResponsePoster(this, callback, body));
                    return;
                } else {
                    callback.onResponse(this, body);
                    return;
                }
            }
        }
        this.executed = false;
        enqueueAttempt(callback, postToMain, null, 0);
    }

    /**
     * Starts one asynchronous attempt against gateway index; the RequestCallback receives that
     * index, the page info and the start time. The start time is taken whether or not uploading is
     * allowed.
     */
    final void enqueueAttempt(NGCallback<T> callback, boolean postToMain, IPageInfo pageInfo, int index) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Throwable failure;
        // A null callback is rejected before any call state changes.
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        Call call;
        synchronized (this) {
            this.executed = false;
            this.gatewayIndex = index;
            // each attempt builds its Call for its own gateway
            this.rawCall = null;
            // executed was cleared above while holding the same lock, so this check cannot throw
            // here.
            if (this.executed) {
                throw new IllegalStateException("Already executed.");
            }
            this.executed = true;
            Call call2 = this.rawCall;
            // A creationFailure stored by an earlier attempt is reported again without building a
            // new Call, whatever the index.
            failure = this.creationFailure;
            if (call2 == null && failure == null) {
                try {
                    call2 = createRawCall();
                    this.rawCall = call2;
                } catch (Throwable e) {
                    failure = e;
                    recordStats(elapsedRealtime, 3);
                    this.creationFailure = failure;
                }
            }
            call = call2;
        }
        NGState state;
        if (failure != null) {
            state = new NGState();
            // Build failures are reported with this state code and the exception's message, which
            // may be null.
            state.code = 6000000;
            state.msg = failure.getMessage();
            if (postToMain) {
                MasoClient.INSTANCE.handler.post(new FailurePoster(this, callback, state));
            } else {
                callback.onFailure(this, state);
            }
        } else {
            if (this.canceled) {
                call.cancel();
            }
            call.enqueue(new RequestCallback(this, index, callback, postToMain, pageInfo, elapsedRealtime));
        }
    }

    /**
     * Builds the okhttp3 Call for the gateway at gatewayIndex from this call's own method, path
     * and headers, plus serviceMethod's content type and encoding flags. ArrayList.get throws
     * IndexOutOfBoundsException if gatewayIndex is outside baseUrls.
     */
    @Override
    public final Call createRawCall() throws IOException {
        long startTime;
        if (StatisticsManager.uploadAllowed) {
            startTime = SystemClock.elapsedRealtime();
        } else {
            startTime = 0;
        }
        ServiceMethod serviceMethod = this.serviceMethod;
        int index = this.gatewayIndex;
        Object[] args = this.args;
        HttpUrl gateway = this.baseUrls.get(index);
        Headers headers = this.headers;
        // On a backup gateway, replace the visitor id and client headers with the gateway's own.
        if (index > 0 && !TextUtils.isEmpty(headers.get("x-mg-vid"))) {
            // Applies only when the original headers carry a non-empty x-mg-vid, so gateway 0
            // always sends this.headers unchanged. A gateway without a vid gets an empty x-mg-vid
            // instead of the primary value.
            if (TextUtils.isEmpty(gateway.vid)) {
                headers = headers.newBuilder().set("x-mg-vid", "").set("x-mg-client", gateway.clientJson).build();
            } else {
                headers = headers.newBuilder().set("x-mg-vid", gateway.vid).set("x-mg-client", gateway.clientJson).build();
            }
        }
        RequestBuilder builder = new RequestBuilder(this.httpMethod, gateway, this.relativeUrl, headers, serviceMethod.contentType,
                serviceMethod.hasBody, serviceMethod.isFormEncoded, serviceMethod.isMultipart);
        ParameterHandler[] handlers = serviceMethod.parameterHandlers;
        int length;
        if (args != null) {
            length = args.length;
        } else {
            length = 0;
        }
        // Each argument needs exactly one handler in parameterHandlers, applied in the same order.
        if (length != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + length + ") doesn't match expected count (" + handlers.length + ")");
        }
        for (int i = 0; i < length; i++) {
            handlers[i].apply(builder, args[i]);
        }
        Request request = builder.build();
        // connectTime here is only the time spent building the request, and responseSize records
        // the request body's content length.
        if (StatisticsManager.uploadAllowed) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (startTime != 0) {
                this.statistics.connectTime = elapsedRealtime - startTime;
                this.statistics.responseSize = request.body().contentLength();
            }
        }
        Call newCall = this.serviceMethod.callFactory.newCall(request);
        if (newCall == null) {
            throw new NullPointerException("Call.Factory returned null.");
        }
        return newCall;
    }
}
