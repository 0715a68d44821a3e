/* Stand-in for retrofit2.Retrofit (com.briderix fork of retrofit): turns a service interface into
 * calls run by the real okhttp3 client. The gateway client (cn.brivovia.maso.adapter.MagaRetrofit)
 * extends it. */
package com.briderix.retrofit2;

import com.briderix.okhttp3.HttpUrl;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class Retrofit {
    public final Map<Method, ServiceMethod> serviceMethodCache = new LinkedHashMap<>();
    public final okhttp3.Call.Factory callFactory;
    public final HttpUrl baseUrl;
    public final List<Converter.Factory> converterFactories;
    public final List<CallAdapter.Factory> adapterFactories;
    public final Executor callbackExecutor;
    public final boolean validateEagerly;

    public Retrofit(okhttp3.Call.Factory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
                    List<CallAdapter.Factory> adapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.adapterFactories = adapterFactories;
        this.callbackExecutor = callbackExecutor;
        this.validateEagerly = validateEagerly;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        Utils.validateServiceInterface(service);
        if (validateEagerly) {
            eagerlyValidateMethods(service);
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                ServiceMethod serviceMethod = loadServiceMethod(method);
                return serviceMethod.callAdapter.adapt(new OkHttpCall<>(serviceMethod, args));
            }
        });
    }

    public void eagerlyValidateMethods(Class<?> service) {
        for (Method method : service.getDeclaredMethods()) {
            loadServiceMethod(method);
        }
    }

    public ServiceMethod loadServiceMethod(Method method) {
        synchronized (serviceMethodCache) {
            ServiceMethod result = serviceMethodCache.get(method);
            if (result == null) {
                result = new ServiceMethod.Builder(this, method).build();
                serviceMethodCache.put(method, result);
            }
            return result;
        }
    }

    public CallAdapter<?> callAdapter(Type returnType) {
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter<?> adapter = factory.get(returnType);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType + ".");
    }

    public Converter<?, RequestBody> requestBodyConverter(Type type) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type + ".");
    }

    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type + ".");
    }

    public static class Builder {
        public Platform platform = Platform.get();
        public okhttp3.Call.Factory callFactory;
        public HttpUrl baseUrl;
        public final List<Converter.Factory> converterFactories = new ArrayList<>();
        public final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        public Executor callbackExecutor;
        public boolean validateEagerly;

        /**
         * Any URL that parses is accepted. Retrofit's Builder throws IllegalArgumentException when
         * the base URL's last path segment is not empty, that is, when it does not end in '/'.
         */
        public Builder baseUrl(String baseUrl) {
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if (httpUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            this.baseUrl = httpUrl;
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            okhttp3.Call.Factory factory = callFactory != null ? callFactory : new OkHttpClient();
            Executor executor = callbackExecutor != null ? callbackExecutor : platform.defaultCallbackExecutor();
            List<Converter.Factory> converters = new ArrayList<>();
            converters.add(new BuiltInConverters());
            converters.addAll(converterFactories);
            List<CallAdapter.Factory> adapters = new ArrayList<>(adapterFactories);
            adapters.add(new ExecutorCallAdapterFactory(executor));
            return new Retrofit(factory, baseUrl, converters, adapters, executor, validateEagerly);
        }
    }
}
