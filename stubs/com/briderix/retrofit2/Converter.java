/* Stand-in for retrofit2.Converter (com.briderix fork of retrofit). */
package com.briderix.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /** A converter from an HTTP response body to {@code type}, or null. */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
            return null;
        }

        /** A converter from {@code type} to an HTTP request body, or null. */
        public Converter<?, RequestBody> requestBodyConverter(Type type) {
            return null;
        }
    }
}
