/*
 * Writes the upload's params part as a JSON object holding the request id, the client description
 * and a data object. The data object carries type, serverName, suffix and every request param.
 * writeTo gzips the UTF-8 JSON and encrypts the gzip bytes. It then Base64-encodes, without line
 * breaks, the output of the last stage that succeeded.
 */
package com.ct.rantu.libraries.upload.uploader;

import android.util.Base64;

import com.ct.rantu.libraries.security.SecurityCrypto;
import com.ct.rantu.libraries.upload.UploadClient;
import com.ct.rantu.libraries.upload.UploadRequest2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import cn.brivovia.maso.util.GzipCodec;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequestBody extends RequestBody {

    private UploadRequest2 request;
    private UploadClient client;

    public JsonRequestBody(UploadRequest2 request, UploadClient client) {
        this.request = request;
        this.client = client;
    }

    @Override public MediaType contentType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * The JSON is rebuilt on every call, so params changed before writing are included.
     */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        String jsonMsg = buildJson();
        byte[] bytes = jsonMsg.getBytes("UTF-8");
        byte[] zipData = GzipCodec.compress(bytes);
        // Encryption is skipped when gzip returns null.
        byte[] cryptedData = zipData != null ? SecurityCrypto.encryptWithHeader(zipData) : null;
        // fall back to the zipped, then to the plain bytes
        if (cryptedData != null) {
            bytes = cryptedData;
        } else if (zipData != null) {
            bytes = zipData;
        }

        sink.write(Base64.encode(bytes, Base64.NO_WRAP));
    }

    private String buildJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", request.id);
            json.put("client", client.toJSONObject());
            // A JSONException here leaves the object with only the keys put so far.
            json.put("data", buildDataObject());
        } catch (JSONException ignore) {}

        return json.toString();
    }

    private JSONObject buildDataObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", request.uploadType);
        json.put("serverName", request.source);
        json.put("suffix", request.suffix);
        // Params are added after the fixed keys, so a param named type, serverName or suffix
        // replaces them.
        for (Map.Entry<String,String> entry : request.params.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }

        return json;
    }

}
