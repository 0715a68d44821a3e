package com.ct.rantu.platformadapter.weex.module.jsbridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vellatia.commonlibrary.util.JsonUtil;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONObject;

public final class NativeCall {
    public boolean sync;
    public JsRequest request;
    public JSCallback callback;

    public NativeCall(boolean z, String str, String str2, JSCallback jSCallback) {
        JSONObject parseObject = JsonUtil.parseObject(str2);
        JsRequest parseRequest = parseObject == null ? null : parseRequest(parseObject);
        if (parseRequest != null) {
            parseRequest.instanceId = str;
        }
        this.request = parseRequest;
        this.callback = jSCallback;
        this.sync = z;
    }

    private JsRequest parseRequest(JSONObject jSONObject) {
        JsRequest jsRequest = new JsRequest();
        jsRequest.message = JsonUtil.getStringOr(jSONObject, "message", null);
        try {
            jsRequest.args = JSON.parseObject(JsonUtil.getStringOr(jSONObject, "args", null), new ArgsTypeToken(this));
        } catch (Exception e) {
        }
        jsRequest.callbackId = JsonUtil.getIntOr(jSONObject, "callbackId");
        jsRequest.sync = !TextUtils.isEmpty(jsRequest.message) && jsRequest.message.endsWith("_sync");
        return jsRequest;
    }
}
