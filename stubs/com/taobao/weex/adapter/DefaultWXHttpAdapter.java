/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.adapter;

import android.text.TextUtils;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the request with HttpURLConnection on a background thread. */
public class DefaultWXHttpAdapter implements IWXHttpAdapter {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        // Never calls onHttpUploadProgress or onHttpResponseProgress, unlike Weex's default
        // adapter, which reports progress while it sends and reads.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                WXResponse response = new WXResponse();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(request.timeoutMs);
                    connection.setReadTimeout(request.timeoutMs);
                    if (request.paramMap != null) {
                        for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                            connection.addRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (!TextUtils.isEmpty(request.method)) {
                        connection.setRequestMethod(request.method);
                    }
                    if (request.body != null && ("POST".equals(request.method) || "PUT".equals(request.method))) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(request.body.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    if (listener != null) {
                        listener.onHeadersReceived(code, connection.getHeaderFields());
                    }
                    response.statusCode = String.valueOf(code);
                    if (code >= 200 && code <= 299) {
                        response.originalData = read(connection.getInputStream());
                    } else {
                        InputStream error = connection.getErrorStream();
                        response.errorMsg = error == null ? null : new String(read(error), "UTF-8");
                    }
                } catch (IOException | RuntimeException e) {
                    response.statusCode = "-1";
                    response.errorCode = "-1";
                    response.errorMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        });
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }
}
