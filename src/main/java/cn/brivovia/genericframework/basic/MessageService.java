/*
 * Base class for controllers: it keeps the module entry and environment it is given and forwards
 * sending, registering and unregistering notifications to the environment. Its default answer to a
 * synchronous message is a Bundle with handle_by_default set to true, the flag the hybrid
 * callbacks read, so a subclass overrides handleMessageSync for the messages it answers. The
 * context and the module paths come from the stored module entry, so setModuleEntry must have been
 * called before getContext or any path getter.
 */
package cn.brivovia.genericframework.basic;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.genericframework.module.IModuleEntry;
import cn.brivovia.genericframework.tools.BundleBuilder;

/**
 * Base of the controllers: holds the module entry and environment MessageCenter gives it and
 * offers the notification calls. A sync message it does not answer is replied handle_by_default.
 */
public abstract class MessageService implements IController, INotify {
    private IModuleEntry moduleEntry;
    private Environment environment;

    @Override
    public void onInit() {
    }

    @Override
    public Bundle handleMessageSync(String msg, Bundle args) {
        // A new Bundle is built on every call, so callers may change it freely.
        return new BundleBuilder().putBoolean("handle_by_default", true).bundle;
    }

    /**
     * handleMessage has no default here, so every subclass must implement the asynchronous path
     * itself.
     */
    @Override
    public void onNotify(Notification2 notification) {
    }

    public final void sendNotification(String id, Bundle extras) {
        getEnvironment().sendNotification(Notification2.create(id, extras));
    }

    public final void registerNotification(String id, INotify listener) {
        getEnvironment().registerNotification(id, listener);
    }

    public final void unregisterNotification(String id, INotify listener) {
        getEnvironment().unregisterNotification(id, listener);
    }

    @Override
    public void setModuleEntry(IModuleEntry moduleEntry) {
        this.moduleEntry = moduleEntry;
    }

    @Override
    public Context getContext() {
        return moduleEntry.getContext();
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public Environment getEnvironment() {
        // Falls back to the framework-wide environment while none is set, so notification calls
        // work even before MessageCenter calls setEnvironment, which it does just before onInit.
        return environment != null ? environment : Framework.getInstance().getEnvironment();
    }

    @Override
    public String getModuleRootPath() {
        return moduleEntry.getModuleRootPath();
    }

    @Override
    public String getModuleDataPath() {
        return moduleEntry.getModuleDataPath();
    }

    @Override
    public String getModuleSoPath() {
        return moduleEntry.getModuleSoPath();
    }
}
