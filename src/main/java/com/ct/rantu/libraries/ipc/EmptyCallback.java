/*
 * Callback that discards every result; IPCManager.send substitutes it when the caller passes no
 * callback.
 */
package com.ct.rantu.libraries.ipc;

import android.os.Bundle;

final class EmptyCallback extends IPCCallback {

    final IPCManager manager;

    EmptyCallback(IPCManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCallback(final Bundle bundle) {

    }
}
