/*
 * Converts between HTTP bodies and objects with fastjson, layering compression and encryption on
 * top. Outgoing objects become UTF-8 JSON, which is gzip-compressed and, when SwitchManager
 * reports active, encrypted with the appkey. Incoming bytes first go through
 * SecurityHelper.coder's decryption, and a null or empty result means the raw bytes are used
 * instead. On either path a gzip header triggers decompression before the JSON is parsed into the
 * requested type. Parse failures and failed decompression return null rather than throwing.
 */
package cn.brivovia.maso.converter;

import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.network.net.compression.GzipCodec;
import cn.brivovia.maso.notify.SwitchManager;
import cn.brivovia.maso.security.SecurityHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.briderix.retrofit2.Converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public final class FastJsonConverterFactory extends Converter.Factory {

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr) {
        return new FastJsonResponseBodyConverter(type);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type) {
        return new FastJsonRequestBodyConverter();
    }

    public final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        /**
         * This is kept as a Type rather than a Class so that parameterized targets can be handed
         * to parseObject.
         */
        private Type responseType;

        FastJsonResponseBodyConverter(Type type) {
            this.responseType = type;
        }

        private T decodeBody(ResponseBody body) throws IOException {
            T t = null;
            if (body != null) {
                byte[] bytes = body.bytes();
                if (bytes != null) {
                    String appkey = MagaManager.INSTANCE.appkey;
                    byte[] staticDecryptBytesEx;
                    // With no coder installed, decryption is skipped and the body is treated as
                    // unencrypted.
                    if (SecurityHelper.coder != null) {
                        staticDecryptBytesEx = SecurityHelper.coder.staticDecryptBytesEx(appkey, bytes);
                    } else {
                        staticDecryptBytesEx = null;
                    }
                    // A null or empty decryption result is taken to mean the body was not
                    // encrypted, so the original bytes are kept.
                    if (staticDecryptBytesEx == null || staticDecryptBytesEx.length == 0) {
                        // not encrypted: use the raw body, unzipping it if needed
                        GzipCodec gzipCodec = new GzipCodec();
                        if (gzipCodec.hasHeader(bytes)) {
                            bytes = gzipCodec.decode(bytes);
                            if (bytes == null) {
                                return null;
                            }
                        }
                    } else {
                        GzipCodec gzipCodec2 = new GzipCodec();
                        // Decrypted data may itself be gzipped. If it is not, the decrypted bytes
                        // are parsed directly.
                        if (gzipCodec2.hasHeader(staticDecryptBytesEx)) {
                            bytes = gzipCodec2.decode(staticDecryptBytesEx);
                            if (bytes == null) {
                                return null;
                            }
                        } else {
                            bytes = staticDecryptBytesEx;
                        }
                    }
                    String json = new String(bytes, "UTF-8");
                    try {
                        // JSON syntax errors give a null result, but IOExceptions from reading the
                        // body still propagate.
                        t = JSON.parseObject(json, this.responseType, new Feature[0]);
                    } catch (JSONException e) {
                        t = null;
                    }
                }
            }
            return t;
        }

        @Override
        public final T convert(ResponseBody body) throws IOException {
            return decodeBody(body);
        }
    }

    public final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        FastJsonRequestBodyConverter() {
        }

        @Override
        public final RequestBody convert(T body) throws IOException {
            String s = JSON.toJSONString(body);
            if (s == null) {
                return null;
            }
            byte[] bytes = s.getBytes("UTF-8");
            // Compression runs before encryption. If compress returns null, encryption is skipped
            // and the uncompressed JSON bytes are sent.
            byte[] compress = cn.brivovia.maso.util.GzipCodec.compress(bytes);
            if (compress != null && SwitchManager.getInstance().isActive()) {
                byte[] encryptBytes = SecurityHelper.encryptBytes(compress, MagaManager.INSTANCE.appkey);
                // If encryptBytes returns null, the compressed bytes are sent unencrypted.
                if (encryptBytes != null) {
                    bytes = encryptBytes;
                }
            }
            return RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), bytes);
        }
    }
}
