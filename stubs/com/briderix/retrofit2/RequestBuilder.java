/* Stand-in for retrofit2.RequestBuilder (com.briderix fork of retrofit): assembles the okhttp3
 * Request of one call. The fork's base URL is the gateway's com.briderix.okhttp3.HttpUrl. */
package com.briderix.retrofit2;

import com.briderix.okhttp3.HttpUrl;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestBuilder {
    private final String method;
    private final HttpUrl baseUrl;
    private final String relativeUrl;
    private final Request.Builder requestBuilder = new Request.Builder();
    private final MediaType contentType;
    private final boolean hasBody;
    private MultipartBody.Builder multipartBuilder;
    public RequestBody body;

    public RequestBuilder(String method, HttpUrl baseUrl, String relativeUrl, Headers headers,
                          MediaType contentType, boolean hasBody, boolean isFormEncoded, boolean isMultipart) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.contentType = contentType;
        this.hasBody = hasBody;
        if (headers != null) {
            requestBuilder.headers(headers);
        }
        // isFormEncoded is ignored, while retrofit makes a form-body builder for it.
        if (isMultipart) {
            multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
    }

    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    void addPart(MultipartBody.Part part) {
        multipartBuilder.addPart(part);
    }

    public Request build() {
        okhttp3.HttpUrl url = baseUrl.url().resolve(relativeUrl);
        if (url == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + relativeUrl);
        }
        RequestBody requestBody = body;
        if (requestBody == null && multipartBuilder != null) {
            requestBody = multipartBuilder.build();
        }
        if (requestBody == null && hasBody) {
            requestBody = RequestBody.create(null, new byte[0]);
        }
        // Retrofit makes any body report contentType, and sends the header only without a body;
        // this stub adds the header only for a body without its own type.
        if (requestBody != null && contentType != null && requestBody.contentType() == null) {
            requestBuilder.addHeader("Content-Type", contentType.toString());
        }
        return requestBuilder.url(url).method(method, requestBody).build();
    }
}
