/*
 * Carries an HTTP status code, a header map and an unread body stream, and turns the body into
 * text on demand. readBodyString drains the stream once, runs it through the codec that encoded
 * the request, and caches both bytes and string so later calls return the same result. The nested
 * Builder creates new instances or copies the fields of an existing one.
 */
package cn.brivovia.maso.network.net;

import cn.brivovia.maso.network.net.compression.Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 网络响应数据
 */
public final class Response {

    /**
     * HTTP status code.
     */
    public final int code;
    /**
     * Can be read only once: the first readBodyString call consumes it and keeps the result in the
     * cache fields, which copies made through Builder(Response) do not carry.
     */
    final InputStream bodyStream;
    /**
     * OkHttpNet sets this to the same codec that compressed the request body, a GzipCodec for
     * GZIP, or null when there was none.
     */
    final Codec decoder;
    final Codec.Variant[] encodingOptions;
    final Map<String, List<String>> headers;

    private byte[] bodyBytes;
    private String string;

    /**
     * Constructor.
     *
     * @param builder the builder.
     */
    private Response(Builder builder) {
        code = builder.code;
        headers = builder.headers;
        bodyStream = builder.bodyStream;
        decoder = builder.decoder;
        encodingOptions = builder.encodingOptions;
    }

    /**
     * 以String的方式返回响应Body数据
     *
     * @return Response Body
     * @throws IOException
     */
    public String readBodyString() throws IOException {
        if (this.string != null) {
            return this.string;
        }
        // Runs only on the first read; if bodyStream is null nothing is read and the method
        // returns null.
        if (this.bodyBytes == null && this.bodyStream != null) {
            this.bodyBytes = toByteArray(this.bodyStream);
            if (encodingOptions != null) {
                for (Codec.Variant encodingOption : encodingOptions) {
                    switch (encodingOption) {
                        case NONE:
                        default:
                            break;
                    }
                }
            }
            // Decoding happens once, before caching, so the cached bytes and string hold decoded
            // data.
            if (this.decoder != null) {
                this.bodyBytes = this.decoder.decode(this.bodyBytes);
            }
        }
        if (bodyBytes != null) {
            // Converts with the platform default charset, not one taken from the response headers.
            this.string = new String(bodyBytes);
            return this.string;
        }
        return null;
    }

    /**
     * 从InputStream中读出byte[]数据
     *
     * @param i 数据来源
     * @return byte[]
     * @throws IOException
     */
    private static byte[] toByteArray(final InputStream i) throws IOException {
        // Copies in chunks of up to 8192 bytes until read returns -1; a 20 000-byte body might
        // arrive as 8192, 8192 and 3616 bytes. The stream is not closed here.
        final ByteArrayOutputStream o = new ByteArrayOutputStream();
        final byte[] buf = new byte[8192];
        int read;
        while ((read = i.read(buf, 0, buf.length)) != -1) {
            o.write(buf, 0, read);
        }
        o.flush();
        return o.toByteArray();
    }

    public static final class Builder {

        public InputStream bodyStream;
        public Map<String, List<String>> headers;
        /**
         * -1 marks a response whose status was never set.
         */
        public int code = -1;
        public Codec decoder;
        public Codec.Variant[] encodingOptions;

        public Builder() {
        }

        /**
         * Copies references, so the new Response shares the same header map and body stream with
         * its source.
         */
        public Builder(Response response) {
            code = response.code;
            headers = response.headers;
            bodyStream = response.bodyStream;
            decoder = response.decoder;
            encodingOptions = response.encodingOptions;
        }

        public Response build() {
            return new Response(this);
        }

    }
}
