/*
 * Routes Weex HTTP requests one of three ways. An empty URL fails at once. A URL containing
 * "isMaga=true" is sent as a POST through the maga WeexApi service, and HttpCallback translates
 * the reply. Any other URL goes to the default Weex adapter after the app's headers are added. The
 * maga path calls onHttpStart itself before enqueueing.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.net.Uri;
import android.text.TextUtils;

import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.WeexParams;
import cn.brivovia.maso.api.service.maga.WeexApi;
import cn.brivovia.maso.base.MagaManager;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.util.Map;

public final class MagaHttpAdapter extends DefaultWXHttpAdapter {
    static final String TAG = "RTWXHttpAdapter";

    @Override
    public final void sendRequest(WXRequest request, IWXHttpAdapter.OnHttpListener listener) {
        // An empty url is logged and the listener is finished with an error response.
        if (TextUtils.isEmpty(request.url)) {
            WeexLog.debug(TAG, "RTWXHttpAdapter sendRequest request url is invalid:" + request.url);
            if (listener != null) {
                WXResponse response = new WXResponse();
                response.statusCode = "-1";
                response.errorCode = "-1";
                response.errorMsg = "request url is invalid";
                listener.onHttpFinish(response);
            }
        } else if (request.url.contains("isMaga=true")) {
            // maga requests are posted through the maga service with the body as JSON data
            if (listener != null) {
                listener.onHttpStart();
            }
            // A present body must parse as a JSON object; its fields become the maga request data.
            Map map = JSON.parseObject(request.body, new MapTypeReference(this));
            Uri uri = Uri.parse(request.url);
            WeexApi weexApi = WeexApi.INSTANCE;
            String host = uri.getHost();
            String path = uri.getPath() + "?" + uri.getQuery();
            WeexParams weexParams = new WeexParams();
            weexParams.domain = host;
            weexParams.requestId = path;
            weexParams.method = "POST";
            if (map != null) {
                weexParams.weexRequest.data.putAll(map);
            }
            ((NGExecutorCall) weexApi.weexService.connect(weexParams)).enqueue(new HttpCallback(this, listener));
        } else {
            if (request.paramMap == null) {
                // With no caller params, the maga header map itself becomes paramMap; otherwise it
                // is merged in, and maga values override caller entries that have the same key.
                request.paramMap = MagaManager.buildHeaders();
            } else {
                request.paramMap.putAll(MagaManager.buildHeaders());
            }
            // These two headers are put last, so they replace any earlier value under the same
            // key.
            request.paramMap.put("user-agent", "Rantu/Android/" + VersionInfo.getVersion());
            request.paramMap.put("x-mg-uid", String.valueOf(RTLogin.getUcid()));
            super.sendRequest(request, listener);
        }
    }
}
