/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.bridge;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.navigator.WXNavigatorModule;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.module.WXGlobalEventModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered module classes, one module object per page instance, and the call of a module
 * method by name, which is how a page's JS reaches native code.
 */
public class WXModuleManager {
    private static final Map<String, Class<? extends WXModule>> moduleClasses = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, WXModule>> instanceModules = new ConcurrentHashMap<>();

    static {
        // Only these two built-in modules are registered here; Weex registers many more, such as
        // modal, storage and stream, when the engine starts.
        registerModule("globalEvent", WXGlobalEventModule.class);
        registerModule("navigator", WXNavigatorModule.class);
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleClass == null) {
            return false;
        }
        moduleClasses.put(moduleName, moduleClass);
        return true;
    }

    /**
     * Calls the @JSMethod named methodStr of module moduleStr for the page instanceId. A
     * JSCallback in args is handed to the method as it is; other values are converted to the
     * parameter types. uiThread methods run on the main thread. A failure goes to the JS
     * exception adapter.
     */
    public static Object callModuleMethod(final String instanceId, String moduleStr, String methodStr, JSONArray args) {
        try {
            WXModule module = findModule(instanceId, moduleStr);
            final Method method = findMethod(module.getClass(), methodStr);
            Type[] types = method.getGenericParameterTypes();
            final Object[] params = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Object arg = args != null && i < args.size() ? args.get(i) : null;
                if (arg == null || arg instanceof JSCallback || (types[i] instanceof Class && ((Class<?>) types[i]).isInstance(arg))) {
                    params[i] = arg;
                } else if (types[i] == String.class) {
                    params[i] = JSON.toJSONString(arg);
                } else {
                    params[i] = TypeUtils.cast(arg, types[i], null);
                }
            }
            final WXModule target = module;
            if (method.getAnnotation(JSMethod.class).uiThread()) {
                WXSDKManager.getInstance().postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(target, params);
                        } catch (Exception e) {
                            reportException(instanceId, e);
                        }
                    }
                }, 0);
                return null;
            }
            return method.invoke(target, params);
        } catch (Exception e) {
            reportException(instanceId, e);
            return null;
        }
    }

    private static WXModule findModule(String instanceId, String moduleStr) throws ReflectiveOperationException {
        Class<? extends WXModule> moduleClass = moduleClasses.get(moduleStr);
        if (moduleClass == null) {
            throw new ClassNotFoundException("module not registered: " + moduleStr);
        }
        Map<String, WXModule> modules = instanceModules.get(instanceId);
        if (modules == null) {
            modules = new ConcurrentHashMap<>();
            instanceModules.put(instanceId, modules);
        }
        WXModule module = modules.get(moduleStr);
        if (module == null) {
            module = moduleClass.getConstructor().newInstance();
            module.mWXSDKInstance = WXSDKManager.getInstance().getSDKInstance(instanceId);
            modules.put(moduleStr, module);
        }
        return module;
    }

    private static Method findMethod(Class<?> moduleClass, String methodStr) throws NoSuchMethodException {
        for (Method method : moduleClass.getMethods()) {
            if (method.getName().equals(methodStr) && method.getAnnotation(JSMethod.class) != null) {
                return method;
            }
        }
        throw new NoSuchMethodException(moduleClass.getName() + "." + methodStr);
    }

    static void reportException(String instanceId, Exception e) {
        Throwable cause = e instanceof InvocationTargetException ? ((InvocationTargetException) e).getTargetException() : e;
        IWXJSExceptionAdapter adapter = WXSDKManager.getInstance().getIWXJSExceptionAdapter();
        if (adapter != null) {
            adapter.onJSException(new WXJSExceptionInfo(instanceId, WXErrorCode.WX_ERR_INVOKE_NATIVE.getErrorCode(), String.valueOf(cause)));
        }
    }

    public static void onActivityResult(String instanceId, int requestCode, int resultCode, Intent data) {
        Map<String, WXModule> modules = instanceId == null ? null : instanceModules.get(instanceId);
        if (modules != null) {
            for (WXModule module : modules.values()) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void destroyInstanceModules(String instanceId) {
        if (instanceId != null) {
            // Drops the page's module objects without calling anything on them; Weex also calls
            // destroy on each module that implements Destroyable.
            instanceModules.remove(instanceId);
        }
    }
}
