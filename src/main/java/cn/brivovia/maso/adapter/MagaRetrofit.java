package cn.brivovia.maso.adapter;

import android.text.TextUtils;

import cn.brivovia.maso.annotation.MagaDebugAttach;
import cn.brivovia.maso.annotation.MagaDebugMock;
import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.converter.FastJsonConverterFactory;
import cn.brivovia.maso.interceptor.Interceptor;
import cn.brivovia.maso.network.datadroid.cache.DataCache;
import cn.brivovia.maso.network.datadroid.cache.ICacheDao;
import cn.brivovia.maso.network.net.interceptor.PassThroughInterceptor;

import com.briderix.adapter.NGDns;
import com.briderix.okhttp3.Call;
import com.briderix.okhttp3.w;
import com.briderix.retrofit2.CallAdapter;
import com.briderix.retrofit2.Converter;
import com.briderix.retrofit2.t;
import com.briderix.retrofit2.u;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Service proxies dispatch through MagaInvocationHandler. Cached service methods have their x-mg
 * headers rewritten on every lookup after the first.
 */
public final class MagaRetrofit extends com.briderix.retrofit2.r {

    public List<Interceptor> interceptors;
    public DataCache cache;
    public ICacheDao cacheDao;

    MagaRetrofit(Call.Factory callFactory, com.briderix.okhttp3.r baseUrl, List<Converter.a_2> converterFactories, List<CallAdapter.a_2> adapterFactories, Executor callbackExecutor, boolean validateEagerly, List<Interceptor> interceptors) {
        super(callFactory, baseUrl, converterFactories, adapterFactories, callbackExecutor, validateEagerly);
        this.interceptors = interceptors;
    }

    /**
     * Create an implementation of the API defined by the {@code service}
     * interface.
     */
    @Override
    public final <T> T g(Class<T> service) {
        u.s(service);
        if (cTT) {
            q(service);
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new MagaInvocationHandler(this, service));
    }

    /**
     * Returns the {@link t} for {@code method}, building it on first use and
     * refreshing its request headers on later uses.
     */
    @Override
    public final t a(Method method) {
        // Within this method, building, caching and header rewriting all happen under the cTP
        // lock. Concurrent lookups therefore neither build a method twice nor interleave header
        // updates.
        synchronized (cTP) {
            t result = cTP.get(method);
            // On first use the method is only built and cached. The header rewrite below starts
            // with the second lookup, so the first request goes out with the headers the builder
            // produced.
            if (result == null) {
                result = new MagaServiceMethod.Builder<>(this, method).build();
                cTP.put(method, result);
            } else {
                TextUtils.isEmpty(MagaManager.INSTANCE.uid);
                TextUtils.isEmpty(MagaManager.INSTANCE.asToken);

                boolean isSystemApi = false;
                String api = ((MagaServiceMethod) result).businessType;
                // vid comes from the first gateway listed for this businessType. It stays empty
                // when there is no list or no cached vid for that gateway.
                List<MagaManager.GatewayPriority> priorities = MagaManager.INSTANCE.backendGateways.get(api);
                String vid = "";
                if (priorities != null) {
                    String channel = priorities.get(0).gatewayId;
                    vid = MagaManager.INSTANCE.vidCache.get(channel);
                    if (vid == null) {
                        vid = "";
                    }
                }

                // In DEBUG, x-mg-debug is filled from the method's annotations. Example:
                // MagaDebugMock("42") alone gives "mock-enabled=true;mock-id=42;". With neither
                // annotation the header is sent empty.
                if (MagaManager.INSTANCE.DEBUG) {
                    String mockId = "", attachHost = "";
                    Annotation[] annotations = method.getAnnotations();
                    for (Annotation annotation : annotations) {
                        if (annotation instanceof MagaDebugMock) {
                            mockId = ((MagaDebugMock) annotation).value();
                        } else if (annotation instanceof MagaDebugAttach) {
                            attachHost = ((MagaDebugAttach) annotation).value();
                        }
                    }
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(mockId)) {
                        sb.append("mock-enabled=true;");
                        sb.append("mock-id=").append(mockId).append(";");
                    }
                    if (!TextUtils.isEmpty(attachHost)) {
                        sb.append("attach-enabled=true;");
                        sb.append("attach-host=").append(attachHost);
                    }
                    // When headers already exist, user-agent, x-mg-agent, x-mg-alg and x-mg-appkey
                    // keep their current values; only the per-request ones are rewritten.
                    // x-mg-traceid is the wall-clock time in milliseconds at this lookup.
                    if (result.cMn != null) {
                        result.cMn = result.cMn.zu()
                                .as("x-mg-uid", MagaManager.INSTANCE.uid)
                                .as("x-mg-vid", vid)
                                .as("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .as("x-mg-ast", MagaManager.INSTANCE.asToken)
                                .as("x-mg-debug", sb.toString())
                                .zv();
                    } else {
                        result.cMn = new com.briderix.okhttp3.p.a_2()
                                .aq("user-agent", MagaManager.INSTANCE.userAgent)
                                .aq("x-mg-agent", MagaManager.INSTANCE.agentName)
                                .aq("x-mg-alg", MagaManager.INSTANCE.algorithm)
                                .aq("x-mg-appkey", MagaManager.INSTANCE.appkey)
                                .aq("x-mg-uid", MagaManager.INSTANCE.uid)
                                .aq("x-mg-vid", vid)
                                .aq("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .aq("x-mg-ast", MagaManager.INSTANCE.asToken)
                                .aq("x-mg-debug", sb.toString())
                                .zv();
                    }
                } else {
                    if (result.cMn != null) {
                        result.cMn = result.cMn.zu()
                                .as("x-mg-uid", MagaManager.INSTANCE.uid)
                                .as("x-mg-vid", vid)
                                .as("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .as("x-mg-ast", MagaManager.INSTANCE.asToken)
                                .zv();
                    } else {
                        result.cMn = new com.briderix.okhttp3.p.a_2()
                                .aq("user-agent", MagaManager.INSTANCE.userAgent)
                                .aq("x-mg-agent", MagaManager.INSTANCE.agentName)
                                .aq("x-mg-alg", MagaManager.INSTANCE.algorithm)
                                .aq("x-mg-appkey", MagaManager.INSTANCE.appkey)
                                .aq("x-mg-uid", MagaManager.INSTANCE.uid)
                                .aq("x-mg-vid", vid)
                                .aq("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .aq("x-mg-ast", MagaManager.INSTANCE.asToken)
                                .zv();
                    }
                }

                // Only these four business types count as system APIs. An empty businessType is
                // handled like any business API.
                if (api.equals("")) {
                } else if (api.equals("maga.system.connect")
                        || api.equals("maga.system.getconfig")
                        || api.equals("maga.system.stat")
                        || api.equals("maga.system.info")) {
                    isSystemApi = true;
                }
                // 系统接口清空x-mg-client
                if (isSystemApi) {
                    // cMn is non-null here because both branches above assign it. The header is
                    // only rewritten when it currently holds something.
                    if (!TextUtils.isEmpty(result.cMn.get("x-mg-client"))) {
                        result.cMn = result.cMn.zu().as("x-mg-client", "").zv();
                    }
                } else {
                    // Before a vid is known, x-mg-client carries buildClientJson(true). Once a vid
                    // exists, it carries fetchDynamicExtJson() instead.
                    if (TextUtils.isEmpty(vid)) {
                        if (TextUtils.isEmpty(result.cMn.get("x-mg-client"))) {
                            result.cMn = result.cMn.zu().aq("x-mg-client", MagaManager.INSTANCE.buildClientJson(true)).zv();
                        } else {
                            result.cMn = result.cMn.zu().as("x-mg-client", MagaManager.INSTANCE.buildClientJson(true)).zv();
                        }
                    } else {
                        if (TextUtils.isEmpty(result.cMn.get("x-mg-client"))) {
                            result.cMn = result.cMn.zu().aq("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson()).zv();
                        } else {
                            result.cMn = result.cMn.zu().as("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson()).zv();
                        }
                    }
                }
            }
            return result;
        }
    }

    public final static class Builder extends com.briderix.retrofit2.r.a_2 {

        /**
         * Starts empty and is passed unchanged to the MagaRetrofit that gets built.
         */
        private List<Interceptor> interceptors = new ArrayList<>();

        /**
         * Set the API base URL.
         */
        @Override
        public final com.briderix.retrofit2.r.a_2 aG(String baseUrl) {
            // Both entry points go through baseUrl so they behave the same.
            return baseUrl(baseUrl);
        }

        @Override
        public final com.briderix.retrofit2.r je() {
            return buildRetrofit();
        }

        /**
         * Create the {@link MagaRetrofit} instance using the configured values.
         */
        public final MagaRetrofit buildRetrofit() {
            // A missing cTE fails the build before any client is created.
            if (cTE == null) {
                throw new IllegalStateException("Base URL required.");
            }
            w client;
            // DEBUG clients add MagaManager.INSTANCE.interceptor ahead of the shared list. When it
            // is unset, PassThroughInterceptor.InterceptorAdapter takes its place.
            if (MagaManager.INSTANCE != null && MagaManager.INSTANCE.DEBUG) {
                // DEBUG 流控
                com.briderix.okhttp3.Interceptor interceptor = MagaManager.INSTANCE.interceptor;
                if (interceptor == null) {
                    interceptor = new PassThroughInterceptor.InterceptorAdapter();
                }
                w.a_2 clientBuilder = new w.a_2();
                clientBuilder.cMs.add(interceptor);
                w.a_2 configuredBuilder = clientBuilder.aK(MagaManager.INSTANCE.interceptors);
                // The two branches differ in the lookup given to NGDns: HostLookupThreadLocal in
                // DEBUG, AltHostLookupThreadLocal otherwise.
                configuredBuilder.cIm = new NGDns(new HostLookupThreadLocal(this));
                client = configuredBuilder.zJ();
            } else {
                w.a_2 clientBuilder = new w.a_2().aK(MagaManager.INSTANCE.interceptors);
                clientBuilder.cIm = new NGDns(new AltHostLookupThreadLocal(this));
                client = clientBuilder.zJ();
            }
            Executor callbackExecutor = this.cTh;
            // The same executor goes to NGCallAdapterFactory and to the new MagaRetrofit.
            if (callbackExecutor == null) callbackExecutor = anB.Bu();
            // Make a defensive copy of the adapters and add the default Call adapter.
            List<CallAdapter.a_2> adapterFactories = new ArrayList<>(cTS);
            adapterFactories.add(new NGCallAdapterFactory(callbackExecutor));

            // The converter list is built fresh, with FastJsonConverterFactory as its only entry.
            List<Converter.a_2> converterFactories = new ArrayList<>();
            converterFactories.add(new FastJsonConverterFactory());

            return new MagaRetrofit(client, cTE, converterFactories, adapterFactories, callbackExecutor, cTT, interceptors);
        }

        public final MagaRetrofit.Builder baseUrl(String baseUrl) {
            return (MagaRetrofit.Builder) super.aG(baseUrl);
        }
    }
}
