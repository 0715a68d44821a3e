/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.bundle;

import android.content.Context;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.uc.weex.page.BundleLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Reads one bundle, from the app's assets (NAME, ASSET), a file (FILE) or a URL (URL, through the
 * SDK's http adapter), and tells the callback.
 */
public class BundleLoadTask implements Runnable {
    public static final int NAME = 0;
    public static final int ASSET = 1;
    public static final int FILE = 2;
    public static final int URL = 3;

    final BundleManager manager;
    final int source;
    final String path;
    final BundleLoadCallback callback;

    public BundleLoadTask(BundleManager manager, int source, String path, BundleLoadCallback callback) {
        this.manager = manager;
        this.source = source;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (source == URL) {
            loadUrl();
            return;
        }
        try {
            Context context = BundleContext.getContext();
            InputStream in = source == FILE ? new FileInputStream(path) : context.getAssets().open(path);
            callback.onLoaded(new String(read(in), "UTF-8"));
        } catch (IOException | RuntimeException e) {
            callback.onFailed("bundle not readable: " + path + " (" + e.getMessage() + ")");
        }
    }

    private void loadUrl() {
        WXRequest request = new WXRequest();
        request.url = path;
        request.method = "GET";
        WXSDKManager.getInstance().getIWXHttpAdapter().sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {
            }

            @Override
            public void onHttpResponseProgress(int loadedLength) {
            }

            @Override
            public void onHttpFinish(WXResponse response) {
                if ("200".equals(response.statusCode) && response.originalData != null) {
                    callback.onLoaded(new String(response.originalData));
                } else {
                    callback.onFailed("bundle download failed: " + path + " " + response.statusCode + " " + response.errorMsg);
                }
            }
        });
    }

    static byte[] read(InputStream in) throws IOException {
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
