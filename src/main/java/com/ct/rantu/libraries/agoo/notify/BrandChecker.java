/*
 * Reports whether Build.BRAND equals "huawei" or "honor", ignoring case.
 */
package com.ct.rantu.libraries.agoo.notify;

import android.os.Build;

/**
 * brand检测.
 */

public final class BrandChecker {

    public static boolean isHuaweiOrHonor() {
        return Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor");
    }
}
