/*
 * Passes network traffic through unchanged. The static delegate is a PassThroughInterceptor that
 * returns connections as they are and proceeds with the unmodified request. wrapConnection and
 * every client from buildClient route their calls to that delegate, the latter through
 * InterceptorAdapter.
 */
package cn.brivovia.maso.network.net.interceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class PassThroughInterceptor implements INetworkInterceptor {
    /**
     * This field is private and assigned only here, so every routed call reaches this pass-through
     * instance.
     */
    private static INetworkInterceptor delegate = new PassThroughInterceptor();

    @Override
    public final HttpURLConnection httpUrlConnectionWrapper(HttpURLConnection connection) {
        return connection;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static HttpURLConnection wrapConnection(HttpURLConnection urlConnection) {
        return delegate.httpUrlConnectionWrapper(urlConnection);
    }

    /**
     * Each call builds a new OkHttpClient with the adapter registered as an application
     * interceptor.
     */
    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        InterceptorAdapter intercept = new InterceptorAdapter();
        builder.interceptors().add(intercept);
        return builder.build();
    }

    /**
     * Bridges okhttp3.Interceptor to INetworkInterceptor by forwarding each chain to the static
     * delegate.
     */
    public static final class InterceptorAdapter implements Interceptor {
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            return PassThroughInterceptor.delegate.intercept(chain);
        }
    }

}
