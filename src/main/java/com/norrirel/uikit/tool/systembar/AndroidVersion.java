/*
 * Reports whether the running platform is API level 23 (M) or newer.
 */
package com.norrirel.uikit.tool.systembar;

import android.os.Build;

public final class AndroidVersion {

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
