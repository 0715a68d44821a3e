/*
 * On Android 7.0 and later it delegates to MarshmallowSystemBar. On earlier versions it uses
 * reflection to toggle a dark-icon bit in a vendor flags field of the window's layout params, then
 * writes the params back. Reflection failures are swallowed.
 */
package com.norrirel.uikit.tool.systembar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public final class MeizuSystemBar extends DefaultSystemBar {
    @Override
    public final void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A fresh instance works here because MarshmallowSystemBar.setSystemBarMode reads no
            // instance state.
            new MarshmallowSystemBar().setSystemBarMode(activity, mode);
        } else {
            final Window window = activity.getWindow();
            if (window != null) {
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The flag constant is static, so it is read with a null target; the flags
                    // field is read from this window's params.
                    int darkFlagValue = darkFlag.getInt(null);
                    int originMeizuFlags = meizuFlags.getInt(lp);
                    // Mode 1 adds the dark-icon bit; other modes clear only that bit and keep the
                    // other vendor bits.
                    if (mode == 1) {
                        meizuFlags.setInt(lp, originMeizuFlags | darkFlagValue);
                    } else {
                        meizuFlags.setInt(lp, originMeizuFlags & (~darkFlagValue));
                    }
                    // setAttributes pushes the edited params back to the window.
                    window.setAttributes(lp);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
