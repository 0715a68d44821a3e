/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.bundle;

import android.os.Handler;
import android.os.HandlerThread;

/** Reads page bundles on its own thread. */
public class BundleManager {
    private static final BundleManager instance = new BundleManager();
    private Handler handler;

    public static BundleManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("weex-bundle");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public void post(Runnable task) {
        init();
        handler.post(task);
    }
}
