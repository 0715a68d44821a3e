/*
 * Runs the binding steps on the RequestManager's looper, one message code per step. Code 1 drains
 * the pending queue, attaches each live request to the hunter for its param, and starts a fetch
 * when needed. Codes 2 and 4 deliver a result, with 4 dropped while a fetch is running. Code 3
 * detaches a replaced request, 5 reports a failure, and 99 prunes requests whose views are gone.
 * Each step reads and changes the manager's hunters map on this one thread.
 */
package com.ct.rantu.libraries.binding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DispatchHandler extends Handler {
    final RequestManager manager;
    DispatchHandler(RequestManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                RequestManager requestManager = this.manager;
                if (StatLog.DEBUG) {
                    Object[] args = { Integer.valueOf(requestManager.pendingRequests.size()) };
                }
                // into() may add from a background thread, so the queue is copied and cleared under
                // its lock, and the copy is dispatched.
                List pending;
                synchronized (requestManager.pendingRequests) {
                    pending = new ArrayList(requestManager.pendingRequests);
                    requestManager.pendingRequests.clear();
                }
                for (Iterator iterator = pending.iterator(); iterator.hasNext(); ) {
                    BindingRequest bindingRequest = (BindingRequest) iterator.next();
                    if (bindingRequest.getView() == null) {
                        if (StatLog.DEBUG) {
                        }
                    } else {
                        // checkMemoryCache is still true only when into() skipped the cache, for
                        // example when it ran off the main thread; a cache hit in mode 0 finishes
                        // the request here.
                        int mode = bindingRequest.mode;
                        if (bindingRequest.checkMemoryCache && mode != 1 && requestManager.loadFromMemoryCache(bindingRequest) && mode == 0) {
                            if (StatLog.DEBUG) {
                                Object[] args = { bindingRequest };
                            }
                        } else {
                            // Requests with equal params share one hunter and therefore one fetch.
                            RequestHunter requestHunter = (RequestHunter) requestManager.hunters.get(bindingRequest.param);
                            if (requestHunter == null) {
                                requestHunter = new RequestHunter(requestManager);
                                requestManager.hunters.put(bindingRequest.param, requestHunter);
                            }
                            boolean debug = StatLog.DEBUG;
                            // A second request for the param moves the hunter from singleRequest
                            // to a list, keeping the first request as the list's first element.
                            if (requestHunter.singleRequest != null || (requestHunter.requests != null && requestHunter.requests.size() != 0)) {
                                if (debug) {
                                    Object[] args = { requestHunter.param, bindingRequest.param };
                                }
                                if (requestHunter.requests == null) {
                                    requestHunter.requests = new ArrayList(4);
                                    if (requestHunter.singleRequest != null) {
                                        requestHunter.requests.add(requestHunter.singleRequest);
                                        requestHunter.singleRequest = null;
                                    }
                                }
                                requestHunter.requests.add(bindingRequest);
                            } else {
                                if (debug) {
                                    Object[] args = { requestHunter.param };
                                }
                                requestHunter.singleRequest = bindingRequest;
                            }
                            // A newly created hunter takes its param from the first request
                            // attached to it.
                            if (requestHunter.param == null) {
                                requestHunter.param = bindingRequest.param;
                            }
                            requestHunter.complete = false;
                            // A view already filled from the memory cache keeps that value instead
                            // of getting the default.
                            if (!bindingRequest.loadedFromMemory && bindingRequest.defaultValue != null) {
                                bindingRequest.propertyBinder.setDefaultProperty(bindingRequest.getView(), bindingRequest.defaultValue);
                            }
                            // Mode 1 never starts a fetch; it is bound only by results that arrive
                            // while the hunter has no fetch running.
                            if (bindingRequest.mode == 1) {
                                if (debug) {
                                    Object[] args = { requestHunter.param, requestHunter, bindingRequest };
                                }
                            } else if (requestHunter.hunting) {
                                if (debug) {
                                    Object[] args = { requestHunter.param, requestHunter };
                                }
                            } else if (requestHunter.complete) {
                                if (debug) {
                                    Object[] args = { requestHunter.param, requestHunter };
                                }
                            } else {
                                // Fires onLoadingStarted for every request on the hunter,
                                // including earlier ones still attached; cancelled requests in a
                                // list are skipped.
                                requestHunter.notifyLoadingStarted();
                                if (debug) {
                                    Object[] args = { requestHunter.param, requestHunter };
                                }
                                if (requestHunter.shouldFetch()) {
                                    if (debug) {
                                        Object[] args = { requestHunter.param, bindingRequest, requestHunter };
                                    }
                                    // Set before fetch() so that later dispatch passes for the
                                    // same param attach to this fetch instead of starting another.
                                    requestHunter.hunting = true;
                                    // The fetcher receives the manager, whose deliverResult,
                                    // deliverCachedResult and deliverError post messages 2, 4 and
                                    // 5 back to this handler.
                                    requestHunter.fetcher.fetch(requestHunter.param, requestHunter.dispatcher);
                                } else if (debug) {
                                    Object[] args = { requestHunter.param, bindingRequest.mode };
                                }
                            }
                        }
                    }
                }
                if (StatLog.DEBUG) {
                    Object[] args = { Integer.valueOf(requestManager.pendingRequests.size()) };
                }
                // Cleanup runs 10 seconds after a dispatch pass; a cleanup that is already pending
                // is not rescheduled, so steady traffic does not postpone it.
                if (!hasMessages(99)) {
                    sendEmptyMessageDelayed(99, 10000);
                }
                break;
            }
            case 2: {
                Pair pair = (Pair) message.obj;
                // false: a fetched result is delivered even while the hunter is still hunting.
                this.manager.onResultLoaded(pair.first, pair.second, false);
                break;
            }
            case 3: {
                BindingRequest request = (BindingRequest) message.obj;
                RequestManager requestManager = this.manager;
                if (StatLog.DEBUG) {
                    Object[] args = { request, request.param };
                }
                // Dropping an emptied hunter does not stop its fetch; that fetch's result later
                // goes to whichever hunter then holds the param, or is ignored if there is none.
                RequestHunter requestHunter = (RequestHunter) requestManager.hunters.get(request.param);
                if (requestHunter != null) {
                    requestHunter.removeRequest(request);
                    if (!requestHunter.hasRequests()) {
                        requestManager.hunters.remove(request.param);
                    }
                }
                break;
            }
            case 4: {
                Pair pair = (Pair) message.obj;
                // true: a cached result is ignored while a fetch for the param is still running.
                this.manager.onResultLoaded(pair.first, pair.second, true);
                break;
            }
            case 5: {
                Pair pair = (Pair) message.obj;
                this.manager.onLoadFailed(pair.first, (Throwable) pair.second);
                break;
            }
            case 99:
                this.manager.cleanUp();
                break;
            default:
                break;
        }
    }
}
