/*
 * Carries calls from page JavaScript to native code and sends results and events back as scripts.
 * handleCalls takes a JSON array of calls, each with "message", "args" and "callbackId". Messages
 * ending in "_sync" are answered at once in the returned array. Other messages go to a matching
 * interceptor or to the framework Environment, together with a callback object that holds the
 * callback id. Scripts that call NativeApp.onCallback or NativeApp.onEvent are run through
 * runJavascript, which moves them to the UI thread. The interceptor list is static and shared by
 * every WebView.
 */
package cn.brivovia.genericframework.hybrid;

import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.ui.NativeWebView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAppBridge {
    /**
     * Searched in insertion order; entries are only added, through addInterceptor.
     */
    private static List<INativeAppInterceptor> interceptors = new ArrayList<>();

    /**
     * Example: id 3 with the response it's gives if(window.NativeApp && NativeApp.onCallback)
     * NativeApp.onCallback(3,'it\'s'). A null response becomes the text 'null'.
     */
    static String buildCallbackScript(int callbackId, String response) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("if(window.NativeApp && NativeApp.%s) NativeApp.%s(", "onCallback", "onCallback"));
        sb.append(callbackId).append(",").append("'").append(escapeJsString(response)).append("')");
        return sb.toString();
    }

    public static String handleCalls(WebView webView, String calls) {
        // Null, empty or malformed input returns null rather than an empty array.
        if (calls == null || "".equals(calls)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(calls);
            // Holds one entry per call, in call order, so the entries line up with the calls by
            // index.
            List<Object> result = new ArrayList<>(array.length());
            int i = 0;
            while (i < array.length()) {
                JSONObject call = array.getJSONObject(i);
                String msg = call.optString("message");
                // For example, [{"message":"a_sync"},{"message":"b","callbackId":5}] yields the
                // reply for a_sync first, then a placeholder for b, whose callback object gets id
                // 5.
                if (msg.endsWith("_sync")) {
                    result.add(handleSyncCall(webView, msg, call.optString("args")));
                } else {
                    String args = call.optString("args");
                    // Missing fields read as "" and 0 through optString and optInt.
                    int callback = call.optInt("callbackId");
                    String.format("callNative msg=%s, args=%s, callback=%d", new Object[]{msg, args, Integer.valueOf(callback)});
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromNativeApp", true);
                    Map<String, String> arg = null;
                    // Bad or absent args leave arg null. The call is still dispatched, without
                    // "args" in the bundle, or with null args for an interceptor.
                    try {
                        arg = JSON.parseObject(args, new StringMapTypeToken());
                    } catch (Exception e) {
                    }
                    INativeAppInterceptor it = findInterceptor(msg);
                    // Interceptors take precedence over the environment.
                    if (it == null) {
                        if (arg != null) {
                            bundle.putSerializable("args", (HashMap) arg);
                        }
                        Environment environment = Framework.getInstance().getEnvironment();
                        // Without an environment the call is dropped, though its placeholder is
                        // still returned.
                        if (environment != null) {
                            if ("msg_common_register_event".equals(msg) || "msg_common_cancel_event".equals(msg)) {
                                // Register and cancel calls require the view to be a
                                // NativeWebView. The forwarder is created once per view and
                                // reused, so a cancel passes the same listener object that
                                // registered, which NativeAppEventController needs in order to
                                // find and remove it.
                                NativeWebView view = (NativeWebView) webView;
                                if (view.interceptListener == null) {
                                    view.interceptListener = new NativeWebView.EventForwarder(view);
                                }
                                environment.sendMessageForResult(msg, bundle, view.interceptListener);
                            } else {
                                environment.sendMessageForResult(msg, bundle, new MessageResultCallback(webView, callback));
                            }
                        }
                    } else {
                        it.onIntercept(webView, msg, arg, new InterceptResultCallback(webView, callback));
                    }
                    // The placeholder keeps the result array aligned with the input calls.
                    result.add(new Object());
                }
                i++;
            }
            return JSON.toJSONString(result);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Follows the same interceptor-then-environment order as the async path, but waits for a
     * Bundle. The result is null when no interceptor matches and there is no environment.
     */
    private static Object handleSyncCall(WebView webView, String msg, String args) {
        Object result = null;
        Map<String, String> map = null;
        try {
            map = JSON.parseObject(args, new SyncArgsMapTypeToken());
        } catch (Exception e) {
        }
        INativeAppInterceptor it = findInterceptor(msg);
        if (it == null) {
            Environment environment = Framework.getInstance().getEnvironment();
            if (environment != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromNativeApp", true);
                if (map != null) {
                    bundle.putSerializable("args", (HashMap) map);
                }
                Bundle response = environment.sendMessageSync(msg, bundle);
                result = buildResponse(response.getBoolean("handle_by_default", false), response);
            }
        } else {
            Bundle response = it.onInterceptSyn(webView, msg, map);
            result = buildResponse(response.getBoolean("handle_by_default", false), response);
        }
        return result;
    }

    /**
     * Shapes a sync reply for the page. It gives {"error":{"code":"404","message":"method not
     * found"}} when the default handler answered, and the bundle's own "error" map when one is
     * present. Otherwise it gives {"data": every bundle entry}.
     */
    static Object buildResponse(boolean handleByDefault, Bundle data) {
        Map<String, Object> result = new HashMap<>();
        if (handleByDefault) {
            Map<String, Object> error = new HashMap<>();
            error.put("code", "404");
            error.put("message", "method not found");
            result.put("error", error);
        } else {
            Serializable dataError = data.getSerializable("error");
            if (dataError == null) {
                result.put("data", bundleToMap(data));
            } else {
                // The cast requires the "error" entry to be a HashMap.
                result.put("error", (HashMap) dataError);
            }
        }
        return result;
    }

    /**
     * Example: a bundle with type "login" runs NativeApp.onEvent('login',{"type":"login",...}).
     * The data is passed as a JSON object literal, so only the event name is escaped.
     */
    public static void fireEvent(WebView webView, Bundle data) {
        String eventName = data.getString("type");
        String eventData = JSON.toJSONString(bundleToMap(data));
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("if(window.NativeApp && NativeApp.%s) NativeApp.%s(", "onEvent", "onEvent"));
        sb.append("'").append(escapeJsString(eventName)).append("',").append(eventData).append(")");
        runJavascript(webView, sb.toString());
    }

    public static void runJavascript(WebView webView, String script) {
        // WebView must be driven from the main thread, so calls from other threads are posted to
        // the view's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(webView, script);
        } else {
            webView.post(new EvaluateJavascriptTask(webView, script));
        }
    }

    public static void evaluateJavascript(WebView webView, String script) {
        try {
            // A class-wide lock serializes evaluation across all WebViews, and exceptions from it
            // are swallowed.
            synchronized (NativeAppBridge.class) {
                // WebView.evaluateJavascript exists from API 19. Older versions run the script
                // through a javascript: URL instead.
                if (Build.VERSION.SDK_INT < 19) {
                    String url;
                    if (script.startsWith("javascript:")) {
                        url = script;
                    } else {
                        url = "javascript:" + script;
                    }
                    try {
                        webView.loadUrl(url);
                    } catch (Throwable th) {
                    }
                } else {
                    // The prefix is stripped because evaluateJavascript takes plain script; no
                    // result callback is passed.
                    webView.evaluateJavascript(script.replace("javascript:", ""), null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first match, so an earlier interceptor shadows later ones for the same message.
     */
    private static INativeAppInterceptor findInterceptor(String command) {
        if (interceptors.isEmpty()) {
            return null;
        }
        for (INativeAppInterceptor interceptor : interceptors) {
            if (interceptor.matchIntercept(command)) {
                return interceptor;
            }
        }
        return null;
    }

    public static void addInterceptor(INativeAppInterceptor interceptor) {
        // Uses equals, so the same interceptor registered twice is kept once.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static boolean isNativeScript(String script) {
        return script.startsWith("if(window.NativeApp && NativeApp.%s) NativeApp.%s(") || script.startsWith("javascript:");
    }

    /**
     * Copies keys and values one level deep; a null bundle gives an empty map.
     */
    private static HashMap<String, Object> bundleToMap(Bundle data) {
        HashMap<String, Object> map = new HashMap<>();
        if (data != null) {
            for (String key : data.keySet()) {
                map.put(key, data.get(key));
            }
        }
        return map;
    }

    // Escapes a value so it can be placed inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again. For example, a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
