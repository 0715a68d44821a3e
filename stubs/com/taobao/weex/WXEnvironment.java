/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class WXEnvironment {
    public static Application sApplication;
    public static boolean sDebugServerConnectable = false;

    /** True when the host application was built debuggable. */
    public static boolean isApkDebugable() {
        return sApplication != null && (sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
