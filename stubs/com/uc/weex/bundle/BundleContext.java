/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.bundle;

import android.content.Context;

/** The application context that bundles are read with. */
public class BundleContext {
    static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() == null ? appContext : appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
