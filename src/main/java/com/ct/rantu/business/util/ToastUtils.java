/*
 * Shows a message as a toast using the application context, so callers need no Activity or Context
 * of their own.
 */
package com.ct.rantu.business.util;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.launcher.LauncherApplication;

@Deprecated
public final class ToastUtils {

    public static void showToast(CharSequence msg) {
        NGToast.makeToast(LauncherApplication.getInstance(), msg, 0).show();
    }
}
