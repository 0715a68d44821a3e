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
import com.briderix.okhttp3.Call;
import com.briderix.okhttp3.ab;
import com.briderix.okhttp3.internal.k;
import com.briderix.okhttp3.r;
import com.briderix.retrofit2.i;
import com.briderix.retrofit2.l;
import com.briderix.retrofit2.p;
import com.briderix.retrofit2.q;
import com.briderix.retrofit2.t;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

/**
 * Calls retry across the list cTp.cTY, indexed by gatewayIndex; cache reads and writes happen
 * around those network attempts.
 */
public final class CacheAwareCall<T> extends i<T> {
    /**
     * Default lifetime of a written entry: 1800 seconds, or 30 minutes from the write.
     */
    int cacheExpireSeconds = 1800;
    CachePolicy cachePolicy = CachePolicy.CACHE_FIRST;
    int gatewayIndex = 0;
    public StatRecord statistics = new StatRecord();

    /**
     * In execute, FORCE_NET never reads the cache. CACHE_FIRST serves unexpired entries and goes
     * to the network on a miss. FORCE_CACHE serves entries whatever their expiry. ONLY_CACHE never
     * goes to the network.
     */
    public enum CachePolicy {
        FORCE_NET,
        CACHE_FIRST,
        FORCE_CACHE,
        ONLY_CACHE
    }

    CacheAwareCall(t<T> serviceMethod, Object[] args) {
        super(serviceMethod, args);
    }

    /**
     * With an empty list this compares against -1, so it is never true.
     */
    final synchronized boolean isLastGateway() {
        return this.gatewayIndex == this.cTp.cTY.size() - 1;
    }

    // Cache key: hash of the current gateway, the relative URL and all call arguments.
    final String cacheKey() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each argument's toString() becomes part of the key, so a null argument throws here.
        for (Object arg : this.cTq) {
            stringBuilder.append(arg.toString());
        }
        // The current gateway is part of the key, so responses from different gateways are cached
        // separately.
        return k.dU(((r) this.cTp.cTY.get(this.gatewayIndex)) + this.cTp.cTF + stringBuilder.toString());
    }

    /**
     * Returns null on a miss, an expired entry, an empty value or unparseable JSON, so callers
     * treat all of these as a miss. Expiry times are in epoch seconds.
     */
    private q<T> readCache(String key) {
        boolean found;
        CacheEntry entry;
        DataCache dataCache = ((MagaServiceMethod) this.cTp).cache;
        CacheEntry entry2 = dataCache.getEntry(key);
        if (entry2 != null) {
            boolean expired;
            // Strict comparison: an entry is still valid during its exact expiry second.
            if (entry2.expireTime < System.currentTimeMillis() / 1000) {
                expired = true;
            } else {
                expired = false;
            }
            // A stale memory entry is dropped from both the memory group and the dao.
            if (expired) {
                HashMap<String, CacheEntry> group = dataCache.memoryCache.get("1");
                if (group != null) {
                    group.remove(key);
                }
                if (dataCache.dao != null) {
                    dataCache.dao.deleteCacheFromKey(key);
                }
                found = false;
                entry = null;
            } else {
                entry2.type = 0;
                found = true;
                entry = entry2;
            }
        } else if (dataCache.dao != null) {
            entry2 = dataCache.dao.getCacheEntry(key);
            if (entry2 != null) {
                entry = entry2;
                // Only still-fresh disk entries are copied into memory. A stale disk entry is left
                // in place and rejected below.
                if (entry.expireTime > System.currentTimeMillis() / 1000) {
                    dataCache.putEntry(key, entry.value, entry.expireTime);
                }
                entry.type = 1;
                found = true;
            } else {
                entry = entry2;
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
                return q.ag(JSON.parseObject(entry.value, this.cTp.cTX.responseType()));
            } catch (Exception e) {
                return null;
            }
        } else if (entry.type == 1) {
            if (entry.expireTime < System.currentTimeMillis() / 1000) {
                return null;
            }
            try {
                return q.ag(JSON.parseObject(entry.value, this.cTp.cTX.responseType()));
            } catch (Exception e2) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same lookup as readCache but ignores expireTime, so stale entries are returned and nothing
     * is evicted.
     */
    private q<T> readForceCache(String key) {
        CacheEntry entry = null;
        boolean found = false;
        DataCache dataCache = ((MagaServiceMethod) this.cTp).cache;
        CacheEntry entry2 = dataCache.getEntry(key);
        if (entry2 != null) {
            entry2.type = 0;
            entry = entry2;
            found = true;
        } else if (dataCache.dao != null) {
            entry2 = dataCache.dao.getCacheEntry(key);
            if (entry2 != null) {
                entry2.type = 1;
                entry = entry2;
                found = true;
            }
        }
        if (!found || TextUtils.isEmpty(entry.value)) {
            return null;
        }
        if (entry.type == 0) {
            try {
                return q.ag(JSON.parseObject(entry.value, this.cTp.cTX.responseType()));
            } catch (Exception e) {
                return null;
            }
        } else if (entry.type == 1) {
            try {
                return q.ag(JSON.parseObject(entry.value, this.cTp.cTX.responseType()));
            } catch (Exception e2) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Example: expireSeconds 1800 written at 1,000,000 s gives expireTime 1,001,800. The entry
     * goes to memory and, when present, the dao.
     */
    final void writeCache(String key, q<T> response, int expireSeconds) {
        DataCache dataCache = ((MagaServiceMethod) this.cTp).cache;
        String json = JSON.toJSONString(response.cTN);
        long expireTime = (System.currentTimeMillis() / 1000) + ((long) expireSeconds);
        dataCache.putEntry(key, json, expireTime);
        if (dataCache.dao != null) {
            dataCache.dao.setCache(key, json, expireTime, 1);
        }
    }

    @Override
    public final q<T> execute() throws IOException {
        long startTime;
        if (StatisticsManager.uploadAllowed) {
            startTime = SystemClock.elapsedRealtime();
        } else {
            startTime = 0;
        }
        q<T> result;
        this.statistics.hitCache = false;
        // Only the ONLY_CACHE, CACHE_FIRST and FORCE_CACHE branches read the cache. cMZ marks a
        // result as coming from the cache.
        if (this.cachePolicy != CachePolicy.ONLY_CACHE) {
            result = null;
        } else {
            result = readCache(cacheKey());
            if (result != null) {
                result.cMZ = true;
            }
        }
        if (this.cachePolicy == CachePolicy.CACHE_FIRST) {
            result = readCache(cacheKey());
            if (result != null) {
                result.cMZ = true;
            }
        }
        if (this.cachePolicy == CachePolicy.FORCE_CACHE) {
            result = readForceCache(cacheKey());
            if (result != null) {
                result.cMZ = true;
            }
        }
        // The network is skipped on a cache hit and always for ONLY_CACHE, which returns null on a
        // miss.
        if (result == null && this.cachePolicy != CachePolicy.ONLY_CACHE) {
            // Try each gateway in turn; fall back to the next one on failure or an empty body.
            int i = 0;
            while (i < this.cTp.cTY.size()) {
                this.gatewayIndex = i;
                // Cleared before each attempt so the "Already executed" guard below lets the next
                // gateway run.
                this.cMG = false;
                Call call;
                synchronized (this) {
                    if (this.cMG) {
                        throw new IllegalStateException("Already executed.");
                    }
                    this.cMG = true;
                    // A failure stored by an earlier jc() call is rethrown on every later attempt.
                    if (this.cTs != null) {
                        if (this.cTs instanceof IOException) {
                            throw ((IOException) this.cTs);
                        }
                        throw ((RuntimeException) this.cTs);
                    }
                    call = this.cTr;
                    if (call == null) {
                        try {
                            call = jc();
                            this.cTr = call;
                        } catch (IOException | RuntimeException e) {
                            this.cTs = e;
                            recordStats(startTime, 3);
                            throw e;
                        }
                    }
                }
                if (this.bLj) {
                    call.cancel();
                }
                try {
                    result = s(call.execute());
                    // Stops on a null result, a non-null body, or the last gateway. Only a null
                    // body on an earlier gateway moves on.
                    if (result == null || result.cTN != null || isLastGateway()) {
                        break;
                    }
                    this.cMG = false;
                    i++;
                } catch (ConnectException e2) {
                    // Failures are recorded only when no gateway is left. failCount is 2 for
                    // connect errors, 1 for timeouts and 3 for anything else.
                    if (isLastGateway()) {
                        recordStats(startTime, 2);
                        throw e2;
                    }
                    this.cMG = false;
                    i++;
                } catch (SocketTimeoutException e3) {
                    if (isLastGateway()) {
                        recordStats(startTime, 1);
                        throw e3;
                    }
                    this.cMG = false;
                    i++;
                } catch (Exception e4) {
                    if (isLastGateway()) {
                        recordStats(startTime, 3);
                        throw e4;
                    }
                    this.cMG = false;
                    i++;
                }
            }
            List list = ((MagaServiceMethod) this.cTp).interceptors;
            NGResponse ngResponse = (result == null || result.cTN == null) ? null : (NGResponse) result.cTN;
            // Interceptors need a body and at least one argument. The first argument must be an
            // NGRequest, or the cast throws.
            if (list != null && this.cTq.length > 0 && ngResponse != null) {
                int size = list.size();
                if (ngResponse.code == 451) {
                    // Clamp so the gateway lookup below stays in range.
                    if (this.gatewayIndex >= ((MagaServiceMethod) this.cTp).cTY.size()) {
                        this.gatewayIndex = ((MagaServiceMethod) this.cTp).cTY.size() - 1;
                    }
                    ngResponse.gateWay = ((r) ((MagaServiceMethod) this.cTp).cTY.get(this.gatewayIndex)).anK;
                }
                if (this.gatewayIndex > 0) {
                    ngResponse.isBackupGateWay = true;
                    // On a backup gateway, responseCode carries the gateway index rather than an
                    // HTTP code.
                    this.statistics.responseCode = this.gatewayIndex;
                }
                for (i = 0; i < size; i++) {
                    ((Interceptor) list.get(i)).handleResult((NGRequest) this.cTq[0], ngResponse);
                }
            }
            // Code 451 is never cached. With FORCE_CACHE and cacheExpireSeconds 0, the entry
            // expires at once for readCache but readForceCache still serves it.
            if (ngResponse != null && ngResponse.code != 451) {
                if (this.cacheExpireSeconds != 0 || this.cachePolicy == CachePolicy.FORCE_CACHE) {
                    writeCache(cacheKey(), result, this.cacheExpireSeconds);
                }
            }
            if (StatisticsManager.uploadAllowed) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A non-zero totalTime holds a start mark and is turned into a duration here.
                if (this.statistics.totalTime != 0) {
                    this.statistics.totalTime = elapsedRealtime - this.statistics.totalTime;
                }
                if (startTime != 0) {
                    this.statistics.responseTime = elapsedRealtime - startTime;
                }
                if (ngResponse != null) {
                    this.statistics.bodyCount = String.valueOf(ngResponse.code);
                    if (!(result.cTM == null || result.cTM.cMV == null)) {
                        this.statistics.payloadSize = result.cTM.cMV.ve();
                    }
                }
                this.statistics.isSuccess = true;
                StatisticsManager.addItem(this.statistics);
            }
            return result;
        } else if (StatisticsManager.uploadAllowed) {
            this.statistics.hitCache = true;
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            if (this.statistics.totalTime != 0) {
                this.statistics.totalTime = elapsedRealtime2 - this.statistics.totalTime;
            }
            if (startTime != 0) {
                this.statistics.responseTime = elapsedRealtime2 - startTime;
            }
            if (result != null) {
                this.statistics.bodyCount = String.valueOf(result.cTM.code);
                this.statistics.responseSize = 0;
                this.statistics.payloadSize = 0;
            }
            this.statistics.isSuccess = true;
            StatisticsManager.addItem(this.statistics);
        }
        return result;
    }

    /**
     * Always marks the call unsuccessful, even if a later gateway could still succeed.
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

    public final void enqueueWithCache(NGCallback<T> callback, boolean postToMain) {
        long startTime;
        if (StatisticsManager.uploadAllowed) {
            startTime = SystemClock.elapsedRealtime();
        } else {
            startTime = 0;
        }
        q<T> cached;
        this.statistics.hitCache = false;
        // Cache policies are resolved as in execute.
        if (this.cachePolicy == CachePolicy.ONLY_CACHE) {
            cached = readCache(cacheKey());
            if (cached != null) {
                cached.cMZ = true;
            }
        } else {
            cached = null;
        }
        if (this.cachePolicy == CachePolicy.CACHE_FIRST) {
            cached = readCache(cacheKey());
            if (cached != null) {
                cached.cMZ = true;
            }
        }
        if (this.cachePolicy == CachePolicy.FORCE_CACHE) {
            cached = readForceCache(cacheKey());
            if (cached != null) {
                cached.cMZ = true;
            }
        }
        // A cached entry with a null body is ignored and the request goes to the network.
        if (cached != null) {
            T body = cached.cTN;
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
                ngResponse.isCached = true;
                // With postToMain the callback runs on MasoClient's handler. Otherwise it runs on
                // the calling thread before this returns.
                if (postToMain) {
                    MasoClient.INSTANCE.handler.post(new ResponsePoster(this, callback, body));
                    return;
                } else {
                    callback.onResponse(this, body);
                    return;
                }
            }
        }
        // Every miss, including one under ONLY_CACHE, starts at gateway 0 over the network.
        this.cMG = false;
        enqueueAttempt(callback, postToMain, null, 0);
    }

    /**
     * index selects the gateway for this attempt and is passed on to RequestCallback together with
     * pageInfo.
     */
    final void enqueueAttempt(NGCallback<T> callback, boolean postToMain, IPageInfo pageInfo, int index) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Throwable failure;
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        Call call;
        synchronized (this) {
            this.cMG = false;
            this.gatewayIndex = index;
            if (this.cMG) {
                throw new IllegalStateException("Already executed.");
            }
            this.cMG = true;
            Call call2 = this.cTr;
            failure = this.cTs;
            // A new Call is built only when no Call and no stored failure exist. A stored failure
            // is reported on every later attempt.
            if (call2 == null && failure == null) {
                try {
                    call2 = jc();
                    this.cTr = call2;
                } catch (Throwable e) {
                    failure = e;
                    recordStats(elapsedRealtime, 3);
                    this.cTs = failure;
                }
            }
            call = call2;
        }
        NGState state;
        // Failures to build the Call are reported as state code 6000000 with the exception
        // message, not thrown.
        if (failure != null) {
            state = new NGState();
            state.code = 6000000;
            state.msg = failure.getMessage();
            if (postToMain) {
                MasoClient.INSTANCE.handler.post(new FailurePoster(this, callback, state));
            } else {
                callback.onFailure(this, state);
            }
        } else {
            if (this.bLj) {
                call.cancel();
            }
            call.enqueue(new RequestCallback(this, index, callback, postToMain, pageInfo, elapsedRealtime));
        }
    }

    @Override
    public final Call jc() throws IOException {
        long startTime;
        if (StatisticsManager.uploadAllowed) {
            startTime = SystemClock.elapsedRealtime();
        } else {
            startTime = 0;
        }
        t serviceMethod = this.cTp;
        int index = this.gatewayIndex;
        Object[] args = this.cTq;
        r gateway = (r) serviceMethod.cTY.get(index);
        // On a backup gateway, replace the visitor id and client headers with the gateway's own.
        if (index > 0 && !TextUtils.isEmpty(serviceMethod.cMn.get("x-mg-vid"))) {
            if (TextUtils.isEmpty(gateway.vid)) {
                serviceMethod.cMn = serviceMethod.cMn.zu().as("x-mg-vid", "").as("x-mg-client", gateway.cLD).zv();
            } else {
                serviceMethod.cMn = serviceMethod.cMn.zu().as("x-mg-vid", gateway.vid).as("x-mg-client", gateway.cLD).zv();
            }
        }
        p builder = new p(serviceMethod.cUa, gateway, serviceMethod.cTF, serviceMethod.cMn, serviceMethod.cMj,
                serviceMethod.cTI, serviceMethod.cUb, serviceMethod.cUc);
        l[] handlers = serviceMethod.cUd;
        int length;
        if (args != null) {
            length = args.length;
        } else {
            length = 0;
        }
        // Each argument needs exactly one handler in cUd, applied in the same order.
        if (length != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + length + ") doesn't match expected count (" + handlers.length + ")");
        }
        for (int i2 = 0; i2 < length; i2++) {
            handlers[i2].a(builder, args[i2]);
        }
        ab request = builder.zO();
        if (StatisticsManager.uploadAllowed) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (startTime != 0) {
                // connectTime here covers only building the request, not network time.
                this.statistics.connectTime = elapsedRealtime - startTime;
                this.statistics.responseSize = request.cMo.ve();
            }
        }
        Call newCall = this.cTp.cTQ.newCall(request);
        // Guards against a factory that returns null, so callers never get a null Call.
        if (newCall == null) {
            throw new NullPointerException("Call.Factory returned null.");
        }
        return newCall;
    }
}
