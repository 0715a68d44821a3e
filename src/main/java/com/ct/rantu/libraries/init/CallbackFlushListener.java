/*
 * Runs when the key flow finishes: it marks InitManager initialized, then calls and clears every
 * callback that runWhenInitialized queued.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.init.initlib.ICallback;
import com.ct.rantu.libraries.init.initlib.OnTaskFinishedListener;

final class CallbackFlushListener implements OnTaskFinishedListener {
    @Override
    public final void onFinished() {
        InitManager.initialized = true;
        if (InitManager.initialized) {
            for (ICallback callback : InitManager.pendingCallbacks) {
                callback.onCall();
            }
            InitManager.pendingCallbacks.clear();
        }
    }
}
