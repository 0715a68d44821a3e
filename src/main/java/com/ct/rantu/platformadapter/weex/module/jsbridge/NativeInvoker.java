package com.ct.rantu.platformadapter.weex.module.jsbridge;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public final class NativeInvoker {

    public final void invoke(NativeCall nativeCall) {
        if (nativeCall.request == null) {
            respond(nativeCall.callback, "{}");
        } else if (nativeCall.request.sync) {
            Object result = null;
            JsRequest jsRequest = nativeCall.request;
            Environment environment = Framework.getInstance().getEnvironment();
            if (environment != null) {
                Bundle requestBundle = new Bundle();
                requestBundle.putBoolean("fromNativeApp", true);
                if (jsRequest.args != null) {
                    requestBundle.putSerializable("args", jsRequest.args);
                }
                Bundle sendMessageSync = environment.sendMessageSync(jsRequest.message, requestBundle);
                result = buildResult(sendMessageSync.getBoolean("handle_by_default", false), sendMessageSync);
            }
            respond(nativeCall.callback, JSON.toJSONString(result));
        } else {
            JsRequest jsRequest2 = nativeCall.request;
            JSCallback jSCallback = nativeCall.callback;
            Bundle requestBundle = new Bundle();
            requestBundle.putBoolean("fromNativeApp", true);
            if (jsRequest2.args != null) {
                requestBundle.putSerializable("args", jsRequest2.args);
            }
            final String str = jsRequest2.instanceId;
            requestBundle.putString("instanceId", str);
            Environment environment2 = Framework.getInstance().getEnvironment();
            if ("msg_common_register_event".equals(jsRequest2.message) || "msg_common_cancel_event".equals(jsRequest2.message)) {
                // event results are forwarded to the weex instance as global events
                environment2.sendMessageForResult(jsRequest2.message, requestBundle, new IResultListener() {
                    @Override // cn.brivovia.genericframework.basic.IResultListener
                    public final void onResult(Bundle bundle) {
                        WXSDKInstance instanceForId = WXSDKManager.getInstance().getSDKInstance(str);
                        if (instanceForId != null) {
                            instanceForId.fireGlobalEventCallback(bundle.getString("type", null), bundleToMap(bundle));
                        }
                    }
                });
                respond(jSCallback, null);
                return;
            }
            environment2.sendMessageForResult(jsRequest2.message, requestBundle, new IResultListener() {
                @Override // cn.brivovia.genericframework.basic.IResultListener
                public final void onResult(Bundle bundle) {
                    respond(jSCallback, JSON.toJSONString(buildResult(bundle.getBoolean("handle_by_default", false), bundle)));
                }
            });
        }
    }

    static void respond(JSCallback jSCallback, String str) {
        if (jSCallback != null) {
            jSCallback.invoke(str);
        }
    }

    static Object buildResult(boolean z, Bundle bundle) {
        HashMap hashMap = new HashMap();
        if (z) {
            HashMap hashMap2 = new HashMap();
            hashMap2.put("code", "404");
            hashMap2.put("message", "method not found");
            hashMap.put("error", hashMap2);
        } else {
            Serializable serializable = bundle.getSerializable("error");
            if (serializable == null) {
                hashMap.put("data", bundleToMap(bundle));
            } else {
                hashMap.put("error", (HashMap) serializable);
            }
        }
        return hashMap;
    }

    static HashMap<String, Object> bundleToMap(Bundle bundle) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (bundle != null) {
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                hashMap.put(next, bundle.get(next));
            }
        }
        return hashMap;
    }
}
