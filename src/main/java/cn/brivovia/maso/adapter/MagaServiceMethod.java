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

import com.briderix.okhttp3.ab;
import com.briderix.okhttp3.ac;
import com.briderix.okhttp3.af;
import com.briderix.okhttp3.u;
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
import com.briderix.retrofit2.t;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

public final class MagaServiceMethod<T> extends t<T> {
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    public final List<Interceptor> interceptors;
    public final DataCache cache;
    public final String pageType;
    public final String businessType;
    public String gateWay;

    public MagaServiceMethod(t.a_2<T> builder) {
        super(builder);
        interceptors = ((MagaRetrofit) builder.cUe).interceptors;
        cache = ((MagaRetrofit) builder.cUe).cache;

        pageType = ((Builder<?>) builder).pageType;
        businessType = ((Builder<?>) builder).businessType;
        gateWay = ((Builder<?>) builder).gateWay;
    }

    /**
     * 重写本方法，对请求数据进行压缩加密；无法加密时改为对请求进行签名
     */
    @Override
    public final ab b(Object... args) throws IOException {
        ac requestBody;

        com.briderix.retrofit2.l[] handlers = (com.briderix.retrofit2.l[]) this.cUd;
        int argumentCount = args != null ? args.length : 0;
        if (argumentCount != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + argumentCount
                    + ") doesn't match expected count (" + handlers.length + ")");
        }

        if (argumentCount > 0) {
            if (args[0] == null) {
                throw new IllegalArgumentException("Body parameter value must not be null.");
            }
            try {
                String json = com.alibaba.fastjson.a_2.s(args[0]);
                if (json == null) {
                    // 序列化结果为空时不构建请求
                    return null;
                }

                boolean encoded = false;
                byte[] data = json.getBytes("UTF-8");
                byte[] tmp = GzipCodec.compress(data);

                if (tmp != null && tmp.length > 0 && SwitchManager.getInstance().isActive()) {
                    tmp = SecurityHelper.encryptBytes(tmp, MagaManager.INSTANCE.appkey);
                    if (tmp != null && tmp.length > 0) {
                        data = tmp;
                        encoded = true;
                    }
                }

                if (!encoded) {
                    String param = com.alibaba.fastjson.a_2.s(((NGRequest) args[0]).data);
                    String nonce = String.valueOf(NONCE_RANDOM.nextInt(10000000));
                    StringBuffer sbf = new StringBuffer().append(MagaManager.INSTANCE.appkeyV2).append(nonce).append(param).append(MagaManager.INSTANCE.appSecret);
                    String sign;
                    try {
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        md.update(sbf.toString().getBytes());
                        byte[] digest = md.digest();
                        StringBuffer hexString = new StringBuffer("");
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
                        if (cMn.get("x-mg-sign") == null) {
                            cMn = cMn.zu()
                                    .as("x-mg-uid", MagaManager.INSTANCE.rawUid)
                                    .as("x-mg-alg", "2")
                                    .as("x-mg-appkey", MagaManager.INSTANCE.appkeyV2)
                                    .aq("x-mg-sign", sign)
                                    .aq("x-mg-nonce", nonce)
                                    .zv();
                        } else {
                            cMn = cMn.zu()
                                    .as("x-mg-uid", MagaManager.INSTANCE.rawUid)
                                    .as("x-mg-alg", "2")
                                    .as("x-mg-appkey", MagaManager.INSTANCE.appkeyV2)
                                    .as("x-mg-sign", sign)
                                    .as("x-mg-nonce", nonce)
                                    .zv();
                        }
                    } catch (NoSuchAlgorithmException e) {
                    }
                }
                requestBody = ac.a(u.dM("text/x-markdown; charset=utf-8"), data);
            } catch (IOException e) {
                throw new RuntimeException("Unable to convert " + args[0] + " to RequestBody", e);
            }
        } else {
            requestBody = null;
        }

        com.briderix.retrofit2.p requestBuilder = new com.briderix.retrofit2.p(
                cUa,
                cTE,
                cTF,
                cMn,
                cMj,
                cTI,
                cUb,
                cUc
        );
        if (null != requestBody) {
            requestBuilder.cMo = requestBody;
        }
        return requestBuilder.zO();
    }

    public static final class Builder<T> extends t.a_2<T> {
        private String attachHost;
        private String mockId;

        public String pageType;
        public String businessType;
        public String gateWay;

        public Builder(com.briderix.retrofit2.r retrofit, Method method) {
            super(retrofit, method);
        }

        @Override
        public final t jf() {
            cTX = Bw();
            cUi = cTX.responseType();
            if (cUi == com.briderix.retrofit2.q.class || cUi == af.class) {
                throw a((Throwable) null, "'"
                        + com.briderix.retrofit2.u.k(cUi).getName()
                        + "' is not a valid response body type. Did you mean ResponseBody?");
            }
            cTZ = Bx();

            for (Annotation annotation : this.cUf) {
                a(annotation);
            }

            if (cUa == null) {
                throw a((Throwable) null, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
            }
            if (!cTI) {
                if (cUc) {
                    throw a((Throwable) null, "Multipart can only be specified on HTTP methods with "
                            + "request body (e.g., @POST).");
                }
                if (cUb) {
                    throw a((Throwable) null, "FormUrlEncoded can only be specified on HTTP methods with "
                            + "request body (e.g., @POST).");
                }
            }

            int parameterCount = this.cUg.length;
            this.cUd = new com.briderix.retrofit2.l[parameterCount];
            for (int p = 0; p < parameterCount; p++) {
                Type parameterType = this.cUh[p];
                if (com.briderix.retrofit2.u.n(parameterType)) {
                    throw a(p, "Parameter type must not include a type variable or wildcard: %s",
                            parameterType);
                }

                Annotation[] parameterAnnotations = this.cUg[p];
                if (parameterAnnotations == null) {
                    throw a(p, "No Retrofit annotation found.");
                }

                this.cUd[p] = a(p, parameterType, parameterAnnotations);
            }

            if (cTF == null && !cUo) {
                throw a((Throwable) null, "Missing either @%s URL or @Url parameter.", cUa);
            }
            if (!cUb && !cUc && !cTI && cUl) {
                throw a((Throwable) null, "Non-body HTTP method cannot contain @Body.");
            }
            if (cUb && !cUj) {
                throw a((Throwable) null, "Form-encoded method must contain at least one @Field.");
            }
            if (cUc && !cUk) {
                throw a((Throwable) null, "Multipart method must contain at least one @Part.");
            }

            //adapt maga params
            String zoneId = "";
            TextUtils.isEmpty(MagaManager.INSTANCE.uid);
            TextUtils.isEmpty(MagaManager.INSTANCE.ast);

            List<MagaManager.GatewayPriority> gwIds = MagaManager.INSTANCE.businessGateways.get(businessType);
            if (gwIds != null) {
                //取列表中的第一个网关
                gateWay = gwIds.get(0).gatewayId;

                String tmp = MagaManager.INSTANCE.gatewayVids.get(gateWay);
                if (tmp != null) {
                    zoneId = tmp;
                }
            }

            if (MagaManager.INSTANCE.DEBUG) {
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
                if (cMn == null) {
                    cMn = new com.briderix.okhttp3.p.a_2()
                            .aq("user-agent", MagaManager.INSTANCE.userAgent)
                            .aq("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .aq("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .aq("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .aq("x-mg-uid", MagaManager.INSTANCE.uid)
                            .aq("x-mg-vid", zoneId)
                            .aq("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .aq("x-mg-ast", MagaManager.INSTANCE.ast)
                            .aq("x-mg-debug", mockAndAttach.toString())
                            .zv();
                } else {
                    cMn = cMn.zu()
                            .aq("user-agent", MagaManager.INSTANCE.userAgent)
                            .aq("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .aq("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .aq("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .aq("x-mg-uid", MagaManager.INSTANCE.uid)
                            .aq("x-mg-vid", zoneId)
                            .aq("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .aq("x-mg-ast", MagaManager.INSTANCE.ast)
                            .aq("x-mg-debug", mockAndAttach.toString())
                            .zv();
                }
            } else {
                if (cMn == null) {
                    cMn = new com.briderix.okhttp3.p.a_2()
                            .aq("user-agent", MagaManager.INSTANCE.userAgent)
                            .aq("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .aq("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .aq("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .aq("x-mg-uid", MagaManager.INSTANCE.uid)
                            .aq("x-mg-vid", zoneId)
                            .aq("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .aq("x-mg-ast", MagaManager.INSTANCE.ast)
                            .zv();
                } else {
                    cMn = cMn.zu()
                            .aq("user-agent", MagaManager.INSTANCE.userAgent)
                            .aq("x-mg-agent", MagaManager.INSTANCE.agentName)
                            .aq("x-mg-alg", MagaManager.INSTANCE.algorithm)
                            .aq("x-mg-appkey", MagaManager.INSTANCE.appkey)
                            .aq("x-mg-uid", MagaManager.INSTANCE.uid)
                            .aq("x-mg-vid", zoneId)
                            .aq("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                            .aq("x-mg-ast", MagaManager.INSTANCE.ast)
                            .zv();
                }
            }

            if (TextUtils.isEmpty(zoneId)) {
                if (TextUtils.isEmpty(cMn.get("x-mg-client"))) {
                    cMn = cMn.zu()
                            .aq("x-mg-client", MagaManager.INSTANCE.buildClientJson(true))
                            .zv();
                } else {
                    cMn = cMn.zu()
                            .as("x-mg-client", MagaManager.INSTANCE.buildClientJson(true))
                            .zv();
                }
            } else {
                if (!TextUtils.isEmpty(cMn.get("x-mg-client"))) {
                    cMn = cMn.zu()
                            .as("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson())
                            .zv();
                } else {
                    cMn = cMn.zu()
                            .aq("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson())
                            .zv();
                }
            }
            return new MagaServiceMethod<T>(this);
        }

        @Override
        public final void a(Annotation annotation) {
            if (annotation instanceof DELETE) {
                String value = ((DELETE) annotation).value();
                f("DELETE", value, false);
            } else if (annotation instanceof GET) {
                f("GET", ((GET) annotation).value(), false);
            } else if (annotation instanceof HEAD) {
                f("HEAD", ((HEAD) annotation).value(), false);
                if (!Void.class.equals(cUi)) {
                    throw a((Throwable) null, "HEAD method must use Void as response type.");
                }
            } else if (annotation instanceof PATCH) {
                f("PATCH", ((PATCH) annotation).value(), true);
            } else if (annotation instanceof POST) {
                f("POST", ((POST) annotation).value(), true);
            } else if (annotation instanceof PUT) {
                f("PUT", ((PUT) annotation).value(), true);
            } else if (annotation instanceof OPTIONS) {
                f("OPTIONS", ((OPTIONS) annotation).value(), false);
            } else if (annotation instanceof HTTP) {
                HTTP http = (HTTP) annotation;
                f(http.method(), http.path(), http.hasBody());
            } else if (annotation instanceof Headers) {
                String[] headersToParse = ((Headers) annotation).value();
                if (headersToParse.length == 0) {
                    throw a((Throwable) null, "@Headers annotation is empty.");
                }
                cMn = k(headersToParse);
            } else if (annotation instanceof Multipart) {
                if (cUb) {
                    throw a((Throwable) null, "Only one encoding annotation is allowed.");
                }
                cUc = true;
            } else if (annotation instanceof FormUrlEncoded) {
                if (cUc) {
                    throw a((Throwable) null, "Only one encoding annotation is allowed.");
                }
                cUb = true;
            } else if (annotation instanceof PageType) {
                this.pageType = ((PageType) annotation).value();
            } else if (annotation instanceof BusinessType) {
                this.businessType = ((BusinessType) annotation).value();
            } else if (annotation instanceof MagaDebugMock) {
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
