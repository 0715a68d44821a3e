/* Stand-in for the network SDK's (anet.channel) runtime info: the app context it was given and the
 * app's version name. */
package anet.channel;

import android.content.Context;

public final class AppRuntimeInfo {
    private static Context context;

    private AppRuntimeInfo() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
