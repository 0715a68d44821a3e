/*
 * Process-wide singleton that maps module names to observer lists and fans each StatInfo out to
 * them. addObserver registers one observer under each given module and skips an observer already
 * listed there. dispatchMessage looks up the module's list and calls every observer in
 * registration order. Empty arguments and modules with no observers are reported through
 * ErrorReporter, with codes 5 and 4, instead of being thrown.
 */
package com.ct.rantu.libraries.agoo.control;

import android.text.TextUtils;

import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.libraries.agoo.model.StatInfo;
import com.ct.rantu.libraries.agoo.monitor.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Agoo透传信息路由类.
 */

public final class AgooMsgRouter {
    /**
     * ThreadNotifyCallback dispatches every message under this module name, whatever module the
     * message itself names.
     */
    public static String PULL_UP_MODULE = "PULL_UP";
    public HashMap<String, ArrayList<IAgooMsgObserver>> observersByModule = new HashMap<>();

    private AgooMsgRouter() {
    }

    /**
     * 将消息分发给该模块注册的所有观察者.
     */
    void dispatchMessage(String module, StatInfo info) {
        // module, bizType and data must all be non-empty, or the message is dropped with error
        // code 5; info itself must be non-null.
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(info.bizType) && !TextUtils.isEmpty(info.data)) {
            if (AgooSdk.debug) {
                new StringBuilder("dispatchMessage > module: ").append(module).append(" > bizType: ")
                    .append(info.bizType);
            }
            ArrayList<IAgooMsgObserver> dispatch = observersByModule.get(module);
            if (dispatch != null && !dispatch.isEmpty()) {
                // The size is read once, so observers appended to this list during dispatch are
                // not called for the current message.
                for (int i = 0, N = dispatch.size(); i < N; i++) {
                    IAgooMsgObserver ob = dispatch.get(i);
                    ob.onAgooMessage(info);
                }
            } else {
                ErrorReporter.reportError(4, "can not found IAgooMsgObserver for module: " + module);
            }
        } else {
            ErrorReporter.reportError(5, "dispatchMessage args is empty");
        }
    }

    public final void addObserver(String[] modules, IAgooMsgObserver observer) {
        if (modules == null || observer == null) {
            return;
        }
        for (int i = 0; i < modules.length; i++) {
            // If a module key is mapped to null, the observer is silently not added for that
            // module.
            if (observersByModule.containsKey(modules[i])) {
                ArrayList<IAgooMsgObserver> observers = observersByModule.get(modules[i]);
                if (observers != null && !observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                ArrayList<IAgooMsgObserver> observers = new ArrayList<>();
                observers.add(observer);
                observersByModule.put(modules[i], observers);
            }
        }
    }

    public static final AgooMsgRouter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialisation guarantees a single instance.
     */
    private static final class Holder {
        private static final AgooMsgRouter INSTANCE = new AgooMsgRouter();

    }
}
