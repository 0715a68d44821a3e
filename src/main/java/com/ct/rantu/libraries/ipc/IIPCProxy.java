/*
 * Declares the asynchronous send and blocking sendSync signatures that BackProcessProxy also
 * offers as static methods.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Bundle;

public interface IIPCProxy {

    public boolean send(Class<? extends IIPCBusiness> cls, IIPCCallback callback, Bundle params);

    public Bundle sendSync(Class<? extends IIPCBusiness> cls, Bundle params);
}
