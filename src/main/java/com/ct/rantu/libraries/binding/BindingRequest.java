/*
 * Describes one binding of a param's result onto a view and queues it with a RequestManager. A
 * RequestBuilder collects the param, default value, mode and callback. Its into() method creates
 * the request, may fill the view straight from the memory cache, and cancels any earlier request
 * for the same view. It then hands the request to the manager's pending queue for the main-thread
 * handler. The request holds its view only weakly, and the manager, handler and hunter read and
 * set its cancelled, checkMemoryCache and loadedFromMemory flags as it passes through them.
 */
package com.ct.rantu.libraries.binding;

import android.os.Looper;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.lang.ref.WeakReference;

public final class BindingRequest<VIEW, RESULT, PARAM> {
    public BindingCallback<VIEW, RESULT, PARAM> callback;
    Object defaultValue;
    public PARAM param; // from
    PropertyBinder<VIEW, RESULT, PARAM> propertyBinder;
    /**
     * Mode 1 requests never use the memory cache or start a fetch. Mode 0 requests are dropped
     * after their first delivery. Requests in other modes stay attached to their hunter after a
     * delivery.
     */
    int mode = 0;

    /**
     * Cleared once the memory cache has been queried, so the dispatch pass does not query it again
     * after into() has.
     */
    boolean checkMemoryCache = true;
    boolean cancelled = false;
    boolean loadedFromMemory = false;

    /**
     * Weak, so a pending request does not keep its view alive; once the view is collected,
     * getView() returns null and the request is skipped or pruned.
     */
    private WeakReference<VIEW> viewRef;

    public BindingRequest(PropertyBinder<VIEW, RESULT, PARAM> propertyBinder, PARAM param, VIEW view, Object defaultValue, int mode) {
        this.propertyBinder = propertyBinder;
        this.param = param;
        this.viewRef = new WeakReference<>(view);
        this.mode = mode;
        this.defaultValue = defaultValue;
    }

    public final VIEW getView() {
        return this.viewRef != null ? this.viewRef.get() : null;
    }

    /**
     * After cancel(), getView() returns null and deliverValue refuses to bind this request.
     */
    public final void cancel() {
        this.cancelled = true;
        this.viewRef = null;
    }

    /**
     * Clears the callback after firing, so onCancelled fires at most once and no later
     * notification reaches that callback.
     */
    final void notifyCancelled() {
        if (this.callback != null) {
            this.callback.onCancelled(this);
            this.callback = null;
        }
    }

    final void notifyLoadingStarted() {
        if (this.callback != null) {
            this.callback.onLoadingStarted(this);
        }
    }

    final void notifyLoadingFailed(Throwable throwable) {
        if (this.callback != null) {
            this.callback.onLoadingFailed(this, throwable);
        }
    }

    @Override
    public final String toString() {
        return "Request{ from [" + this.param + "] of [" + this.propertyBinder + "] to [" + getView() + "] on mode[" + this.mode + "]}";
    }

    public static final class RequestBuilder<VIEW, RESULT, PARAM> {
        private RequestManager<PARAM, RESULT> dispatcher;
        public PARAM param; // from
        private PropertyBinder<VIEW, RESULT, PARAM> propertyBinder;
        public Object defaultValue;

        public int mode;
        public BindingCallback<VIEW, RESULT, PARAM> callback;

    	public RequestBuilder(RequestManager<PARAM, RESULT> requestManager, PropertyBinder<VIEW, RESULT, PARAM> propertyBinder) {
            this.dispatcher = requestManager;
            this.propertyBinder = propertyBinder;
        }

        /**
         * Returns the request in every case: bound from memory, queued, or left unqueued because
         * the view is already gone.
         */
        public final BindingRequest<VIEW, RESULT, PARAM> into(VIEW view) {
            RequestManager<PARAM, RESULT> requestManager = this.dispatcher;
            BindingRequest bindingRequest = new BindingRequest<>(this.propertyBinder, this.param, view, this.defaultValue, this.mode);
            bindingRequest.callback = this.callback;
            if (StatLog.DEBUG) {
                Object[] args = { bindingRequest };
            }
            Object target = bindingRequest.getView();
            // A view that is already collected is neither bound nor queued.
            if (target == null) {
                if (StatLog.DEBUG) {
                    Object[] args = { target, bindingRequest.mode };
                }
            } else if (bindingRequest.mode != 1 && Looper.myLooper() == Looper.getMainLooper()
                    && requestManager.loadFromMemoryCache(bindingRequest) && bindingRequest.mode == 0) {
                // already bound from the memory cache on the main thread
                if (StatLog.DEBUG) {
                    Object[] args = { target, bindingRequest.mode };
                }
            } else {
                // Also reached after a memory-cache hit when the mode is not 0, so the request
                // stays queued for later results with checkMemoryCache already cleared. Only one
                // request per view is kept: an earlier one is cancelled here, and message 3
                // detaches it from its hunter on the handler's thread.
                BindingRequest previous = (BindingRequest) requestManager.requestsByTarget.get(target);
                if (previous != null) {
                    if (previous == bindingRequest) {
                        if (StatLog.DEBUG) {
                            Object[] args = { target, bindingRequest.param };
                        }
                        return bindingRequest;
                    }
                    if (StatLog.DEBUG) {
                        Object[] args = { target, previous, bindingRequest };
                    }
                    previous.cancel();
                    requestManager.handler.sendMessage(requestManager.handler.obtainMessage(3, previous));
                }
                // requestsByTarget is a WeakHashMap, so this entry goes away together with the
                // view.
                requestManager.requestsByTarget.put(target, bindingRequest);
                synchronized (requestManager.pendingRequests) {
                    requestManager.pendingRequests.add(bindingRequest);
                }
                // Several into() calls made before the handler runs share one dispatch pass.
                if (!requestManager.handler.hasMessages(1)) {
                    requestManager.handler.sendEmptyMessage(1);
                }
            }
            return bindingRequest;
        }
    }
}
