/*
 * Handles the okhttp result of one attempt of a CacheAwareCall and turns it into a report to an
 * NGCallback or into another attempt. A null body, or a ConnectException while gateways remain,
 * re-enqueues through executor.enqueueAttempt with retryCount plus one. Otherwise it runs the
 * method's interceptors, fills executor.statistics when uploads are allowed, updates pageInfo and
 * caches successful results. It then reports one of four outcomes: success, a business error code,
 * 6000001 for a missing body, or 6000000 for a thrown error. Reports go straight to the callback,
 * or with notifyOnMain through notifier runnables posted to MasoClient.INSTANCE.handler.
 */
package cn.brivovia.maso.adapter;

import android.os.SystemClock;
import android.util.Log;

import cn.brivovia.maso.base.client.MasoClient;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;
import cn.brivovia.maso.base.model.page.IPageInfo;
import cn.brivovia.maso.interceptor.Interceptor;
import cn.brivovia.maso.statistics.StatisticsManager;


import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

final class RequestCallback implements Callback {
    /**
     * The call whose parsing, gateway index, cache and statistics this callback reads and writes.
     */
    final CacheAwareCall executor;
    /**
     * Attempt count for this call; the next attempt receives this value plus one.
     */
    final int retryCount;
    final NGCallback callback;
    /**
     * When true, results are posted as notifier runnables to MasoClient.INSTANCE.handler.
     * Otherwise the callback runs on the thread delivering this okhttp callback.
     */
    final boolean notifyOnMain;
    final IPageInfo pageInfo;
    /**
     * elapsedRealtime reading for the whole request, used for totalTime. A value of 0 means no
     * total is recorded.
     */
    final long startTime;

    RequestCallback(CacheAwareCall executor, int retryCount, NGCallback callback, boolean notifyOnMain,
                    IPageInfo pageInfo, long startTime) {
        this.executor = executor;
        this.retryCount = retryCount;
        this.callback = callback;
        this.notifyOnMain = notifyOnMain;
        this.pageInfo = pageInfo;
        this.startTime = startTime;
    }

    @Override
    public final void onResponse(Call call, okhttp3.Response okHttpResponse) throws IOException {
        com.briderix.retrofit2.Response response = null;
        try {
            // Parse errors skip the retry check and are reported as failure 6000000.
            response = executor.parseResponse(okHttpResponse);
            // A response whose body is null is not reported while executor.isLastGateway() is
            // false. Another attempt is enqueued instead, so the callback hears nothing from this
            // one.
            if (response != null && response.body == null && !executor.isLastGateway()) {
                int nextRetryCount = retryCount + 1;
                executor.enqueueAttempt(callback, notifyOnMain, pageInfo, nextRetryCount);
                return;
            }
        } catch (Throwable t) {
            notifyFailure(t);
            return;
        }

        // Set just before a result is delivered, so an exception thrown by the caller's own
        // callback is not reported a second time as a failure.
        boolean dispatched = false;
        try {
            List<Interceptor> interceptorList = ((MagaServiceMethod) executor.serviceMethod).interceptors;
            NGResponse resp = response != null && response.body != null ? (NGResponse) response.body : null;

            // Interceptors run only when there is a non-null body and at least one call argument,
            // because args[0] is handed to them as the NGRequest.
            if (interceptorList != null && executor.args.length > 0 && resp != null) {
                int size = interceptorList.size();
                // For code 451, gatewayIndex is clamped to the last valid index before reading its
                // gatewayId. Example: with 2 base URLs, an index of 2 becomes 1.
                if (resp.code == 451) {
                    if (executor.gatewayIndex >= executor.baseUrls.size()) {
                        executor.gatewayIndex = executor.baseUrls.size() - 1;
                    }

                    resp.gateWay = ((com.briderix.okhttp3.HttpUrl) executor.baseUrls.get(executor.gatewayIndex)).gatewayId;
                }
                // Any gateway other than the first marks the response as coming from a backup.
                if (executor.gatewayIndex != 0) {
                    resp.isBackupGateWay = true;
                }
                for (int i = 0; i < size; i++) {
                    interceptorList.get(i).handleResult((NGRequest) executor.args[0], resp);
                }
            }

            if (StatisticsManager.uploadAllowed) {
                // On this path responseCode records the gateway index, including 0, rather than an
                // HTTP status.
                executor.statistics.responseCode = executor.gatewayIndex;
                long stopTime = SystemClock.elapsedRealtime();
                // Until here requestTime holds a start reading; it is replaced by the elapsed
                // time. That start must come from elapsedRealtime too. Example: start 10000, stop
                // 10350 gives 350. A value of 0 is left as 0.
                if (executor.statistics.requestTime != 0L) {
                    executor.statistics.requestTime = stopTime - executor.statistics.requestTime;
                }
                if (startTime != 0L) {
                    executor.statistics.totalTime = stopTime - startTime;
                }
                if (resp != null && response != null) {
                    executor.statistics.bodyCount = String.valueOf(resp.code);
                    if (response.rawResponse != null && response.rawResponse.body() != null) {
                        // okhttp's contentLength is -1 when the length is unknown, and that value
                        // is stored as is.
                        executor.statistics.payloadSize = response.rawResponse.body().contentLength();
                    }
                }
                // Recorded as a success for any delivered response, whatever the business code
                // checked below.
                executor.statistics.isSuccess = true;
                StatisticsManager.addItem(executor.statistics);
            }

            // pageInfo sees the response, which may be null, before the callback is notified.
            if (pageInfo != null) {
                pageInfo.update(response);
            }

            // Only 2000000 and 200 count as success. Example: code 4000 produces an NGState with
            // code 4000 and the body's message.
            if (response != null && response.body != null) {
                if (((NGResponse) response.body).code != 2000000
                        && ((NGResponse) response.body).code != 200) {
                    NGState state = new NGState();
                    state.code = ((NGResponse) response.body).code;
                    state.msg = ((NGResponse) response.body).message;
                    dispatched = true;
                    if (notifyOnMain)
                        MasoClient.INSTANCE.handler.post(new ErrorCodeNotifier(this, state));
                    else
                        callback.onFailure(executor, state);
                } else {
                    // Only non-paged results are cached, and only when an expiry is set or the
                    // policy is FORCE_CACHE. The cache is written before the callback hears of the
                    // result.
                    if (pageInfo == null && ((NGResponse) response.body).code != 451
                            && (executor.cacheExpireSeconds != 0 || executor.cachePolicy == CacheAwareCall.CachePolicy.FORCE_CACHE)) {
                        String key = executor.cacheKey();
                        executor.writeCache(key, response, executor.cacheExpireSeconds);
                    }
                    dispatched = true;
                    if (notifyOnMain)
                        MasoClient.INSTANCE.handler.post(new SuccessNotifier(this, response.body));
                    else
                        callback.onResponse(executor, response.body);
                }
            } else {
                // A missing response or a null body is reported as failure 6000001.
                NGState state = new NGState();
                state.code = 6000001;
                state.msg = "body is null";
                dispatched = true;
                if (notifyOnMain)
                    MasoClient.INSTANCE.handler.post(new BodyNullNotifier(this, state));
                else
                    callback.onFailure(executor, state);
            }
        } catch (Throwable ee) {
            // errors before the result is dispatched are reported as failures
            if (!dispatched) {
                notifyFailure(ee);
            }
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        try {
            // Only a ConnectException with gateways left triggers another attempt. Timeouts and
            // other IOExceptions are reported at once.
            if (!(e instanceof ConnectException) || executor.isLastGateway()) {
                notifyFailure(e);
            } else {
                int nextRetryCount = retryCount + 1;
                executor.enqueueAttempt(callback, notifyOnMain, pageInfo, nextRetryCount);
            }

        } catch (Throwable throwable) {
            Log.getStackTraceString(throwable);
        }
    }

    /**
     * Reports code 6000000 with the exception's message, which may be null, and classifies the
     * error for statistics. Any exception raised here is swallowed.
     */
    private void notifyFailure(Throwable e) {
        try {
            NGState state = new NGState();
            state.code = 6000000;
            state.msg = e.getMessage();
            if (StatisticsManager.uploadAllowed) {
                // Unlike the response path, responseCode is only written when a non-first gateway
                // was used.
                if (executor.gatewayIndex != 0) {
                    executor.statistics.responseCode = executor.gatewayIndex;
                }
                long stopTime = SystemClock.elapsedRealtime();
                if (executor.statistics.requestTime != 0L) {
                    executor.statistics.requestTime = stopTime - executor.statistics.requestTime;
                }
                if (startTime != 0L) {
                    executor.statistics.totalTime = stopTime - startTime;
                }
                // 1: timeout, 2: connection error, 3: other
                if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
                    executor.statistics.failCount = 1;
                } else if (e instanceof ConnectException || e instanceof SocketException) {
                    executor.statistics.failCount = 2;
                } else {
                    executor.statistics.failCount = 3;
                }
                StatisticsManager.addItem(executor.statistics);
            }
            // Delivered through ThrowableNotifier when notifyOnMain is set.
            if (notifyOnMain)
                MasoClient.INSTANCE.handler.post(new ThrowableNotifier(this, state));
            else
                callback.onFailure(executor, state);
        } catch (Throwable throwable) {
        }
    }
}
