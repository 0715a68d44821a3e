package cn.brivovia.genericframework.basic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.brivovia.genericframework.module.IModuleEntry;
import cn.brivovia.genericframework.module.request.SendRequest;
import cn.brivovia.genericframework.ui.FragmentLauncher;

import java.util.HashMap;

/**
 * Routes a message to the controller registered for it, creating the controller on first use. A
 * message no controller answers goes to the default handler, which replies handle_by_default. A
 * message whose controller's module is not loaded yet is queued on the module entry.
 */
public final class MessageCenter {
    public ControllerRegistry controllerRegistry;
    /** message -> controller class name; the first registration wins */
    public HashMap<String, String> messageControllers = new HashMap<String, String>();

    private final IMessageHandler defaultHandler = new DefaultMessageHandler(this);

    public final void sendMessageForResult(String what, Bundle args, IResultListener listener) {
        IMessageHandler handler = findHandler(what, new SendRequest(what, args, listener));
        if (handler == null || (handler == defaultHandler && listener == null)) {
            return;
        }
        try {
            handler.handleMessage(what, args, listener);
        } catch (Exception e) {
            ServiceRegistry.getInstance().getService(ExceptionManager.class).handleException(e);
        } catch (Error e) {
            new Handler(Looper.getMainLooper()).post(new ErrorRethrower(this, e));
        }
    }

    public final Bundle sendMessageSync(String what, Bundle args) {
        IMessageHandler handler = findHandler(what, null);
        if (handler == null) {
            handler = defaultHandler;
        }
        Bundle result = null;
        try {
            result = handler.handleMessageSync(what, args);
        } catch (Exception e) {
            ServiceRegistry.getInstance().getService(ExceptionManager.class).handleException(e);
        } catch (Error e) {
            new Handler(Looper.getMainLooper()).post(new ErrorRethrower(this, e));
        }
        return result != null ? result : new Bundle();
    }

    /**
     * Returns the controller for the message, the default handler when none is registered, or
     * null when the request was queued until the controller's module loads. A sync message
     * (request null) loads the module in place.
     */
    private synchronized IMessageHandler findHandler(String what, SendRequest request) {
        String controllerId = what != null ? messageControllers.get(what) : null;
        if (controllerId == null || controllerRegistry == null) {
            return defaultHandler;
        }
        IController controller = controllerRegistry.controllers.get(controllerId);
        if (controller == null) {
            IModuleEntry entry = controllerRegistry.moduleManager.getModuleEntry(
                    controllerRegistry.controllerModules.get(controllerId));
            if (entry == null) {
                return defaultHandler;
            }
            if (!entry.isLoaded()) {
                if (request != null) {
                    entry.cacheOperation(request);
                    FragmentLauncher.loadModuleIfNeeded(entry);
                    return null;
                }
                if (!entry.loadModuleSyn()) {
                    return defaultHandler;
                }
            }
            controller = entry.loadController(controllerId);
            if (controller == null) {
                return defaultHandler;
            }
            controller.setEnvironment(controllerRegistry.environment);
            controllerRegistry.controllers.put(controllerId, controller);
            controller.onInit();
        }
        return controller;
    }
}
