/*
 * Turns annotated service-interface methods into OkHttp requests for the gateway. Builder.build
 * validates the method's HTTP annotations and parameters as the base builder does, then reads
 * gateway, zone and client data from MagaManager.INSTANCE to fix a set of x-mg-* headers once per
 * built method. MagaServiceMethod copies the owning MagaRetrofit's interceptors and cache and the
 * builder's page, business and gateway values. On each call, toRequest serializes the first
 * argument to JSON. When the switch is on and compression and encryption both succeed, the body is
 * gzip-compressed and encrypted; otherwise it is plain JSON and the call adds an MD5 signature and
 * nonce headers.
 */
package cn.brivovia.maso.adapter;

import android.text.TextUtils;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.annotation.MagaDebugAttach;
import cn.brivovia.maso.annotation.MagaDebugMock;
import cn.brivovia.maso.annotation.PageType;
import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.interceptor.Interceptor;
import cn.brivovia.maso.network.datadroid.cache.DataCache;
import cn.brivovia.maso.notify.SwitchManager;
import cn.brivovia.maso.security.SecurityHelper;
import cn.brivovia.maso.util.GzipCodec;

import com.briderix.retrofit2.http.DELETE;
import com.briderix.retrofit2.http.FormUrlEncoded;
import com.briderix.retrofit2.http.GET;
import com.briderix.retrofit2.http.HEAD;
import com.briderix.retrofit2.http.HTTP;
import com.briderix.retrofit2.http.Headers;
import com.briderix.retrofit2.http.Multipart;
import com.briderix.retrofit2.http.OPTIONS;
import com.briderix.retrofit2.http.PATCH;
import com.briderix.retrofit2.http.POST;
import com.briderix.retrofit2.http.PUT;
import com.briderix.retrofit2.ParameterHandler;
import com.briderix.retrofit2.RequestBuilder;
import com.briderix.retrofit2.Retrofit;
import com.briderix.retrofit2.ServiceMethod;
import com.briderix.retrofit2.Utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class MagaServiceMethod<T> extends ServiceMethod<T> {
    /**
     * Static and shared by every instance; it only supplies the nonce drawn in toRequest for
     * signed requests.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Taken from the MagaRetrofit that built this method; toRequest does not read it.
     */
    public final List<Interceptor> interceptors;
    public final DataCache cache;
    public final String pageType;
    public final String businessType;
    /**
     * Id of the first gateway listed for businessType at build time, or null when MagaManager has
     * no list for it; it is public and non-final, so other code may reassign it.
     */
    public String gateWay;

    /**
     * Requires builder to be a MagaServiceMethod.Builder whose retrofit is a MagaRetrofit;
     * anything else fails with ClassCastException at these casts.
     */
    public MagaServiceMethod(ServiceMethod.Builder<T> builder) {
        super(builder);
        interceptors = ((MagaRetrofit) builder.retrofit).interceptors;
        cache = ((MagaRetrofit) builder.retrofit).cache;

        pageType = ((Builder<?>) builder).pageType;
        businessType = ((Builder<?>) builder).businessType;
        gateWay = ((Builder<?>) builder).gateWay;
    }

    /**
     * 重写本方法，对请求数据进行压缩加密；无法加密时改为对请求进行签名
     */
    @Override
    public final Request toRequest(Object... args) throws IOException {
        RequestBody requestBody;
        // Local copy of the headers fixed by Builder.build; signing headers go onto this copy
        // through newBuilder, so the shared field is not changed and one call's sign and nonce do
        // not carry into the next.
        okhttp3.Headers requestHeaders = headers;

        ParameterHandler<?>[] handlers = this.parameterHandlers;
        // A null varargs array counts as zero arguments. Here the handlers serve only this count
        // check; the body comes from args[0] alone, and handlers for any further arguments are not
        // applied.
        int argumentCount = args != null ? args.length : 0;
        if (argumentCount != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + argumentCount
                    + ") doesn't match expected count (" + handlers.length + ")");
        }

        // With no arguments the request carries no body.
        if (argumentCount > 0) {
            if (args[0] == null) {
                throw new IllegalArgumentException("Body parameter value must not be null.");
            }
            try {
                // fastjson serialization of the whole first argument; this JSON is what gets
                // compressed and encrypted.
                String json = com.alibaba.fastjson.JSON.toJSONString(args[0]);
                if (json == null) {
                    // 序列化结果为空时不构建请求
                    return null;
                }

                // encoded turns true only when the switch is active and both compression and
                // encryption give non-empty output; it chooses between the encrypted body and the
                // signed plain body below.
                boolean encoded = false;
                byte[] data = json.getBytes("UTF-8");
                // The gzip output goes to tmp so that data still holds the plain UTF-8 JSON if a
                // later step fails or is skipped; in that case the compressed bytes are dropped
                // and the body is sent uncompressed.
                byte[] tmp = GzipCodec.compress(data);

                if (tmp != null && tmp.length > 0 && SwitchManager.getInstance().isActive()) {
                    // Encryption uses appkey, while the signing path below uses appkeyV2 and
                    // appSecret.
                    tmp = SecurityHelper.encryptBytes(tmp, MagaManager.INSTANCE.appkey);
                    if (tmp != null && tmp.length > 0) {
                        data = tmp;
                        encoded = true;
                    }
                }

                if (!encoded) {
                    // Signs only the data field of the first argument, which must be an NGRequest
                    // here, or a ClassCastException escapes the IOException handler; the body
                    // still carries the JSON of the whole argument.
                    String param = com.alibaba.fastjson.JSON.toJSONString(((NGRequest) args[0]).data);
                    // Decimal string in 0..9999999 with no leading zeros, such as "482"; it goes
                    // into both the signed text and the x-mg-nonce header.
                    String nonce = String.valueOf(NONCE_RANDOM.nextInt(10000000));
                    // The signed text is appkeyV2, nonce, param and appSecret joined with no
                    // separators, so key "k", nonce "7", param "{}" and secret "s" give "k7{}s".
                    // appSecret is hashed in but is not put into any header here.
                    StringBuffer sbf = new StringBuffer().append(MagaManager.INSTANCE.appkeyV2).append(nonce).append(param).append(MagaManager.INSTANCE.appSecret);
                    String sign;
                    try {
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        // getBytes() with no argument uses the platform default charset, unlike
                        // the UTF-8 body above.
                        md.update(sbf.toString().getBytes());
                        byte[] digest = md.digest();
                        StringBuffer hexString = new StringBuffer("");
                        // Hex-encodes the 16-byte digest as 32 lowercase characters. A Java byte
                        // is signed, so -1 becomes 255 after adding 256 and prints "ff"; values
                        // under 16 get a leading zero, so 10 prints "0a" rather than "a", keeping
                        // each byte at two characters.
                        for (int i = 0; i < digest.length; i++) {
                            int b = digest[i];
                            if (b < 0) {
                                b += 256;
                            }
                            if (b < 16) {
                                hexString.append("0");
                            }
                            hexString.append(Integer.toHexString(b));
                        }
                        sign = hexString.toString();
                        // set replaces every existing value for a name, and add appends one. uid,
                        // alg and appkey are set in both branches, overwriting the build-time
                        // x-mg-uid, x-mg-alg and x-mg-appkey, so a signed request reports rawUid,
                        // alg "2" and appkeyV2. Sign and nonce are appended when no sign header
                        // exists yet.
                        if (requestHeaders.get("x-mg-sign") == null) {
                            requestHeaders = requestHeaders.newBuilder()
                                    .set("x-mg-uid", MagaManager.INSTANCE.rawUid)
                                    .set("x-mg-alg", "2")
                                    .set("x-mg-appkey", MagaManager.INSTANCE.appkeyV2)
                                    .add("x-mg-sign", sign)
                                    .add("x-mg-nonce", nonce)
                                    .build();
                        } else {
                            // A sign header from @Headers is replaced rather than duplicated, and
                            // so is the nonce, leaving one value of each.
                            requestHeaders = requestHeaders.newBuilder()
                                    .set("x-mg-uid", MagaManager.INSTANCE.rawUid)
                                    .set("x-mg-alg", "2")
                                    .set("x-mg-appkey", MagaManager.INSTANCE.appkeyV2)
                                    .set("x-mg-sign", sign)
                                    .set("x-mg-nonce", nonce)
                                    .build();
                        }
                    } catch (NoSuchAlgorithmException e) {
                    }
                }
                // Both paths use this media type; data is the encrypted gzip bytes when encoded is
                // true and the plain UTF-8 JSON otherwise.
                requestBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), data);
            } catch (IOException e) {
                // Any IOException raised in the try block is rethrown unchecked, with the
                // argument's toString in the message.
                throw new RuntimeException("Unable to convert " + args[0] + " to RequestBody", e);
            }
        } else {
            requestBody = null;
        }

        // Built from the parsed method data plus the per-call headers; the body is attached
        // afterwards instead of through parameter handlers.
        RequestBuilder requestBuilder = new RequestBuilder(
                httpMethod,
                baseUrl,
                relativeUrl,
                requestHeaders,
                contentType,
                hasBody,
                isFormEncoded,
                isMultipart
        );
        // For argument-less calls the builder's own body is left as it is.
        if (null != requestBody) {
            requestBuilder.body = requestBody;
        }
        return requestBuilder.build();
    }

    /**
     * Reuses the base builder's parsing but replaces build and parseMethodAnnotation, so page,
     * business and debug annotations are collected and the gateway headers are fixed before the
     * method object is created.
     */
    public static final class Builder<T> extends ServiceMethod.Builder<T> {
        private String attachHost;
        private String mockId;

        /**
         * Filled by parseMethodAnnotation and copied into the built MagaServiceMethod; gateWay is
         * assigned in build from businessType.
         */
        public String pageType;
        public String businessType;
        public String gateWay;

        public Builder(Retrofit retrofit, Method method) {
            super(retrofit, method);
        }

        @Override
        public final ServiceMethod build() {
            // responseType must be known before the annotations are parsed, because the HEAD
            // branch of parseMethodAnnotation compares it with Void.
            callAdapter = createCallAdapter();
            responseType = callAdapter.responseType();
            if (responseType == com.briderix.retrofit2.Response.class || responseType == okhttp3.Response.class) {
                throw methodError((Throwable) null, "'"
                        + Utils.getRawType(responseType).getName()
                        + "' is not a valid response body type. Did you mean ResponseBody?");
            }
            responseConverter = createResponseConverter();

            // Each method annotation goes through the override below, so @Headers, encoding and
            // Maga annotations set builder state before the checks that follow.
            for (Annotation annotation : this.methodAnnotations) {
                parseMethodAnnotation(annotation);
            }

            // The checks from here through the @Part check reject malformed methods with
            // methodError before any header work happens.
            if (httpMethod == null) {
                throw methodError((Throwable) null, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
            }
            if (!hasBody) {
                if (isMultipart) {
                    throw methodError((Throwable) null, "Multipart can only be specified on HTTP methods with "
                            + "request body (e.g., @POST).");
                }
                if (isFormEncoded) {
                    throw methodError((Throwable) null, "FormUrlEncoded can only be specified on HTTP methods with "
                            + "request body (e.g., @POST).");
                }
            }

            // One handler per parameter, created in order; a parameter whose type holds a type
            // variable or wildcard, or whose annotations are null, stops the build with
            // parameterError naming its index.
            int parameterCount = this.parameterAnnotationsArray.length;
            this.parameterHandlers = new ParameterHandler<?>[parameterCount];
            for (int p = 0; p < parameterCount; p++) {
                Type parameterType = this.parameterTypes[p];
                if (Utils.hasUnresolvableType(parameterType)) {
                    throw parameterError(p, "Parameter type must not include a type variable or wildcard: %s",
                            parameterType);
                }

                Annotation[] parameterAnnotations = this.parameterAnnotationsArray[p];
                if (parameterAnnotations == null) {
                    throw parameterError(p, "No Retrofit annotation found.");
                }

                this.parameterHandlers[p] = parseParameter(p, parameterType, parameterAnnotations);
            }

            if (relativeUrl == null && !gotUrl) {
                throw methodError((Throwable) null, "Missing either @%s URL or @Url parameter.", httpMethod);
            }
            if (!isFormEncoded && !isMultipart && !hasBody && gotBody) {
                throw methodError((Throwable) null, "Non-body HTTP method cannot contain @Body.");
            }
            if (isFormEncoded && !gotField) {
                throw methodError((Throwable) null, "Form-encoded method must contain at least one @Field.");
            }
            if (isMultipart && !gotPart) {
                throw methodError((Throwable) null, "Multipart method must contain at least one @Part.");
            }

            //adapt maga params
            String zoneId = "";
            TextUtils.isEmpty(MagaManager.INSTANCE.uid);
            TextUtils.isEmpty(MagaManager.INSTANCE.ast);

            // Keyed by businessType, which is null when the method has no @BusinessType. A
            // non-null list must hold at least one entry, since its first element is read without
            // a size check. With no list, gateWay stays unset and zoneId stays empty.
            List<MagaManager.GatewayPriority> gwIds = MagaManager.INSTANCE.backendGateways.get(businessType);
            if (gwIds != null) {
                //取列表中的第一个网关
                gateWay = gwIds.get(0).gatewayId;

                // zoneId takes the cached value for the chosen gateway, if there is one; it feeds
                // x-mg-vid and picks the x-mg-client source below.
                String tmp = MagaManager.INSTANCE.vidCache.get(gateWay);
                if (tmp != null) {
                    zoneId = tmp;
                }
            }

            // Both branches add the same eight headers, and debug mode also adds x-mg-debug.
            if (MagaManager.INSTANCE.DEBUG) {
                // Entries are "name=value;" pairs, so mockId "m1" and attachHost "h1" give
                // "mock-enabled=true;mock-id=m1;attach-enabled=true;attach-host=h1", with no
                // semicolon after the host. With neither set, x-mg-debug is sent with an empty
                // value.
                StringBuffer mockAndAttach = new StringBuffer();
                if (!TextUtils.isEmpty(mockId)) {
                    mockAndAttach.append("mock-enabled=true;");
                    mockAndAttach.append("mock-id=");
                    mockAndAttach.append(mockId);
                    mockAndAttach.append(";");
                }
                if (!TextUtils.isEmpty(attachHost)) {
                    mockAndAttach.append("attach-enabled=true;");
                    mockAndAttach.append("attach-host=");
                    mockAndAttach.append(attachHost);
                }
                // headers is null only when the method had no @Headers. Values are read from
                // MagaManager once, here, so x-mg-traceid holds the build time in milliseconds and
                // stays the same for every request made through the resulting method, as do uid
                // and ast.
                if (headers == null) {
                    headers = new okhttp3.Headers.Builder()
                            .add("user-agent", MagaManager.INSTANCE.userAgent)
                            .add("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .add("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .add("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .add("x-mg-uid", MagaManager.INSTANCE.uid)
                            .add("x-mg-vid", zoneId)
                            .add("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .add("x-mg-ast", MagaManager.INSTANCE.ast)
                            .add("x-mg-debug", mockAndAttach.toString())
                            .build();
                } else {
                    // add appends, so a name already given in @Headers ends up with two values
                    // instead of being replaced.
                    headers = headers.newBuilder()
                            .add("user-agent", MagaManager.INSTANCE.userAgent)
                            .add("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .add("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .add("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .add("x-mg-uid", MagaManager.INSTANCE.uid)
                            .add("x-mg-vid", zoneId)
                            .add("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .add("x-mg-ast", MagaManager.INSTANCE.ast)
                            .add("x-mg-debug", mockAndAttach.toString())
                            .build();
                }
            } else {
                // Same headers as the debug branch, without x-mg-debug.
                if (headers == null) {
                    headers = new okhttp3.Headers.Builder()
                            .add("user-agent", MagaManager.INSTANCE.userAgent)
                            .add("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .add("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .add("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .add("x-mg-uid", MagaManager.INSTANCE.uid)
                            .add("x-mg-vid", zoneId)
                            .add("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .add("x-mg-ast", MagaManager.INSTANCE.ast)
                            .build();
                } else {
                    headers = headers.newBuilder()
                            .add("user-agent", MagaManager.INSTANCE.userAgent)
                            .add("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .add("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .add("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .add("x-mg-uid", MagaManager.INSTANCE.uid)
                            .add("x-mg-vid", zoneId)
                            .add("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .add("x-mg-ast", MagaManager.INSTANCE.ast)
                            .build();
                }
            }

            // x-mg-client comes from buildClientJson(true) when no zone id was found and from
            // fetchDynamicExtJson otherwise; a non-empty existing value is replaced with set, and
            // in every other case add is used.
            if (TextUtils.isEmpty(zoneId)) {
                if (TextUtils.isEmpty(headers.get("x-mg-client"))) {
                    headers = headers.newBuilder()
                            .add("x-mg-client", MagaManager.INSTANCE.buildClientJson(true))
                            .build();
                } else {
                    headers = headers.newBuilder()
                            .set("x-mg-client", MagaManager.INSTANCE.buildClientJson(true))
                            .build();
                }
            } else {
                if (!TextUtils.isEmpty(headers.get("x-mg-client"))) {
                    headers = headers.newBuilder()
                            .set("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson())
                            .build();
                } else {
                    headers = headers.newBuilder()
                            .add("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson())
                            .build();
                }
            }
            // The constructor reads the fields set above, so creating the method has to be the
            // last step.
            return new MagaServiceMethod<T>(this);
        }

        /**
         * Handles the standard HTTP and encoding annotations as the base builder does, plus four
         * Maga ones; any other annotation is ignored without error.
         */
        @Override
        public final void parseMethodAnnotation(Annotation annotation) {
            // Each verb passes whether it may carry a body; DELETE, GET, HEAD and OPTIONS pass
            // false, so Multipart or FormUrlEncoded on them fails later in build.
            if (annotation instanceof DELETE) {
                String value = ((DELETE) annotation).value();
                parseHttpMethodAndPath("DELETE", value, false);
            } else if (annotation instanceof GET) {
                parseHttpMethodAndPath("GET", ((GET) annotation).value(), false);
            } else if (annotation instanceof HEAD) {
                parseHttpMethodAndPath("HEAD", ((HEAD) annotation).value(), false);
                // Depends on build having set responseType before this loop.
                if (!Void.class.equals(responseType)) {
                    throw methodError((Throwable) null, "HEAD method must use Void as response type.");
                }
            } else if (annotation instanceof PATCH) {
                parseHttpMethodAndPath("PATCH", ((PATCH) annotation).value(), true);
            } else if (annotation instanceof POST) {
                parseHttpMethodAndPath("POST", ((POST) annotation).value(), true);
            } else if (annotation instanceof PUT) {
                parseHttpMethodAndPath("PUT", ((PUT) annotation).value(), true);
            } else if (annotation instanceof OPTIONS) {
                parseHttpMethodAndPath("OPTIONS", ((OPTIONS) annotation).value(), false);
            } else if (annotation instanceof HTTP) {
                HTTP http = (HTTP) annotation;
                parseHttpMethodAndPath(http.method(), http.path(), http.hasBody());
            } else if (annotation instanceof Headers) {
                // An empty @Headers is rejected; otherwise its parsed headers replace headers and
                // become the base that build extends.
                String[] headersToParse = ((Headers) annotation).value();
                if (headersToParse.length == 0) {
                    throw methodError((Throwable) null, "@Headers annotation is empty.");
                }
                headers = parseHeaders(headersToParse);
            } else if (annotation instanceof Multipart) {
                // Multipart and FormUrlEncoded exclude each other, whichever comes first.
                if (isFormEncoded) {
                    throw methodError((Throwable) null, "Only one encoding annotation is allowed.");
                }
                isMultipart = true;
            } else if (annotation instanceof FormUrlEncoded) {
                if (isMultipart) {
                    throw methodError((Throwable) null, "Only one encoding annotation is allowed.");
                }
                isFormEncoded = true;
            } else if (annotation instanceof PageType) {
                this.pageType = ((PageType) annotation).value();
            } else if (annotation instanceof BusinessType) {
                this.businessType = ((BusinessType) annotation).value();
            } else if (annotation instanceof MagaDebugMock) {
                // Outside debug mode these annotations are read but ignored, so mockId and
                // attachHost stay null and build adds no x-mg-debug header.
                if (MagaManager.INSTANCE.DEBUG) {
                    this.mockId = ((MagaDebugMock) annotation).value();
                }
            } else if (annotation instanceof MagaDebugAttach) {
                if (MagaManager.INSTANCE.DEBUG) {
                    this.attachHost = ((MagaDebugAttach) annotation).value();
                }
            }
        }

    }
}
