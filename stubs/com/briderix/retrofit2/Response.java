/* Stand-in for retrofit2.Response (com.briderix fork of retrofit). The fork adds fromCache: the
 * body was read from the gateway client's cache, not the network. */
package com.briderix.retrofit2;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class Response<T> {
    public final okhttp3.Response rawResponse;
    public final T body;
    public final ResponseBody errorBody;
    public boolean fromCache;

    private Response(okhttp3.Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(T body) {
        return success(body, new okhttp3.Response.Builder().code(200).message("OK")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build());
    }

    /**
     * This stub does not check that rawResponse is non-null and successful, whereas Retrofit
     * throws IllegalArgumentException in that case; error likewise skips Retrofit's check that the
     * response is not successful.
     */
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(ResponseBody body, okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, null, body);
    }

    public int code() {
        return rawResponse.code();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    public T body() {
        return body;
    }

    public okhttp3.Response raw() {
        return rawResponse;
    }
}
