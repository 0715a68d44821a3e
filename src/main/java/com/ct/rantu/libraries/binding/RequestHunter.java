/*
 * Groups every request waiting on one param so they share a single fetch and its result. A lone
 * request sits in singleRequest. A second request moves both into the requests list, and removing
 * down to one entry moves it back. The dispatch handler and RequestManager set hunting while a
 * fetch is in flight and complete once a result has been handled, all on the main looper.
 */
package com.ct.rantu.libraries.binding;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RequestHunter<PARAM, RESULT> {
    final RequestManager<PARAM, RESULT> dispatcher;
    final DataFetcher<PARAM, RESULT> fetcher;
    PARAM param; // what to load

    BindingRequest<?, RESULT, PARAM> singleRequest;
    List<BindingRequest<?, RESULT, PARAM>> requests;

    boolean hunting = false;
    boolean complete = false;

    RequestHunter(RequestManager<PARAM, RESULT> dispatcher) {
        this.dispatcher = dispatcher;
        this.fetcher = this.dispatcher.fetcher;
    }

    /**
     * Fires onCancelled as part of removal. In list form, the request is removed and notified even
     * if it was not in the list, and a list left with one entry collapses back to singleRequest.
     */
    final void removeRequest(BindingRequest<?, RESULT, PARAM> request) {
        boolean debug = StatLog.DEBUG;
        if (this.requests != null && this.requests.size() > 0) {
            this.requests.remove(request);
            request.notifyCancelled();
            if (this.requests.size() == 1) {
                this.singleRequest = this.requests.get(0);
                this.requests = null;
                if (debug) {
                    Object[] args = { this.param };
                }
            }
        } else if (this.singleRequest == request) {
            this.singleRequest = null;
            request.notifyCancelled();
            if (debug) {
                Object[] args = { this.param };
            }
        }
    }

    /**
     * True when any attached request has a mode other than 1. For example, requests in modes 1 and
     * 2 give true, while requests all in mode 1 give false.
     */
    final boolean shouldFetch() {
        if (this.requests == null || this.requests.size() <= 0) {
            return this.singleRequest != null && this.singleRequest.mode != 1;
        }
        Iterator<BindingRequest<?, RESULT, PARAM>> it = this.requests.iterator();
        while (it.hasNext()) {
            if (it.next().mode != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * An emptied list counts as having no requests.
     */
    final boolean hasRequests() {
        return this.singleRequest != null || (this.requests != null && this.requests.size() > 0);
    }

    /**
     * Returns false without binding when the view was collected or the request was cancelled, so
     * the caller can notify cancellation and drop the request. Otherwise it binds the value and
     * then calls onBind.
     */
    static boolean deliverValue(BindingRequest request, Object object) {
        Object view = request.getView();
        if (view == null) {
            if (StatLog.DEBUG) {
                Object[] args = { view };
            }
            return false;
        } else if (request.cancelled) {
            if (StatLog.DEBUG) {
                Object[] args = { view };
            }
            return false;
        } else {
            request.propertyBinder.setProperty(view, object);
            if (StatLog.DEBUG) {
                Object[] args = { view, object };
            }
            if (request.callback != null) {
                request.callback.onBind(request, object);
            }
            return true;
        }
    }

    final void notifyLoadingStarted() {
        if (this.requests == null || this.requests.size() <= 0) {
            if (this.singleRequest != null) {
                this.singleRequest.notifyLoadingStarted();
            }
        } else for (BindingRequest<?, RESULT, PARAM> request : this.requests) {
            if (!request.cancelled) {
                request.notifyLoadingStarted();
            }
        }
    }

    @Override
    public final String toString() {
        return "RequestHunter{param=" + this.param + ", hunting=" + this.hunting + ", complete=" + this.complete + ", reqCount=" + getRequestCount() + "}";
    }

    /**
     * Dead requests are collected first and removed afterwards, because removeRequest changes the
     * list and removing while iterating would throw ConcurrentModificationException.
     */
    final void removeDeadRequests() {
        if (this.requests == null || this.requests.size() <= 0) {
            if (this.singleRequest != null && this.singleRequest.getView() == null) {
                removeRequest(this.singleRequest);
            }
            return;
        }
        ArrayList deadRequests = new ArrayList(this.requests.size());
        for (BindingRequest bindingRequest : this.requests) {
            if (bindingRequest.getView() == null) {
                deadRequests.add(bindingRequest);
            }
        }
        Iterator it = deadRequests.iterator();
        while (it.hasNext()) {
            removeRequest((BindingRequest) it.next());
        }
    }

    /**
     * Returns the list's size when a list exists, even an empty one; otherwise returns 1 or 0
     * depending on singleRequest.
     */
    final int getRequestCount() {
        return this.requests != null ? this.requests.size() : this.singleRequest != null ? 1 : 0;
    }

    /**
     * Text dump of the hunter followed by each attached request, one per line.
     */
    final String dumpState() {
        StringBuilder sb = new StringBuilder("-- ");
        sb.append(this).append(" ------ \n");
        if (this.requests == null || this.requests.size() <= 0) {
            if (this.singleRequest != null) {
                sb.append("    ").append(this.singleRequest.toString()).append('\n');
            }
        } else {
            for (BindingRequest<?, RESULT, PARAM> request : this.requests) {
                sb.append("    ").append(request.toString()).append('\n');
            }
        }
        sb.append("--------------------------------");
        return sb.toString();
    }
}
