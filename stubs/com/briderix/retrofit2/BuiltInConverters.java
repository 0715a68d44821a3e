/* Stand-in for retrofit2.BuiltInConverters (com.briderix fork of retrofit): bodies that are
 * already okhttp3 bodies pass as they are (a response body is read into memory first). */
package com.briderix.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class BuiltInConverters extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        // Unlike Retrofit, which streams the body of a method marked @Streaming, this stub ignores
        // the annotations and always reads the body into memory.
        if (type != ResponseBody.class) {
            return null;
        }
        return new Converter<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody convert(ResponseBody value) throws IOException {
                try {
                    return ResponseBody.create(value.contentType(), value.bytes());
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type) {
        if (!(type instanceof Class) || !RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new Converter<RequestBody, RequestBody>() {
            @Override
            public RequestBody convert(RequestBody value) {
                return value;
            }
        };
    }
}
