/*
 * Sends a parsed script request to the app's message bus and reports the outcome through the
 * script's callback. A message ending in _sync is sent with a blocking call and answered at once;
 * other messages are sent asynchronously and answered from a result listener. Event register and
 * cancel messages are answered at once with null, and each later result fires as a global event on
 * the originating instance. Every data reply is an object holding either data or error, built by
 * buildResult.
 */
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
        // A request that failed to parse gets an empty JSON object rather than an error.
        if (nativeCall.request == null) {
            respond(nativeCall.callback, "{}");
        } else if (nativeCall.request.sync) {
            Object result = null;
            JsRequest jsRequest = nativeCall.request;
            Environment environment = Framework.getInstance().getEnvironment();
            // Without an environment, result stays null and the script receives the JSON text
            // null.
            if (environment != null) {
                Bundle requestBundle = new Bundle();
                // Every outgoing bundle carries fromNativeApp=true; args is added only when
                // parsing produced a map.
                requestBundle.putBoolean("fromNativeApp", true);
                if (jsRequest.args != null) {
                    requestBundle.putSerializable("args", jsRequest.args);
                }
                Bundle response = environment.sendMessageSync(jsRequest.message, requestBundle);
                // A true handle_by_default in the reply selects the not-found error in place of
                // the reply's data.
                result = buildResult(response.getBoolean("handle_by_default", false), response);
            }
            respond(nativeCall.callback, JSON.toJSONString(result));
        } else {
            JsRequest jsRequest = nativeCall.request;
            JSCallback callback = nativeCall.callback;
            Bundle requestBundle = new Bundle();
            requestBundle.putBoolean("fromNativeApp", true);
            if (jsRequest.args != null) {
                requestBundle.putSerializable("args", jsRequest.args);
            }
            // Held in a final local so the listener can look up the instance when results arrive,
            // which may be after invoke has returned.
            final String instanceId = jsRequest.instanceId;
            requestBundle.putString("instanceId", instanceId);
            Environment environment = Framework.getInstance().getEnvironment();
            // For register and cancel messages, results never reach the script callback as data.
            // The script gets null right away, and each result bundle becomes a global event named
            // by the bundle's type entry, with the whole bundle as its payload.
            if ("msg_common_register_event".equals(jsRequest.message) || "msg_common_cancel_event".equals(jsRequest.message)) {
                // event results are forwarded to the weex instance as global events
                environment.sendMessageForResult(jsRequest.message, requestBundle, new IResultListener() {
                    @Override // cn.brivovia.genericframework.basic.IResultListener
                    public final void onResult(Bundle bundle) {
                        // If no instance with that id is registered any longer, the event is
                        // dropped.
                        WXSDKInstance instanceForId = WXSDKManager.getInstance().getSDKInstance(instanceId);
                        if (instanceForId != null) {
                            instanceForId.fireGlobalEventCallback(bundle.getString("type", null), bundleToMap(bundle));
                        }
                    }
                });
                respond(callback, null);
                return;
            }
            environment.sendMessageForResult(jsRequest.message, requestBundle, new IResultListener() {
                @Override // cn.brivovia.genericframework.basic.IResultListener
                public final void onResult(Bundle bundle) {
                    // Asynchronous replies use the same result shape as synchronous ones.
                    respond(callback, JSON.toJSONString(buildResult(bundle.getBoolean("handle_by_default", false), bundle)));
                }
            });
        }
    }

    /**
     * Used by every path; a null callback means the reply is dropped.
     */
    static void respond(JSCallback callback, String json) {
        if (callback != null) {
            callback.invoke(json);
        }
    }

    /**
     * With handledByDefault true the result is {error:{code:"404", message:"method not found"}}.
     * Otherwise an error entry in the bundle is passed through as the error. If there is none, the
     * whole bundle, converted by bundleToMap, becomes data.
     */
    static Object buildResult(boolean handledByDefault, Bundle bundle) {
        HashMap result = new HashMap();
        if (handledByDefault) {
            HashMap error = new HashMap();
            error.put("code", "404");
            error.put("message", "method not found");
            result.put("error", error);
        } else {
            Serializable serializable = bundle.getSerializable("error");
            if (serializable == null) {
                result.put("data", bundleToMap(bundle));
            } else {
                // The bundle's error entry must be a HashMap, or this cast throws.
                result.put("error", (HashMap) serializable);
            }
        }
        return result;
    }

    /**
     * Copies every top-level key of the bundle into a map without converting the values, so nested
     * bundles stay Bundle objects. A null bundle gives an empty map.
     */
    static HashMap<String, Object> bundleToMap(Bundle bundle) {
        HashMap<String, Object> map = new HashMap<>();
        if (bundle != null) {
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
