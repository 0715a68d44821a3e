/*
 * Declares a single no-argument notification, onConnected.
 */
package com.ct.rantu.libraries.ipc;

public interface IConnectListener {
    void onConnected();
}
