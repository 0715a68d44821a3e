/*
 * Turns a script's JSON request text into a JsRequest and pairs it with the script's callback,
 * ready for NativeInvoker to dispatch.
 */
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

    public NativeCall(boolean sync, String instanceId, String requestJson, JSCallback callback) {
        JSONObject json = JsonUtil.parseObject(requestJson);
        // When parsing yields null, request stays null, and NativeInvoker then answers the script
        // with "{}".
        JsRequest request = json == null ? null : parseRequest(json);
        if (request != null) {
            request.instanceId = instanceId;
        }
        this.request = request;
        this.callback = callback;
        this.sync = sync;
    }

    private JsRequest parseRequest(JSONObject json) {
        JsRequest jsRequest = new JsRequest();
        jsRequest.message = JsonUtil.getStringOr(json, "message", null);
        // If parsing the args text throws, args stays null, and NativeInvoker then sends no args
        // entry.
        try {
            jsRequest.args = JSON.parseObject(JsonUtil.getStringOr(json, "args", null), new ArgsTypeToken(this));
        } catch (Exception e) {
        }
        jsRequest.callbackId = JsonUtil.getIntOr(json, "callbackId");
        // Synchronous handling is chosen only by the message name. For example "getUser_sync"
        // takes NativeInvoker's blocking path, while "getUser" or an empty message does not.
        jsRequest.sync = !TextUtils.isEmpty(jsRequest.message) && jsRequest.message.endsWith("_sync");
        return jsRequest;
    }
}
