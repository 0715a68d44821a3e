/* Stand-in for retrofit2.ServiceMethod (com.briderix fork of retrofit): what one service interface
 * method says about its HTTP request. The fork adds baseUrls, the gateways that a call may try in
 * turn, and makes the request parts assignable per call. */
package com.briderix.retrofit2;

import com.briderix.okhttp3.HttpUrl;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.DELETE;
import com.briderix.retrofit2.http.FormUrlEncoded;
import com.briderix.retrofit2.http.GET;
import com.briderix.retrofit2.http.HEAD;
import com.briderix.retrofit2.http.HTTP;
import com.briderix.retrofit2.http.Multipart;
import com.briderix.retrofit2.http.OPTIONS;
import com.briderix.retrofit2.http.PATCH;
import com.briderix.retrofit2.http.POST;
import com.briderix.retrofit2.http.PUT;
import com.briderix.retrofit2.http.Part;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ServiceMethod<T> {
    public final okhttp3.Call.Factory callFactory;
    public final CallAdapter<?> callAdapter;
    public HttpUrl baseUrl;
    public final List<HttpUrl> baseUrls = new ArrayList<>();
    public final Converter<ResponseBody, T> responseConverter;
    public String httpMethod;
    public String relativeUrl;
    public Headers headers;
    public final MediaType contentType;
    public final boolean hasBody;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    public final ParameterHandler<?>[] parameterHandlers;

    public ServiceMethod(Builder<T> builder) {
        this.callFactory = builder.retrofit.callFactory;
        this.callAdapter = builder.callAdapter;
        this.baseUrl = builder.retrofit.baseUrl;
        this.responseConverter = builder.responseConverter;
        this.httpMethod = builder.httpMethod;
        this.relativeUrl = builder.relativeUrl;
        this.headers = builder.headers;
        this.contentType = builder.contentType;
        this.hasBody = builder.hasBody;
        this.isFormEncoded = builder.isFormEncoded;
        this.isMultipart = builder.isMultipart;
        this.parameterHandlers = builder.parameterHandlers;
    }

    /** Builds an HTTP request from method arguments. */
    @SuppressWarnings("unchecked")
    public okhttp3.Request toRequest(Object... args) throws IOException {
        RequestBuilder requestBuilder = new RequestBuilder(httpMethod, baseUrl, relativeUrl, headers,
                contentType, hasBody, isFormEncoded, isMultipart);
        ParameterHandler<Object>[] handlers = (ParameterHandler<Object>[]) parameterHandlers;
        int argumentCount = args != null ? args.length : 0;
        if (argumentCount != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + argumentCount
                    + ") doesn't match expected count (" + handlers.length + ")");
        }
        for (int p = 0; p < argumentCount; p++) {
            handlers[p].apply(requestBuilder, args[p]);
        }
        return requestBuilder.build();
    }

    /** Builds a method return value from an HTTP response body. */
    public T toResponse(ResponseBody body) throws IOException {
        return responseConverter.convert(body);
    }

    public static class Builder<T> {
        public final Retrofit retrofit;
        public final Method method;
        public final Annotation[] methodAnnotations;
        public final Annotation[][] parameterAnnotationsArray;
        public final Type[] parameterTypes;

        public Type responseType;
        public boolean gotField;
        public boolean gotPart;
        public boolean gotBody;
        public boolean gotUrl;
        public String httpMethod;
        public boolean hasBody;
        public boolean isFormEncoded;
        public boolean isMultipart;
        public String relativeUrl;
        public Headers headers;
        public MediaType contentType;
        public ParameterHandler<?>[] parameterHandlers;
        public Converter<ResponseBody, T> responseConverter;
        public CallAdapter<?> callAdapter;

        public Builder(Retrofit retrofit, Method method) {
            this.retrofit = retrofit;
            this.method = method;
            this.methodAnnotations = method.getAnnotations();
            this.parameterTypes = method.getGenericParameterTypes();
            this.parameterAnnotationsArray = method.getParameterAnnotations();
        }

        public ServiceMethod build() {
            callAdapter = createCallAdapter();
            responseType = callAdapter.responseType();
            responseConverter = createResponseConverter();
            for (Annotation annotation : methodAnnotations) {
                parseMethodAnnotation(annotation);
            }
            if (httpMethod == null) {
                throw methodError(null, "HTTP method annotation is required (e.g., @GET, @POST, etc.).");
            }
            int parameterCount = parameterAnnotationsArray.length;
            parameterHandlers = new ParameterHandler<?>[parameterCount];
            for (int p = 0; p < parameterCount; p++) {
                parameterHandlers[p] = parseParameter(p, parameterTypes[p], parameterAnnotationsArray[p]);
            }
            return new ServiceMethod<>(this);
        }

        public CallAdapter<?> createCallAdapter() {
            Type returnType = method.getGenericReturnType();
            if (Utils.hasUnresolvableType(returnType)) {
                throw methodError(null, "Method return type must not include a type variable or wildcard: %s", returnType);
            }
            if (returnType == void.class) {
                throw methodError(null, "Service methods cannot return void.");
            }
            try {
                return retrofit.callAdapter(returnType);
            } catch (RuntimeException e) {
                throw methodError(e, "Unable to create call adapter for %s", returnType);
            }
        }

        @SuppressWarnings("unchecked")
        public Converter<ResponseBody, T> createResponseConverter() {
            try {
                return (Converter<ResponseBody, T>) retrofit.responseBodyConverter(responseType, method.getAnnotations());
            } catch (RuntimeException e) {
                throw methodError(e, "Unable to create converter for %s", responseType);
            }
        }

        public void parseMethodAnnotation(Annotation annotation) {
            if (annotation instanceof DELETE) {
                parseHttpMethodAndPath("DELETE", ((DELETE) annotation).value(), false);
            } else if (annotation instanceof GET) {
                parseHttpMethodAndPath("GET", ((GET) annotation).value(), false);
            } else if (annotation instanceof HEAD) {
                parseHttpMethodAndPath("HEAD", ((HEAD) annotation).value(), false);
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
            } else if (annotation instanceof com.briderix.retrofit2.http.Headers) {
                // An empty @Headers array is accepted here, while Retrofit throws "@Headers
                // annotation is empty.".
                headers = parseHeaders(((com.briderix.retrofit2.http.Headers) annotation).value());
            } else if (annotation instanceof Multipart) {
                // @Multipart and @FormUrlEncoded may both be set here, while Retrofit throws "Only
                // one encoding annotation is allowed.".
                isMultipart = true;
            } else if (annotation instanceof FormUrlEncoded) {
                isFormEncoded = true;
            }
        }

        public void parseHttpMethodAndPath(String httpMethod, String value, boolean hasBody) {
            if (this.httpMethod != null) {
                throw methodError(null, "Only one HTTP method is allowed. Found: %s and %s.", this.httpMethod, httpMethod);
            }
            this.httpMethod = httpMethod;
            this.hasBody = hasBody;
            if (value.isEmpty()) {
                return;
            }
            this.relativeUrl = value;
        }

        public Headers parseHeaders(String[] headers) {
            Headers.Builder builder = new Headers.Builder();
            for (String header : headers) {
                int colon = header.indexOf(':');
                if (colon == -1 || colon == 0 || colon == header.length() - 1) {
                    throw methodError(null, "@Headers value must be in the form \"Name: Value\". Found: \"%s\"", header);
                }
                String headerName = header.substring(0, colon);
                String headerValue = header.substring(colon + 1).trim();
                if ("Content-Type".equalsIgnoreCase(headerName)) {
                    contentType = MediaType.parse(headerValue);
                } else {
                    builder.add(headerName, headerValue);
                }
            }
            return builder.build();
        }

        @SuppressWarnings("unchecked")
        public ParameterHandler<?> parseParameter(int p, Type type, Annotation[] annotations) {
            // The loop returns at the first @Body or @Part and ignores any further annotations.
            // Retrofit rejects more than one Retrofit annotation on a parameter, and it also
            // handles @Path, @Query, @Header, @Field, @Url and others, which here end in "No
            // Retrofit annotation found.".
            for (Annotation annotation : annotations) {
                if (annotation instanceof Body) {
                    if (gotBody) {
                        throw parameterError(p, "Multiple @Body method annotations found.");
                    }
                    gotBody = true;
                    // Retrofit throws here when the method is form-encoded or multipart, and for
                    // @Part it throws unless the method is multipart; this stub checks neither.
                    return new ParameterHandler.Body<>((Converter<Object, RequestBody>) retrofit.requestBodyConverter(type));
                } else if (annotation instanceof Part) {
                    gotPart = true;
                    String partName = ((Part) annotation).value();
                    if (partName.isEmpty()) {
                        if (!MultipartBody.Part.class.isAssignableFrom(Utils.getRawType(type))) {
                            throw parameterError(p, "@Part annotation must supply a name or use MultipartBody.Part parameter type.");
                        }
                        return new ParameterHandler.RawPart();
                    }
                    // Retrofit adds a Content-Transfer-Encoding header taken from the part's
                    // encoding and rejects a named part whose type is MultipartBody.Part; this
                    // stub does neither.
                    Headers partHeaders = Headers.of("Content-Disposition", "form-data; name=\"" + partName + "\"");
                    Converter<Object, RequestBody> converter = RequestBody.class.isAssignableFrom(Utils.getRawType(type))
                            ? null : (Converter<Object, RequestBody>) retrofit.requestBodyConverter(type);
                    return new ParameterHandler.Part<>(partHeaders, converter);
                }
            }
            throw parameterError(p, "No Retrofit annotation found.");
        }

        public RuntimeException methodError(Throwable cause, String message, Object... args) {
            message = String.format(message, args);
            return new IllegalArgumentException(message
                    + "\n    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName(), cause);
        }

        public RuntimeException parameterError(int p, String message, Object... args) {
            return methodError(null, message + " (parameter #" + (p + 1) + ")", args);
        }
    }
}
