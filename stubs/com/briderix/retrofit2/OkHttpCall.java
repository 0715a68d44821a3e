/* Stand-in for retrofit2.OkHttpCall (com.briderix fork of retrofit): a service call run by the
 * real okhttp3 client. */
package com.briderix.retrofit2;

import java.io.IOException;

import okhttp3.ResponseBody;

public class OkHttpCall<T> implements Call<T> {
    public final ServiceMethod<T> serviceMethod;
    public final Object[] args;
    public volatile boolean canceled;
    public okhttp3.Call rawCall;
    public Throwable creationFailure;
    public boolean executed;

    public OkHttpCall(ServiceMethod<T> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    /**
     * If createRawCall fails, the failure is rethrown but not stored in creationFailure. Retrofit
     * stores it and rethrows it on later calls, whereas here each request() tries to build the
     * call again.
     */
    @Override
    public synchronized okhttp3.Request request() {
        try {
            if (rawCall == null) {
                rawCall = createRawCall();
            }
            return rawCall.request();
        } catch (IOException e) {
            throw new RuntimeException("Unable to create request.", e);
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        okhttp3.Call call;
        Throwable failure;
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            call = rawCall;
            failure = creationFailure;
            if (call == null && failure == null) {
                try {
                    call = rawCall = createRawCall();
                } catch (Throwable t) {
                    failure = creationFailure = t;
                }
            }
        }
        if (failure != null) {
            callback.onFailure(this, failure);
            return;
        }
        if (canceled) {
            call.cancel();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    response = parseResponse(rawResponse);
                } catch (Throwable e) {
                    callback.onFailure(OkHttpCall.this, e);
                    return;
                }
                callback.onResponse(OkHttpCall.this, response);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(OkHttpCall.this, e);
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public Response<T> execute() throws IOException {
        okhttp3.Call call;
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            call = rawCall;
            if (call == null) {
                call = rawCall = createRawCall();
            }
        }
        if (canceled) {
            call.cancel();
        }
        return parseResponse(call.execute());
    }

    public okhttp3.Call createRawCall() throws IOException {
        okhttp3.Call call = serviceMethod.callFactory.newCall(serviceMethod.toRequest(args));
        if (call == null) {
            throw new NullPointerException("Call.Factory returned null.");
        }
        return call;
    }

    /**
     * The returned Response keeps rawResponse with its original body, which is closed below.
     * Retrofit replaces that body with one that has no content, so raw().body() cannot be read,
     * and it leaves closing a success body to the converter.
     */
    public Response<T> parseResponse(okhttp3.Response rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        int code = rawResponse.code();
        if (code < 200 || code >= 300) {
            try {
                ResponseBody bufferedBody = ResponseBody.create(rawBody.contentType(), rawBody.bytes());
                return Response.error(bufferedBody, rawResponse);
            } finally {
                rawBody.close();
            }
        }
        if (code == 204 || code == 205) {
            rawBody.close();
            return Response.success(null, rawResponse);
        }
        try {
            return Response.success(serviceMethod.toResponse(rawBody), rawResponse);
        } finally {
            rawBody.close();
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public OkHttpCall<T> clone() {
        return new OkHttpCall<>(serviceMethod, args);
    }
}
