/*
 * Process-wide entry point for IPC: callers pass a business class and a bundle. The singleton
 * routes the request through ForeProcessProxy in the foreground process, or through
 * BackProcessProxy's static methods elsewhere. init must run in the foreground process before
 * sending from it, since it creates the proxy, wires the connect listener and queues the first
 * bind.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Bundle;

import com.ct.rantu.business.launcher.LauncherApplication;

public class IPCManager {

    private static IPCManager instance;

    /**
     * 进程绑定代理
     */
    public ForeProcessProxy proxy;

    /**
     * 进程连接监听器
     */
    IConnectListener connectListener;

    public static IPCManager getInstance() {
        if (instance == null) {
            synchronized (IPCManager.class) {
                if (instance == null) {
                    instance = new IPCManager();
                }
            }
        }

        return instance;
    }

    private IPCManager() {
    }

    /**
     * Does nothing outside the foreground process or after the first call, so repeated calls
     * create no second proxy and start no second bind.
     */
    public final void init() {
        if (ProcessType.getInstance().isForegroundProcess()) {
            if (proxy == null) {
                proxy = new ForeProcessProxy(LauncherApplication.getInstance());
                proxy.connectListener = new ConnectListenerForwarder(this);
                if (!proxy.connected) {
                    proxy.mSingleThreadExecutor.execute(proxy.new BindAndSendTask());
                } else {
                    if (proxy.connectListener != null) {
                        proxy.connectListener.onConnected();
                    }
                }
            }
        }
    }

    /**
     * 异步方式发送给后台进程
     *
     * @param businessClass 需要后台进程处理的解析类
     * @param callback      回调，IPC机制特有，处理后台进程中对callback的onCallback调用，业务逻辑可能需要区分
     * @param bundle        传递给后台进程的参数
     */
    public final boolean send(final Class<? extends IIPCBusiness> businessClass, IIPCCallback callback, Bundle bundle) {

        // Null arguments become a no-op callback and Bundle.EMPTY, so the proxies never receive
        // null.
        if (callback == null) {
            callback = new EmptyCallback(this);
        }
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }

        // Any exception, including the one from a null proxy when init never ran in the
        // foreground, is turned into false.
        try {
            if (ProcessType.getInstance().isForegroundProcess()) {
                return proxy.send(businessClass, callback, bundle);
            } else {
                return BackProcessProxy.send(businessClass, callback, bundle);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 同步方式发送给后台进程
     *
     * @param businessClass 需要后台进程处理的解析类
     * @param bundle        传递给后台进程的参数
     * @return 后台进程处理后通过handleBusiness接口返回的Bundle
     */
    public final Bundle sendSync(final Class<? extends IIPCBusiness> businessClass, Bundle bundle) {

        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        // Stays null if the proxy returns null or any exception is thrown, so callers must
        // null-check.
        Bundle result = null;
        try {
            if (ProcessType.getInstance().isForegroundProcess()) {
                result = proxy.sendSync(businessClass, bundle);
            } else {
                result = BackProcessProxy.sendSync(businessClass, bundle);
            }
        } catch (Exception e) {
        }

        return result;
    }

}
