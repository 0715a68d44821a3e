/*
 * Coordinates binding requests for one DataFetcher. It owns the pending queue filled by into(),
 * the per-view map of latest requests and the per-param hunters, and posts every step to a
 * DispatchHandler on the main looper. Fetchers report through deliverResult, deliverCachedResult
 * and deliverError, which only post messages. onResultLoaded and onLoadFailed then run on the main
 * thread and bind or notify each request attached to the param's hunter. cleanUp runs after
 * dispatch passes and prunes requests whose views were collected.
 */
package com.ct.rantu.libraries.binding;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RequestManager<PARAM, RESULT> {
    DataFetcher<PARAM, RESULT> fetcher;
//    mapping
    Map<PARAM, RequestHunter<PARAM, RESULT>> hunters;

    /**
     * Weakly keyed by view, so a collected view's entry disappears; it holds the latest request
     * for each view so that into() can cancel the one it replaces.
     */
    Map<Object, BindingRequest<Object, RESULT, PARAM>> requestsByTarget;
    /**
     * Guarded by its own monitor in into() and in the dispatch pass, since into() may run off the
     * main thread.
     */
    List<BindingRequest<Object, RESULT, PARAM>> pendingRequests; // Todo 如果优先级不等，用别的struct
    Handler handler;

    public RequestManager(DataFetcher<PARAM, RESULT> fetcher) {
        // Bound to the main looper, so every message, and with it every hunter change and view
        // binding, runs on the main thread.
        this.handler = new DispatchHandler(this, Looper.getMainLooper());
        
        this.fetcher = fetcher;
        this.hunters = new LinkedHashMap<PARAM, RequestHunter<PARAM, RESULT>>();
        this.requestsByTarget = new WeakHashMap<Object, BindingRequest<Object, RESULT, PARAM>>();
        this.pendingRequests = new ArrayList<BindingRequest<Object, RESULT, PARAM>>(4);
    }

    final void cleanUp() {
        if (StatLog.DEBUG) {
            StringBuilder sb = new StringBuilder("===============================================\n");
            for (RequestHunter<PARAM, RESULT> hunter : this.hunters.values()) {
                sb.append(hunter.dumpState()).append('\n');
            }
            sb.append("===============================================");
        }
        // Iterates a copy because emptied hunters are removed from the map inside the loop.
        for (RequestHunter<PARAM, RESULT> hunter : new ArrayList<>(this.hunters.values())) {
            int requestCount = hunter.getRequestCount();
            hunter.removeDeadRequests();
            int remainingCount = hunter.getRequestCount();
            if (StatLog.DEBUG) {
                Object[] args = { hunter.param, remainingCount - requestCount };
            }
            if (remainingCount == 0) {
                this.hunters.remove(hunter.param);
            }
        }
    }

    // ignoreWhileHunting: drop the result if a fetch for the param is still running
    final void onResultLoaded(Object param, Object result, boolean ignoreWhileHunting) {
        RequestHunter<PARAM, RESULT> hunter = this.hunters.get(param);
        if (hunter == null) {
            return;
        }
        if (ignoreWhileHunting && hunter.hunting) {
            return;
        }
        // wasHunting separates a fetched answer from a result that arrives while no fetch is
        // running; mode 1 requests are bound only in the second case. For example, after a fetch
        // with A in mode 0, B in mode 1 and C in mode 2, A and C are bound, A is removed, and B
        // and C stay attached.
        boolean wasHunting = hunter.hunting;
        hunter.hunting = false;
        if (hunter.requests != null && hunter.requests.size() > 0) {
            List<BindingRequest<?, RESULT, PARAM>> finished = new ArrayList<>(hunter.requests.size());
            for (BindingRequest<?, RESULT, PARAM> request : hunter.requests) {
                boolean delivered;
                if (wasHunting && request.mode == 1) {
                    delivered = true;
                } else {
                    delivered = RequestHunter.deliverValue(request, result);
                    // A request whose view is gone, or that was cancelled, gets onCancelled and is
                    // removed.
                    if (!delivered) {
                        request.notifyCancelled();
                    }
                }
                if (!delivered || request.mode == 0) {
                    finished.add(request);
                }
            }
            // Removed after the loop so the list is not changed while it is being iterated.
            for (BindingRequest<?, RESULT, PARAM> request : finished) {
                hunter.requests.remove(request);
            }
        } else if (hunter.singleRequest != null) {
            boolean delivered;
            if (wasHunting && hunter.singleRequest.mode == 1) {
                delivered = true;
            } else {
                delivered = RequestHunter.deliverValue(hunter.singleRequest, result);
                if (!delivered) {
                    hunter.singleRequest.notifyCancelled();
                }
            }
            if (!delivered || hunter.singleRequest.mode == 0) {
                hunter.singleRequest = null;
            }
        }
        hunter.complete = true;
        // An emptied hunter leaves the map, so the next request for the param creates a fresh
        // hunter.
        if (!hunter.hasRequests()) {
            this.hunters.remove(param);
        }
    }

    /**
     * Cancelled and mode 1 requests get no failure callback. Mode 0 requests are removed, and
     * others stay attached for later results. A hunter emptied here stays in the map until cleanUp
     * finds it with no requests.
     */
    final void onLoadFailed(Object param, Throwable throwable) {
        if (StatLog.DEBUG) {
            Object[] args = { param, throwable };
        }
        RequestHunter<PARAM, RESULT> hunter = this.hunters.get(param);
        if (hunter == null) {
            return;
        }
        hunter.hunting = false;
        if (hunter.requests != null && hunter.requests.size() > 0) {
            List<BindingRequest<?, RESULT, PARAM>> failed = new ArrayList<>(hunter.requests.size());
            for (BindingRequest<?, RESULT, PARAM> request : hunter.requests) {
                if (!request.cancelled && request.mode != 1) {
                    request.notifyLoadingFailed(throwable);
                    if (request.mode == 0) {
                        failed.add(request);
                    }
                }
            }
            for (BindingRequest<?, RESULT, PARAM> request : failed) {
                hunter.requests.remove(request);
            }
        } else if (hunter.singleRequest != null && !hunter.singleRequest.cancelled && hunter.singleRequest.mode != 1) {
            hunter.singleRequest.notifyLoadingFailed(throwable);
            if (hunter.singleRequest.mode == 0) {
                hunter.singleRequest = null;
            }
        }
    }

    /**
     * Queries the memory cache at most once per request, since checkMemoryCache is cleared whether
     * or not the query hits. A hit binds the view at once and sets loadedFromMemory, which keeps
     * the default value from overwriting it. Cancelled requests return false without any query.
     */
    final boolean loadFromMemoryCache(BindingRequest<Object, RESULT, PARAM> request) {
        if (request.cancelled) {
            return false;
        }
        RESULT cached = this.fetcher.fetchMemoryCache(request.param, this);
        request.checkMemoryCache = false;
        if (cached == null) {
            return false;
        }
        request.propertyBinder.setProperty(request.getView(), cached);
        request.loadedFromMemory = true;
        return true;
    }

    public final void deliverResult(PARAM param, RESULT result) {
        if (StatLog.DEBUG) {
            Object[] args = { param, result };
        }
        // A null param or null result is dropped without posting anything.
        if (param == null) {
            if (StatLog.DEBUG) {
            }
        } else if (result == null) {
            if (StatLog.DEBUG) {
            }
        } else {
            // Posting moves the work to the main thread, where onResultLoaded binds the result
            // even if a fetch is still running.
            this.handler.sendMessage(this.handler.obtainMessage(2, new Pair(param, result)));
        }
    }

    public final void deliverCachedResult(PARAM param, RESULT result) {
        if (StatLog.DEBUG) {
            Object[] args = { param, result };
        }
        if (param == null) {
            if (StatLog.DEBUG) {
            }
        } else if (result == null) {
            if (StatLog.DEBUG) {
            }
        } else {
            // Message 4 is ignored while the hunter is still hunting, so a cached value does not
            // take the place of the running fetch's answer.
            this.handler.sendMessage(this.handler.obtainMessage(4, new Pair(param, result)));
        }
    }

    public final void deliverError(PARAM param, Throwable throwable) {
        if (StatLog.DEBUG) {
            Object[] args = { param, throwable };
        }
        if (param == null) {
            if (StatLog.DEBUG) {
            }
        } else {
            // A null throwable is still posted and passed on to onLoadingFailed.
            this.handler.sendMessage(this.handler.obtainMessage(5, new Pair(param, throwable)));
        }
    }
}
