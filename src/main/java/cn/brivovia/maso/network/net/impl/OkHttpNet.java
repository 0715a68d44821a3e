/*
 * Adapts a Request to OkHttp, executes it synchronously and wraps the reply as a Response.
 * performRequest builds the URL from Request.url or from its parts, applies the headers and media
 * type, optionally gzips the body and switches to POST, derives a client with per-request
 * timeouts, then copies status, body stream and headers into a Response. The codec used on the
 * request body is handed to the Response, so readBodyString decodes with it. IO failures during
 * the call yield null, while argument errors raised while building propagate.
 */
package cn.brivovia.maso.network.net.impl;

import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.network.net.INet;
import cn.brivovia.maso.network.net.Request;
import cn.brivovia.maso.network.net.Response;
import cn.brivovia.maso.network.net.compression.Codec;
import cn.brivovia.maso.network.net.compression.GzipCodec;
import cn.brivovia.maso.network.net.interceptor.PassThroughInterceptor;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class OkHttpNet implements INet {

    private final OkHttpClient client;

    public OkHttpNet() {
        // In debug mode the client comes from PassThroughInterceptor.buildClient, otherwise a
        // plain OkHttpClient is used; either way one client instance serves every call on this
        // object.
        if (MagaManager.INSTANCE != null && MagaManager.INSTANCE.DEBUG) {
            client = PassThroughInterceptor.buildClient();
        } else {
            client = new OkHttpClient();
        }
    }

    @Override
    public Response performRequest(Request request) {
        // A null request yields null rather than an exception.
        if (null == request) {
            return null;
        }
        okhttp3.Request okRequest;
        if (request.url != null) {
            okRequest = new okhttp3.Request.Builder().url(request.url).build();
        } else {
            // Port comes from Request, which resolved -1 to 80 or 443; HttpUrl.Builder rejects an
            // out-of-range port or a non-HTTP scheme with an exception that leaves this method.
            HttpUrl httpUrl = new HttpUrl.Builder().scheme(request.scheme).host(request.host).port(request.port).build();
            if (request.pathSegments != null) {
                for (int i = 0; i < request.pathSegments.size(); i++) {
                    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                    String pathSegment = request.pathSegments.get(i);
                    if (pathSegment == null) {
                        throw new IllegalArgumentException("pathSegment == null");
                    }
                    // 追加一段未编码的路径
                    urlBuilder.addPathSegment(pathSegment);
                    httpUrl = urlBuilder.build();
                }
            }
            if (request.queryParameters != null) {
                for (Map.Entry<String, String> entry : request.queryParameters.entrySet()) {
                    // Keys and values go through toString(), so a null entry throws
                    // NullPointerException; parameters follow the map's iteration order, which is
                    // arbitrary for a HashMap.
                    httpUrl = httpUrl.newBuilder().addQueryParameter(entry.getKey().toString(), entry.getValue().toString()).build();
                }
            }
            okRequest = new okhttp3.Request.Builder().url(httpUrl).build();
        }

        // Default body type, replaced by the first value of a header named exactly "Content-Type";
        // any other capitalisation keeps the default.
        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");

        if (request.headers != null) {
            for (Map.Entry<String, List<String>> entry : request.headers.entrySet()) {
                String name = entry.getKey();
                List<String> values = entry.getValue();
                if (values != null) {
                    int size = values.size();
                    if (size > 0) {
                        if (name.equals("Content-Type")) {
                            mediaType = MediaType.parse(values.get(0));
                        }
                        // A single value goes through header(), which replaces any earlier value
                        // of that name; multiple values use addHeader() so that all of them are
                        // sent.
                        if (size == 1) {
                            okRequest = okRequest.newBuilder().header(name, values.get(0)).build();
                        } else {
                            for (int i = 0; i < size; i++) {
                                okRequest = okRequest.newBuilder().addHeader(name, values.get(i)).build();
                            }
                        }
                    }
                }
            }
        }

        Codec encoder;
        // Only GZIP yields an encoder, and the same object later decodes the response body.
        switch (request.compression) {
            case GZIP:
                encoder = new GzipCodec();
                break;
            case NONE:
            default:
                encoder = null;
                break;
        }

        // Any non-null body forces POST whatever request.method says; with a null body, method
        // "POST" sends an empty body, and every other method stays GET, the OkHttp builder
        // default.
        if (request.body != null) {
            byte[] encodedBody = request.body;
            if (encoder != null) {
                encodedBody = encoder.encode(encodedBody);
            }
            for (Codec.Variant encodingOption : request.encodingOptions) {
                switch (encodingOption) {
                    case NONE:
                    default:
                        break;
                }
            }
            // If the encoder returns null, the request goes out without a body under the builder's
            // current method.
            if (encodedBody != null) {
                RequestBody body = RequestBody.create(mediaType, encodedBody);
                okRequest = okRequest.newBuilder().method("POST", body).build();
            }
        } else if (request.method.equals("POST")) {
            RequestBody body = RequestBody.create(mediaType, new byte[]{});
            okRequest = okRequest.newBuilder().method("POST", body).build();
        }

// 设置超时时间
        OkHttpClient okClient = client;
        if (request.connectTimeout != 0) {
            okClient = okClient.newBuilder().connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS).build();
        }

        if (request.readTimeout != 0) {
            okClient = okClient.newBuilder().readTimeout(request.readTimeout, TimeUnit.MILLISECONDS).build();
        }
        if (request.retry != 0) {
            okClient = okClient.newBuilder().writeTimeout(request.connectTimeout, TimeUnit.MILLISECONDS).build();
        }
        okhttp3.Response okResponse = null;
        try {
            // Only IOException turns into null; runtime exceptions from OkHttp propagate to the
            // caller.
            okResponse = okClient.newCall(okRequest).execute();
        } catch (IOException e) {
            return null;
        }
        if (null != okResponse) {
            // A reply without a body returns null, the same result as a failed call.
            if (null != okResponse.body()) {
// 获取返回体
                Response.Builder responseBuilder = new Response.Builder();
                responseBuilder.decoder = encoder;
                responseBuilder.encodingOptions = request.encodingOptions;
// 返回码传递
                responseBuilder.code = okResponse.code();
                // The body stream stays open so that Response.readBodyString can read it later.
                responseBuilder.bodyStream = okResponse.body().byteStream();
                Response response = responseBuilder.build();
// 获取返回header信息
                Headers okHeaders = okResponse.headers();
                if (null != okHeaders) {
                                        int size = okHeaders.size();
                    for (int i = 0; i < size; i++) {
                        // Each header rebuilds the Response from the previous one; the map created
                        // on the first pass is passed to every later builder, so all headers
                        // collect in one map with repeated names kept in order, and two Set-Cookie
                        // lines give a two-element list.
                        Response.Builder headerBuilder = new Response.Builder(response);
                        String name = okHeaders.name(i);
                        String value = okHeaders.value(i);
                        if (headerBuilder.headers == null) {
                            headerBuilder.headers = new HashMap<>();
                        }
                        List<String> list = headerBuilder.headers.get(name);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(value);
                        headerBuilder.headers.put(name, list);
                        response = headerBuilder.build();
                    }
                }
                return response;
            }
        }
        return null;
    }
}
