/* Stand-in for retrofit2.Platform (com.briderix fork of retrofit): on Android, callbacks are
 * delivered on the main thread. */
package com.briderix.retrofit2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Platform {
    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        };
    }
}
