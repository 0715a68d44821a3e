/*
 * Receives the bind result for ForeProcessProxy. On connect it exchanges pipes with the other
 * process and marks the link up, and on disconnect it resets the link so the next send rebinds.
 * Either outcome of onServiceConnected wakes the bind task waiting on connectLock.
 */
package com.ct.rantu.libraries.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ForeServiceConnection implements ServiceConnection {

    final ForeProcessProxy proxy;

    ForeServiceConnection(ForeProcessProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        // 接收到绑定成功请求
        ForeProcessProxy.remotePipe = IPipe.IPipeStub.asInterface(service);
        // The local pipe is created once and reused across reconnects until a disconnect or
        // failure clears it.
        if (ForeProcessProxy.localPipe == null) {
            ForeProcessProxy.localPipe = new ProcessPipe();
        }

        try {
            ForeProcessProxy.remotePipe.setRemoteStub(ForeProcessProxy.localPipe);
            proxy.connected = true;
            proxy.connectState = 1;

            if (proxy.connectListener != null) {
                proxy.connectListener.onConnected();
            }
        } catch (Throwable e) {
            proxy.connectState = -1;
            ForeProcessProxy.remotePipe = null;
            ForeProcessProxy.localPipe = null;
            proxy.connected = false;

            // Lets the woken bare bind task schedule another attempt.
            proxy.rebindPending = true;
        }

        synchronized (proxy.connectLock) {
            proxy.connectLock.notifyAll();
        }

    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {

        proxy.connectState = -1;

        // 断开连接成功请求
        ForeProcessProxy.remotePipe = null;
        ForeProcessProxy.localPipe = null;
        proxy.connected = false;
    }


}
