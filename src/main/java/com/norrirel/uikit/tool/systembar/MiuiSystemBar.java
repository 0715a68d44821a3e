/*
 * When AndroidVersion.isMarshmallowOrLater and RomUtils.isMiuiV9 both hold, it uses the inherited
 * light-status-bar path. Otherwise, if RomUtils.isMiuiVersionAtLeast4 holds, it sets a vendor
 * dark-mode extra flag through reflection, and mode 2 is skipped. Init uses the Marshmallow path
 * from isMarshmallowOrLater onward and otherwise only makes the status bar translucent.
 */
package com.norrirel.uikit.tool.systembar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class MiuiSystemBar extends MarshmallowSystemBar {
    @Override
    public final void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        if (AndroidVersion.isMarshmallowOrLater() && RomUtils.isMiuiV9()) {
            super.setSystemBarMode(activity, mode);
        } else if (RomUtils.isMiuiVersionAtLeast4() && mode != 2) {
            Window window = activity.getWindow();
            try {
                Class miuiLayoutParams = ReflectionHelper.forName("android.view.MiuiWindowManager$LayoutParams");
                ReflectionHelper helper = new ReflectionHelper(miuiLayoutParams);
                int darkModeFlag = (Integer) helper.findField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").value;
                // Mode 1 passes the flag as the value and any other mode passes 0; in both cases
                // the flag itself is the second argument.
                int darkModeValue = (mode == 1) ? darkModeFlag : 0;
                ReflectionHelper accessor = ReflectionHelper.forWindow(window);
                accessor.invoke("setExtraFlags", darkModeValue, darkModeFlag);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    @Override
    public final void initImmersionStatusBar(Activity activity) {
        if (AndroidVersion.isMarshmallowOrLater()) {
            super.initImmersionStatusBar(activity);
        } else {
            try {
                // Before that version no backdrop view is added. NoSuchMethodError is listed
                // because it is an Error and not covered by catching Exception.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏
            } catch (NoSuchMethodError | Exception ignored) {
            }

        }
    }
}
