/*
 * Relays the proxy's connect event to whatever listener IPCManager holds at that moment, and
 * ignores it while none is set.
 */
package com.ct.rantu.libraries.ipc;

final class ConnectListenerForwarder implements IConnectListener {

    final IPCManager manager;

    ConnectListenerForwarder(IPCManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnected() {
        if (manager.connectListener != null) {
            manager.connectListener.onConnected();
        }
    }
}
