/*
 * Runs one incoming request by looking up the handler registered under businessName in the
 * ProcessPipe and passing it the bundle and the caller's callback.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Bundle;

final class BusinessRunnable implements Runnable {

    final ProcessPipe pipe;
    final Bundle bundle;
    final String businessName;
    final IIPCCallback callback;

    BusinessRunnable(final ProcessPipe pipe, final Bundle bundle, final String businessName, final IIPCCallback callback) {
        this.pipe = pipe;
        this.bundle = bundle;
        this.businessName = businessName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 加入此代码，可以防止出现反序列化时未知类错误
        this.bundle.setClassLoader(getClass().getClassLoader());
        IIPCBusiness business = pipe.getBusinessInstance(this.businessName);
        // A missing handler is skipped silently, so the callback is never invoked.
        if (business != null) {
            business.handleBusiness(bundle, this.callback);
        }
    }
}
