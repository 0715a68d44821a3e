/*
 * Extends Retrofit so that service interfaces are proxied through MagaInvocationHandler. Each
 * service method is built and cached once, and every later lookup refreshes its per-request
 * headers. The refreshed values come from MagaManager.INSTANCE: uid, ast, a vid tied to the API's
 * gateway, a new trace id, debug flags while DEBUG is on, and an x-mg-client value whose source
 * depends on whether the API is a system one and whether vid is empty. The nested Builder
 * assembles an OkHttpClient with the shared interceptors and an NGDns resolver, appends
 * NGCallAdapterFactory, and installs FastJsonConverterFactory as the sole converter.
 */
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
import com.briderix.okhttp3.HttpUrl;
import com.briderix.retrofit2.CallAdapter;
import com.briderix.retrofit2.Converter;
import com.briderix.retrofit2.Retrofit;
import com.briderix.retrofit2.ServiceMethod;
import com.briderix.retrofit2.Utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class MagaRetrofit extends Retrofit {

    /**
     * Interceptor list handed over by the Builder when this instance is constructed.
     */
    public List<Interceptor> interceptors;
    public DataCache cache;
    public ICacheDao cacheDao;

    /**
     * Passes the standard Retrofit parts to the superclass and keeps the interceptor list
     * alongside them.
     */
    MagaRetrofit(Call.Factory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories, List<CallAdapter.Factory> adapterFactories, Executor callbackExecutor, boolean validateEagerly, List<Interceptor> interceptors) {
        super(callFactory, baseUrl, converterFactories, adapterFactories, callbackExecutor, validateEagerly);
        this.interceptors = interceptors;
    }

    /**
     * Create an implementation of the API defined by the {@code service}
     * interface.
     */
    @Override
    public final <T> T create(Class<T> service) {
        Utils.validateServiceInterface(service);
        // With validateEagerly set, the interface's methods are loaded up front instead of on
        // their first call.
        if (validateEagerly) {
            eagerlyValidateMethods(service);
        }
        // Every call on the returned proxy goes through MagaInvocationHandler, which holds this
        // instance and the interface.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new MagaInvocationHandler(this, service));
    }

    /**
     * Returns the {@link ServiceMethod} for {@code method}, building it on first use and
     * refreshing its request headers on later uses.
     */
    @Override
    public final ServiceMethod loadServiceMethod(Method method) {
        // Within this method, building, caching and header rewriting all happen under the serviceMethodCache
        // lock. Concurrent lookups therefore neither build a method twice nor interleave header
        // updates.
        synchronized (serviceMethodCache) {
            ServiceMethod result = serviceMethodCache.get(method);
            // A first lookup builds, caches and returns the method without the header refresh
            // below, so only later lookups rewrite headers.
            if (result == null) {
                result = new MagaServiceMethod.Builder<>(this, method).build();
                serviceMethodCache.put(method, result);
            } else {
                TextUtils.isEmpty(MagaManager.INSTANCE.uid);
                TextUtils.isEmpty(MagaManager.INSTANCE.ast);

                boolean isSystemApi = false;
                String api = ((MagaServiceMethod) result).businessType;
                // businessType selects the gateway priority list, and the gatewayId of its first
                // entry keys vidCache. With no list or no cached value, vid stays "", so the
                // headers built below always receive a string for x-mg-vid.
                List<MagaManager.GatewayPriority> priorities = MagaManager.INSTANCE.backendGateways.get(api);
                String vid = "";
                if (priorities != null) {
                    String gatewayId = priorities.get(0).gatewayId;
                    vid = MagaManager.INSTANCE.vidCache.get(gatewayId);
                    if (vid == null) {
                        vid = "";
                    }
                }

                // DEBUG adds an x-mg-debug header built from the method's MagaDebugMock and
                // MagaDebugAttach annotations. When both are absent or empty, its value is the
                // empty string.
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
                    // Example: mock id m1 with attach host h gives
                    // mock-enabled=true;mock-id=m1;attach-enabled=true;attach-host=h. With only
                    // attach host h it gives attach-enabled=true;attach-host=h.
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(mockId)) {
                        sb.append("mock-enabled=true;");
                        sb.append("mock-id=").append(mockId).append(";");
                    }
                    if (!TextUtils.isEmpty(attachHost)) {
                        sb.append("attach-enabled=true;");
                        sb.append("attach-host=").append(attachHost);
                    }
                    // Existing headers keep user-agent, agent, alg and appkey, and only the
                    // per-request values are replaced via set. Without headers, the full set is
                    // built from MagaManager with add. x-mg-traceid is the current wall-clock
                    // millisecond count, so each lookup carries a new value.
                    if (result.headers != null) {
                        result.headers = result.headers.newBuilder()
                                .set("x-mg-uid", MagaManager.INSTANCE.uid)
                                .set("x-mg-vid", vid)
                                .set("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .set("x-mg-ast", MagaManager.INSTANCE.ast)
                                .set("x-mg-debug", sb.toString())
                                .build();
                    } else {
                        result.headers = new okhttp3.Headers.Builder()
                                .add("user-agent", MagaManager.INSTANCE.userAgent)
                                .add("x-mg-agent", MagaManager.INSTANCE.agentName)
                                .add("x-mg-alg", MagaManager.INSTANCE.algorithm)
                                .add("x-mg-appkey", MagaManager.INSTANCE.appkey)
                                .add("x-mg-uid", MagaManager.INSTANCE.uid)
                                .add("x-mg-vid", vid)
                                .add("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .add("x-mg-ast", MagaManager.INSTANCE.ast)
                                .add("x-mg-debug", sb.toString())
                                .build();
                    }
                } else {
                    // Same refresh as the DEBUG branch, without writing x-mg-debug.
                    if (result.headers != null) {
                        result.headers = result.headers.newBuilder()
                                .set("x-mg-uid", MagaManager.INSTANCE.uid)
                                .set("x-mg-vid", vid)
                                .set("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .set("x-mg-ast", MagaManager.INSTANCE.ast)
                                .build();
                    } else {
                        result.headers = new okhttp3.Headers.Builder()
                                .add("user-agent", MagaManager.INSTANCE.userAgent)
                                .add("x-mg-agent", MagaManager.INSTANCE.agentName)
                                .add("x-mg-alg", MagaManager.INSTANCE.algorithm)
                                .add("x-mg-appkey", MagaManager.INSTANCE.appkey)
                                .add("x-mg-uid", MagaManager.INSTANCE.uid)
                                .add("x-mg-vid", vid)
                                .add("x-mg-traceid", String.valueOf(System.currentTimeMillis()))
                                .add("x-mg-ast", MagaManager.INSTANCE.ast)
                                .build();
                    }
                }

                // Only the four maga.system names listed below count as system APIs. An empty
                // businessType takes the non-system path.
                if (api.equals("")) {
                } else if (api.equals("maga.system.connect")
                        || api.equals("maga.system.getconfig")
                        || api.equals("maga.system.stat")
                        || api.equals("maga.system.info")) {
                    isSystemApi = true;
                }
                // 系统接口清空x-mg-client
                if (isSystemApi) {
                    // headers is non-null here because both branches above assign it. The header is
                    // only rewritten when it currently holds something.
                    if (!TextUtils.isEmpty(result.headers.get("x-mg-client"))) {
                        // set with "" replaces every existing x-mg-client value rather than
                        // removing the header.
                        result.headers = result.headers.newBuilder().set("x-mg-client", "").build();
                    }
                } else {
                    // For other APIs, x-mg-client is refreshed on every lookup. It uses
                    // buildClientJson(true) when vid is empty and fetchDynamicExtJson otherwise.
                    // add is used when no non-empty value is present, set when one is.
                    if (TextUtils.isEmpty(vid)) {
                        if (TextUtils.isEmpty(result.headers.get("x-mg-client"))) {
                            result.headers = result.headers.newBuilder().add("x-mg-client", MagaManager.INSTANCE.buildClientJson(true)).build();
                        } else {
                            result.headers = result.headers.newBuilder().set("x-mg-client", MagaManager.INSTANCE.buildClientJson(true)).build();
                        }
                    } else {
                        if (TextUtils.isEmpty(result.headers.get("x-mg-client"))) {
                            result.headers = result.headers.newBuilder().add("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson()).build();
                        } else {
                            result.headers = result.headers.newBuilder().set("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson()).build();
                        }
                    }
                }
            }
            // The same ServiceMethod object goes to every caller, so its headers reflect the most
            // recent lookup.
            return result;
        }
    }

    /**
     * Retrofit.Builder variant whose build produces a MagaRetrofit.
     */
    public final static class Builder extends Retrofit.Builder {

        /**
         * Starts empty and is passed to the MagaRetrofit constructor as its interceptors field.
         */
        private List<Interceptor> interceptors = new ArrayList<>();

        /**
         * Routing build through buildRetrofit means callers of the plain Retrofit.Builder API also
         * receive a MagaRetrofit.
         */
        @Override
        public final Retrofit build() {
            return buildRetrofit();
        }

        /**
         * Create the {@link MagaRetrofit} instance using the configured values.
         */
        public final MagaRetrofit buildRetrofit() {
            // A missing baseUrl fails the build before any client is created.
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            OkHttpClient client;
            // In DEBUG, the client gets MagaManager's own interceptor, or a PassThroughInterceptor
            // adapter when none is set, and resolves hosts through HostLookupThreadLocal.
            // Otherwise only the shared interceptors are added, and AltHostLookupThreadLocal backs
            // the NGDns.
            if (MagaManager.INSTANCE != null && MagaManager.INSTANCE.DEBUG) {
                // DEBUG 流控
                okhttp3.Interceptor interceptor = MagaManager.INSTANCE.interceptor;
                if (interceptor == null) {
                    interceptor = new PassThroughInterceptor.InterceptorAdapter();
                }
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Added first, so it precedes the shared interceptors, and okhttp runs application
                // interceptors in list order.
                clientBuilder.interceptors().add(interceptor);
                OkHttpClient.Builder configuredBuilder = addInterceptors(clientBuilder, MagaManager.INSTANCE.interceptors);
                configuredBuilder.dns(new NGDns(new HostLookupThreadLocal(this)));
                client = configuredBuilder.build();
            } else {
                OkHttpClient.Builder clientBuilder = addInterceptors(new OkHttpClient.Builder(), MagaManager.INSTANCE.interceptors);
                clientBuilder.dns(new NGDns(new AltHostLookupThreadLocal(this)));
                client = clientBuilder.build();
            }
            Executor callbackExecutor = this.callbackExecutor;
            // Without a configured executor the platform default is used, and the same executor
            // goes both to NGCallAdapterFactory and to the superclass.
            if (callbackExecutor == null) callbackExecutor = platform.defaultCallbackExecutor();
            // Make a defensive copy of the adapters and add the default Call adapter.
            List<CallAdapter.Factory> adapterFactories = new ArrayList<>(this.adapterFactories);
            // NGCallAdapterFactory is placed after any factories configured on this builder.
            adapterFactories.add(new NGCallAdapterFactory(callbackExecutor));

            // A fresh list, so converter factories set on this builder are not carried over and
            // FastJsonConverterFactory is the only converter.
            List<Converter.Factory> converterFactories = new ArrayList<>();
            converterFactories.add(new FastJsonConverterFactory());

            return new MagaRetrofit(client, baseUrl, converterFactories, adapterFactories, callbackExecutor, validateEagerly, interceptors);
        }

        @Override
        public final MagaRetrofit.Builder baseUrl(String baseUrl) {
            // The cast keeps chained calls on the MagaRetrofit.Builder type and relies on super
            // returning this same builder.
            return (MagaRetrofit.Builder) super.baseUrl(baseUrl);
        }

        /** The shared okhttp3 interceptors (none while the list is unset) go onto the client. */
        private static OkHttpClient.Builder addInterceptors(OkHttpClient.Builder builder, List<okhttp3.Interceptor> interceptors) {
            if (interceptors != null) {
                builder.interceptors().addAll(interceptors);
            }
            return builder;
        }
    }
}
