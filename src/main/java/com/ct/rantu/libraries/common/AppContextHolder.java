package com.ct.rantu.libraries.common;

import android.content.Context;

/** Keeps the application context that LauncherApplication hands over at start. */
public final class AppContextHolder {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
