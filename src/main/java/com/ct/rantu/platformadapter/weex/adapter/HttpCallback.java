/*
 * Turns the result of a maga service call into a Weex WXResponse and reports it to the Weex HTTP
 * listener. When an HTTP response arrives, the listener first gets the status code and a header
 * map through onHeadersReceived, then onHttpFinish with either the payload data or the error body
 * text. Transport failures, and IOExceptions while reading the error body, finish with statusCode
 * and errorCode "-1" and the exception message. A null listener skips every callback but the
 * response is still built.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.text.TextUtils;

import cn.brivovia.maso.api.model.maga.system.WeexResponse;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.Callback;
import com.briderix.retrofit2.Response;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

final class HttpCallback implements Callback<WeexResponse> {
    /**
     * Comes from the Weex request and may be null, so each call on it is guarded.
     */
    final IWXHttpAdapter.OnHttpListener listener;

    HttpCallback(MagaHttpAdapter magaHttpAdapter, IWXHttpAdapter.OnHttpListener listener) {
        this.listener = listener;
    }

    @Override // com.briderix.retrofit2.Callback
    public final void onFailure(Call<WeexResponse> call, Throwable throwable) {
        WXResponse wxResponse = new WXResponse();
        // "-1" marks a failure that has no HTTP status; the IOException path below and
        // MagaHttpAdapter's invalid-url path use the same codes.
        wxResponse.statusCode = "-1";
        wxResponse.errorCode = "-1";
        wxResponse.errorMsg = throwable.getMessage();
        if (this.listener != null) {
            this.listener.onHttpFinish(wxResponse);
        }
    }

    @Override // com.briderix.retrofit2.Callback
    public final void onResponse(Call<WeexResponse> call, Response<WeexResponse> response) {
        WXResponse wxResponse = new WXResponse();
        try {
            // The status is read from the raw HTTP response, not from the maga payload, so a 404
            // gives statusCode "404".
            int code = response.rawResponse.code();
            if (this.listener != null) {
                int statusCode = response.rawResponse.code();
                Headers headers = response.rawResponse.headers();
                Map<String, List<String>> headerMap = new LinkedHashMap<>();
                // Repeated names collect into one list in first-seen order; two Set-Cookie
                // headers give one key with two values.
                int size = headers.size();
                for (int index = 0; index < size; index++) {
                    String name = headers.name(index);
                    List<String> values = headerMap.get(name);
                    if (values == null) {
                        values = new ArrayList<>(2);
                        headerMap.put(name, values);
                    }
                    values.add(headers.value(index));
                }
                this.listener.onHeadersReceived(statusCode, headerMap);
            }
            wxResponse.statusCode = String.valueOf(code);
            // Any status outside 200..299 is an error. For example, 500 stores the error body text
            // as errorMsg and leaves originalData unset, while 200 takes
            // response.body.result.data.
            if (code < 200 || code > 299) {
                ResponseBody errorBody = response.errorBody;
                wxResponse.errorMsg = errorBody != null ? errorBody.string() : null;
            } else {
                String data = response.body.result.data;
                // Null or empty data becomes a zero-length byte array, so originalData is never
                // null on success; the string is encoded with the platform default charset.
                wxResponse.originalData = !TextUtils.isEmpty(data) ? data.getBytes() : "".getBytes();
            }
            if (this.listener != null) {
                this.listener.onHttpFinish(wxResponse);
            }
        } catch (IOException e) {
            // Reading the error body can throw IOException; the status set above is then replaced,
            // so the listener sees "-1" instead of the HTTP code.
            wxResponse.statusCode = "-1";
            wxResponse.errorCode = "-1";
            wxResponse.errorMsg = e.getMessage();
            if (this.listener != null) {
                this.listener.onHttpFinish(wxResponse);
            }
        }
    }
}
