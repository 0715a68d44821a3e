/*
 * Stand-in for the HttpUrl of the maker's okhttp3 fork. The fork's URL also carries the gateway it
 * names (gateway id, the vid cached for it and the x-mg-client JSON that goes with that vid); the
 * URL itself is held by the real okhttp3.HttpUrl (com.squareup.okhttp3 3.14.9), which does all the work.
 */
package com.briderix.okhttp3;

public final class HttpUrl {
    public final String scheme;
    public final String host;
    public final int port;
    /** Id of the gateway that this URL names. */
    public String gatewayId;
    /** vid of that gateway ("" while none is known). */
    public String vid;
    /** x-mg-client JSON sent with that vid. */
    public String clientJson;
    private final okhttp3.HttpUrl url;

    HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
        this.scheme = url.scheme();
        this.host = url.host();
        this.port = url.port();
    }

    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    /** The URL as the real okhttp3 type. */
    public okhttp3.HttpUrl url() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder port(int port) {
            builder.port(port);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
