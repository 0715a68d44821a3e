/*
 * Switches status bar icon tint on ColorOS by reading the OS version and a tint flag through
 * reflection, then setting or clearing that flag in the decor view's system UI visibility. On API
 * 22 and below it defers to DefaultSystemBar, whose mode method does nothing. Any missing class,
 * method or field ends the call silently.
 */
package com.norrirel.uikit.tool.systembar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ColorOsSystemBar extends DefaultSystemBar {
    @Override
    public final void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.setSystemBarMode(activity, mode);
        } else {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            try {
                Class buildClass = getColorOsBuildClass();
                if (null == buildClass) {
                    return;
                }
                // 根据ColorOs版本号，判断是否适配，版本号 >= 6 才适配
                Method method = buildClass.getDeclaredMethod("getColorOSVERSION");
                if (null == method) {
                    return;
                }
                method.setAccessible(true);
                // The version getter is static, so invoke is given a null target. A result that
                // can't be cast to Integer throws, and the exception is swallowed below.
                int colorOsVersion = (Integer) method.invoke(null);
                if (colorOsVersion >= 6) {
                    Field declaredField = Class.forName("com.color.view.ColorStatusbarTintUtil")
                            .getDeclaredField("SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT");
                    declaredField.setAccessible(true);
                    // The tint flag is a static field, read with a null target.
                    int colorFlag = declaredField.getInt(null);
                    // Mode 1 sets the tint flag and keeps the other visibility bits. Any other
                    // mode clears only that flag.
                    if (mode == 1) {
                        int newVis = colorFlag | window.getDecorView().getSystemUiVisibility();
                        window.getDecorView().setSystemUiVisibility(newVis);
                    } else {
                        int newVis = ~colorFlag & window.getDecorView().getSystemUiVisibility();
                        window.getDecorView().setSystemUiVisibility(newVis);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null instead of throwing when the build class is absent, so the caller simply
     * returns.
     */
    private static Class getColorOsBuildClass() {
        Class buildClass = null;
        try {
            buildClass = Class.forName("com.color.os.ColorBuild");
        } catch (Exception ignored) {
        }
        return buildClass;
    }
}
