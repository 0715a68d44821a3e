/* Stand-in for retrofit2.ParameterHandler (com.briderix fork of retrofit): puts one argument of a
 * service method into the request (@Body, @Part). */
package com.briderix.retrofit2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class ParameterHandler<T> {
    public abstract void apply(RequestBuilder builder, T value) throws IOException;

    static final class Body<T> extends ParameterHandler<T> {
        private final Converter<T, RequestBody> converter;

        Body(Converter<T, RequestBody> converter) {
            this.converter = converter;
        }

        @Override
        public void apply(RequestBuilder builder, T value) throws IOException {
            if (value == null) {
                throw new IllegalArgumentException("Body parameter value must not be null.");
            }
            builder.body = converter.convert(value);
        }
    }

    /** A named @Part: the value is a RequestBody (or converted to one). */
    static final class Part<T> extends ParameterHandler<T> {
        private final Headers headers;
        private final Converter<T, RequestBody> converter;

        Part(Headers headers, Converter<T, RequestBody> converter) {
            this.headers = headers;
            this.converter = converter;
        }

        @Override
        public void apply(RequestBuilder builder, T value) throws IOException {
            if (value == null) {
                return;
            }
            RequestBody body = value instanceof RequestBody ? (RequestBody) value : converter.convert(value);
            builder.addPart(MultipartBody.Part.create(headers, body));
        }
    }

    /** An unnamed @Part: the value is a whole MultipartBody.Part. */
    static final class RawPart extends ParameterHandler<MultipartBody.Part> {
        @Override
        public void apply(RequestBuilder builder, MultipartBody.Part value) {
            if (value != null) {
                builder.addPart(value);
            }
        }
    }
}
