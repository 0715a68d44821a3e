/*
 * Sets the status bar icon color through a reflective setStatusBarIconColor call on the window:
 * dark gray for mode 1 and white for any other mode. Failures are swallowed, and setSystemBarMode
 * ignores setIconColor's true or false result.
 */
package com.norrirel.uikit.tool.systembar;

import android.app.Activity;
import android.view.Window;

public final class IconColorSystemBar extends DefaultSystemBar {
    @Override
    public final void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (mode == 1) {
            setIconColor(window, 0xff333333);
        } else {
            setIconColor(window, 0xFFFFFFFF);
        }
    }

    private static boolean setIconColor(Window window, int color) {
        if (window == null) {
            return false;
        }
        try {
            ReflectionHelper accessor = ReflectionHelper.forWindow(window);
            accessor.invoke("setStatusBarIconColor", color);
            return true;
        } catch (Exception e) {
            // Do nothing
        }
        return false;
    }
}
