/*
 * A hook for network traffic on two paths: it can wrap a raw HttpURLConnection, or handle an
 * OkHttp interceptor chain and return its Response.
 */
package cn.brivovia.maso.network.net.interceptor;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface INetworkInterceptor {
    HttpURLConnection httpUrlConnectionWrapper(HttpURLConnection connection);

    Response intercept(Interceptor.Chain chain) throws IOException;
}
