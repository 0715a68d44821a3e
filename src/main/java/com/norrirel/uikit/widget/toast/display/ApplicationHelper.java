/*
 * Supplies the process Application without needing a Context, by reading the mInitialApplication
 * field of ActivityThread through reflection. The first non-null result is cached.
 */
package com.norrirel.uikit.widget.toast.display;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ApplicationHelper {
    private static Application application;

    /**
     * get application
     * @return application object
     */
    public synchronized static Application getApplication() {
        // A null result is not cached, so the reflective lookup runs again on the next call.
        if (null == application) {
            application = loadApplication();
        }
        return application;
    }

    /**
     * 反射获取Application
     */
    private static Application loadApplication() { //just use reflection
        Application app = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            //@hide，因此使用反射
            Field mInitialApplication = activityThread.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            Object activityThreadObject = currentActivityThread.invoke(null);
            app = (Application) mInitialApplication.get(activityThreadObject);
        } catch (Exception ignored) {

        }
        // Null when any reflection step threw, because the catch swallows every Exception.
        return app;
    }
}
