/*
 * Sends an UploadRequest2 to the server through Retrofit and turns the reply into an UploadResult.
 * upload builds the service once from serverUrl and wraps the request JSON in JsonRequestBody. It
 * wraps the file in a plain or a progress-reporting body, then executes the call synchronously on
 * the calling thread. A successful body goes through decodeResponse, which undoes optional
 * encryption and gzip, and then through parseResult, which reads id, state and data from the JSON.
 * Failures map to negative local codes or to the HTTP status.
 */
package com.ct.rantu.libraries.upload.uploader;

import com.vellatia.commonlibrary.util.GzipUtil;
import com.ct.rantu.libraries.security.SecurityCrypto;
import com.ct.rantu.libraries.upload.UploadClient;
import com.ct.rantu.libraries.upload.UploadHandler;
import com.ct.rantu.libraries.upload.UploadRequest2;
import com.ct.rantu.libraries.upload.UploadResult;
import com.briderix.okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.briderix.retrofit2.Response;
import com.briderix.retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FileUploader: using retrofit
 */
public final class FileUploader extends UploadHandler {

    /**
     * Built on the first upload and then kept, so later changes to serverUrl are not picked up.
     */
    private FileUploadService uploadService;

    @Override
    public UploadResult upload(UploadRequest2 request, UploadClient client) throws IOException {
        if (uploadService == null) {
            String serverUrl = this.serverUrl;
            // A missing or unparsable server URL returns -104 without building the service.
            if (serverUrl == null || HttpUrl.parse(serverUrl) == null) {
                return new UploadResult(request.id, -104, null);
            }

            uploadService = new Retrofit.Builder().baseUrl(serverUrl).build()
                    .create(FileUploadService.class);
        }

        JsonRequestBody jsonRequestBody = new JsonRequestBody(request, client);

        // The multipart part below also uses this full path as its filename.
        File file = new File(request.uploadFilePath);

        RequestBody fileRequestBody;
        // Without a callback the file is sent as a plain octet-stream body; with one,
        // ProgressRequestBody reports percentages on the main thread.
        if (request.progressCallback == null) {
            fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        } else {
            fileRequestBody = new ProgressRequestBody(
                    file, MediaType.parse("application/octet-stream"), request.progressCallback);
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", request.uploadFilePath, fileRequestBody);

        // Call
        Response<ResponseBody> response = uploadService.upload(jsonRequestBody, part).execute();
        UploadResult result;
        if (response != null) {
            if (response.rawResponse.isSuccessful()) {
                byte[] bytes = response.body.bytes();
                // An empty success body yields -101, a non-2xx status yields its HTTP code and
                // message, and a null response yields -100 with the request id.
                if (bytes == null || bytes.length == 0) {
                    result = new UploadResult(0, -101, null);
                } else {
                    String body = decodeResponse(bytes);
                    result = parseResult(body);
                }
            } else { // Error result
                result = new UploadResult(0, response.rawResponse.code(), response.rawResponse.message());
            }
        } else {
            result = new UploadResult(request.id, -100, null);
        }

        return result;
    }

    private static String decodeResponse(byte[] data) throws IOException {
        byte[] bytes = null;
        // Decrypt
        if (SecurityCrypto.hasHeader(data)) {
            bytes = SecurityCrypto.decryptWithHeader(data);
        }
        // keep source data
        if (bytes == null || bytes.length == 0) {
            bytes = data;
        }

        // When gunzip returns null, the bytes are treated as plain text.
        byte[] unzipped = GzipUtil.gunzipBytes(bytes);

        String body = null;
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run.
            body = new String((unzipped == null) ? bytes : unzipped, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return body;
    }

    private static UploadResult parseResult(String resultJson) {
        UploadResult result = null;
        if (resultJson == null || resultJson.length() == 0) {
            result = new UploadResult(0, -106, null);
        } else {
            try {
                // A missing id or code reads as 0; a missing state or data object leaves the
                // message or the urls null, while a missing key inside them reads as an empty
                // string.
                JSONObject json = new JSONObject(resultJson);

                long id = json.optLong("id");

                int code = 0;
                String message = null;
                JSONObject stateJson = json.optJSONObject("state");
                if (stateJson != null) {
                    code = stateJson.optInt("code");
                    message = stateJson.optString("msg");
                }

                JSONObject data = json.optJSONObject("data");
                String url = null;
                String thumbUrl = null;
                if (data != null) {
                    url = data.optString("url");
                    thumbUrl = data.optString("thumbnailsUrl");
                }

                result = new UploadResult(id, code, message, url, thumbUrl);
            } catch (JSONException e) {
            }

            // A null result at this point means the text was not valid JSON, reported as -105.
            if (result == null) {
                result = new UploadResult(0, -105, null);
            }
        }

        return result;
    }

}
