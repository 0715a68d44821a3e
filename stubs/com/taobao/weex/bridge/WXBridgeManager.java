/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.utils.WXLogUtils;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.json.JsonParser;

import java.util.Map;

/**
 * The bridge to a page's JS. The bundle runs on Rhino (a plain JS engine) in a scope whose
 * {@code weex.requireModule(name)} gives the registered module: each method call goes to
 * WXModuleManager.callModuleMethod, JS functions handed over as JSCallbacks.
 */
public class WXBridgeManager {
    private static final WXBridgeManager instance = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return instance;
    }

    /** Runs the bundle for the page; returns null, or the JS error's message when it failed. */
    public String createInstance(final String instanceId, String template, Map<String, Object> options, String data) {
        // Unlike Weex, the bundle runs at once on the caller's thread on Rhino, not on the Weex JS
        // framework, and its scope offers only weex.config and weex.requireModule, with no DOM or
        // component calls.
        Context cx = enter();
        try {
            final ScriptableObject scope = cx.initSafeStandardObjects();
            NativeObject weex = new NativeObject();
            weex.put("config", weex, parse(cx, scope, JSON.toJSONString(options)));
            weex.put("requireModule", weex, new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    return new ModuleProxy(scope, instanceId, Context.toString(args[0]));
                }
            });
            scope.put("weex", scope, weex);
            Object source = options == null ? null : options.get("bundleUrl");
            cx.evaluateString(scope, template, source == null ? "bundle" : source.toString(), 1, null);
            return null;
        } catch (RhinoException e) {
            return e.details() + " (" + e.sourceName() + ":" + e.lineNumber() + ")";
        } finally {
            Context.exit();
        }
    }

    /**
     * Only logs the event here; Weex delivers it to the page's JS handler for that element.
     */
    public void fireEvent(String instanceId, String ref, String type, Map<String, Object> data, Map<String, Object> domChanges) {
        WXLogUtils.d("fireEvent " + type + " to " + instanceId + "/" + ref);
    }

    static Object parse(Context cx, Scriptable scope, String json) {
        try {
            return new JsonParser(cx, scope).parseValue(json);
        } catch (JsonParser.ParseException e) {
            throw Context.reportRuntimeError(e.getMessage());
        }
    }

    static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** One module seen from JS: any property is a function calling that module method. */
    static final class ModuleProxy extends ScriptableObject {
        final ScriptableObject scope;
        final String instanceId;
        final String module;

        ModuleProxy(ScriptableObject scope, String instanceId, String module) {
            this.scope = scope;
            this.instanceId = instanceId;
            this.module = module;
        }

        @Override
        public String getClassName() {
            return "WeexModule";
        }

        @Override
        public Object get(final String method, Scriptable start) {
            return new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    JSONArray params = new JSONArray();
                    for (Object arg : args) {
                        params.add(toJava(c, arg));
                    }
                    Object result = WXModuleManager.callModuleMethod(instanceId, module, method, params);
                    return result == null ? Undefined.instance : Context.javaToJS(result, scope);
                }
            };
        }

        Object toJava(Context c, Object value) {
            if (value instanceof Function) {
                return new FunctionCallback(scope, instanceId, (Function) value);
            }
            if (value instanceof Scriptable) {
                return JSON.parse((String) NativeJSON.stringify(c, scope, value, null, null));
            }
            return value == Undefined.instance ? null : Context.jsToJava(value, Object.class);
        }
    }

    /** A JS function handed to a module as its JSCallback. */
    static final class FunctionCallback implements JSCallback {
        final ScriptableObject scope;
        final String instanceId;
        final Function function;

        FunctionCallback(ScriptableObject scope, String instanceId, Function function) {
            this.scope = scope;
            this.instanceId = instanceId;
            this.function = function;
        }

        @Override
        public void invoke(Object data) {
            Context cx = enter();
            try {
                Object arg = data == null || data instanceof String ? data : parse(cx, scope, JSON.toJSONString(data));
                function.call(cx, scope, scope, new Object[]{arg});
            } catch (RhinoException e) {
                IWXJSExceptionAdapter adapter = WXSDKManager.getInstance().getIWXJSExceptionAdapter();
                if (adapter != null) {
                    adapter.onJSException(new WXJSExceptionInfo(instanceId, WXErrorCode.WX_ERR_JS_EXECUTE.getErrorCode(), e.details()));
                }
            } finally {
                Context.exit();
            }
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Same as invoke here: the JS function stays callable after either call, while Weex
            // releases a callback after invoke and keeps it only after invokeAndKeepAlive.
            invoke(data);
        }
    }
}
