/*
 * Binder callback stub whose subclasses only need to implement onCallback.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Bundle;

public abstract class IPCCallback extends IIPCCallback.IIPCCallbackStub {

    public IPCCallback() {
    }

    public abstract void onCallback(Bundle bundle);
}
