/*
 * Describes one HTTP call: its method, either a full url or scheme/host/port/path/query parts,
 * headers, body, compression, timeouts and an asynchronous callback, all assembled through the
 * nested Builder. build() hands the builder to the private constructor, which takes each field
 * reference and resolves a default port. OkHttpNet reads these fields to form the wire request,
 * and RequestWorker reports through the callback.
 */
package cn.brivovia.maso.network.net;

import cn.brivovia.maso.network.net.compression.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求数据
 */
public final class Request implements Comparable<Object> {

    /**
     * HTTP METHOD
     */
    public final String method;
    public final String scheme;
    public final String host;
    public final int port;
    public final List<String> pathSegments;
    public final Map<String, List<String>> headers;
    public final Map<String, String> queryParameters;
    public final byte[] body;
    /**
     * RequestWorker calls this without a null check, so any request placed on the dispatcher queue
     * needs one.
     */
    final ICallback callback;

    public final Codec.CompressionType compression;
    public final Codec.Variant[] encodingOptions;

    /**
     * When non-null, OkHttpNet uses this string alone and ignores scheme, host, port, path
     * segments and query parameters.
     */
    public final String url;
    /**
     * Milliseconds; zero keeps the OkHttp client's own value for connect and read timeouts.
     */
    public final int connectTimeout;
    public final int readTimeout;
    public final int retry;

    /**
     * Constructor.
     */
    private Request(Builder builder) {
        method = builder.method;
        scheme = builder.scheme;
        host = builder.host;
        // -1 means the builder never set a port: scheme "https" with port -1 becomes 443, port
        // 8080 stays 8080, and an unrecognised scheme stays -1.
        port = builder.port != -1 ? builder.port : defaultPort(builder.scheme);
        // Collections are taken by reference, not copied, so calling addHeader on the builder
        // after build() also changes this Request.
        pathSegments = builder.pathSegments;
        headers = builder.headers;
        queryParameters = builder.queryParameters;
        body = builder.body;
        callback = builder.callback;
        compression = builder.compression;
        encodingOptions = builder.encodingOptions;
        url = builder.url;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        retry = builder.retry;
    }

    private static int defaultPort(String scheme) {
        if (scheme != null) {
            if (scheme.equals("http")) {
                return 80;
            } else if (scheme.equals("https")) {
                return 443;
            }
        }
        return -1;
    }

    @Override
    public int compareTo(Object o) {
        // Every request compares equal, so a PriorityBlockingQueue holding them sets no priority
        // among them.
        return 0;
    }

    /**
     * Request的builder
     */
    public final static class Builder {
        public byte[] body;
        /**
         * Must be set when body is null, because OkHttpNet then calls equals on it; it is
         * package-private, so only same-package code can fill it.
         */
        String method;
        String scheme;
        String host;
        int port = -1;
        List<String> pathSegments;
        Map<String, String> queryParameters;
        Map<String, List<String>> headers;
        /**
         * Defaults mean no compression and a single NONE option; OkHttpNet iterates
         * encodingOptions whenever a body is sent, so it must stay non-null then.
         */
        Codec.CompressionType compression = Codec.CompressionType.NONE;
        Codec.Variant[] encodingOptions = new Codec.Variant[]{Codec.Variant.NONE};
        public String url;
        int connectTimeout;
        int readTimeout;
        /**
         * 本Request的异步响应回调
         */
        ICallback callback;
        int retry;

        /**
         * Appends the value to the list for that name, so repeated names keep all their values in
         * insertion order; OkHttpNet sends a one-value list with header() and longer lists with
         * addHeader().
         */
        public Builder addHeader(String name, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            List<String> list = headers.get(name);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(value);
            headers.put(name, list);
            return this;
        }

        /**
         * Fixed at 10 000 ms; without this call the value stays 0 and the client's default
         * applies.
         */
        public Builder setConnectTimeout() {
            connectTimeout = 10 * 1000;
            return this;
        }

        public Builder setReadTimeout() {
            readTimeout = 10 * 1000;
            return this;
        }

        /**
         * 创建{@link Request}
         *
         * @return Request
         */
        public Request build() {
            return new Request(this);
        }
    }

}
