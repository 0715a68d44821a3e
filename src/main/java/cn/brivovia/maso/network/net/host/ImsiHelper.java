/*
 * Reads the subscriber ID once and caches it statically. When the ID is unavailable it returns an
 * empty string, never null.
 */
package cn.brivovia.maso.network.net.host;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class ImsiHelper {
    private static String imsi;
    private static String imei = "";
    public static String getImsi(Context context) {
        try {
            if (TextUtils.isEmpty(imsi))
                imsi = ((TelephonyManager)context.getSystemService("phone")).getSubscriberId();
        }  catch (SecurityException e) {}
        // A SecurityException or a null ID leaves the value empty, so the next call tries again.
        if (TextUtils.isEmpty(imsi))
            imsi = "";
        return imsi;
    }
}
