/*
 * Classifies the device's current connection as Wi‑Fi, 2G, 2G WAP, 3G, 4G or unavailable, using
 * Android connectivity and telephony services, and attaches a subtype label and a carrier name to
 * the result. The single static method first picks a NetworkInfo, then maps its type and subtype,
 * then fills in the labels. The ConnectivityManager and TelephonyManager found on the first call
 * are kept in static fields, and later calls reuse them whatever context those calls pass.
 */
package cn.brivovia.maso.network.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {

    private static ConnectivityManager connectivityManager;

    private static TelephonyManager telephonyManager;

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     * @return 网络类型，无可用网络时为UNAVAILABLE
     */
    public static NetworkType getNetworkType(Context context) {
        // Stays null when no usable network is found or a lookup throws; each later step treats
        // null as no connection, which ends in UNAVAILABLE.
        NetworkInfo info = null;

        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            info = connectivityManager.getActiveNetworkInfo();
            // When no active network is reported, fall back to the Wi‑Fi entry if it is available,
            // else to the mobile entry, else keep null.
            if (info == null) {
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (wifiInfo != null && wifiInfo.isAvailable()) {
                    info = wifiInfo;
                } else if (mobileInfo != null && mobileInfo.isAvailable()) {
                    info = mobileInfo;
                }
            }
        } catch (Exception exp) {
        }

        NetworkType type = null;
        try {
            // A network counts only while it is connected, connecting or roaming; an available but
            // idle interface leaves type null.
            if (info != null && (info.isConnectedOrConnecting() || info.isRoaming())) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = NetworkType.WIFI;
                } else {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile subtypes numbered at or below CDMA, except UMTS, count as 2G;
                        // extra info containing "wap" marks WAP access.
                        if (info.getSubtype() <= TelephonyManager.NETWORK_TYPE_CDMA
                                && info.getSubtype() != TelephonyManager.NETWORK_TYPE_UMTS) {
                            String name = info.getExtraInfo();
                            if (name != null && name.contains("wap")) {
                                type = NetworkType.NET_2G_WAP;
                            } else {
                                type = NetworkType.NET_2G;
                            }
                        } else {
                            // Mobile subtypes not caught above default to 3G and are raised to 4G
                            // only when the telephony service reports LTE; this lookup uses a
                            // local manager, not the cached static field.
                            type = NetworkType.NET_3G;

                            TelephonyManager telephonyManager = (TelephonyManager) context
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                                type = NetworkType.NET_4G;
                            }
                        }
                    } else {
                        // 除开 WIFI、手机网络之外，其他所有的网络
                        type = NetworkType.WIFI;
                    }
                }
            }
        } catch (Exception exp) {
            // ignore
        }

        // Reached when info is null or not connected, or when classification threw.
        if (type == null) {
            type = NetworkType.UNAVAILABLE;
        }

        // Labels are written onto the NetworkType object itself, so each call overwrites the
        // subtype and operator that earlier callers holding the same constant see.
        if (type == NetworkType.WIFI) {
            type.networkSubtype = "wifi";
        } else {
            if (info != null) {
                // Non‑Wi‑Fi types, UNAVAILABLE included, take the extra info string as their
                // subtype and fall back to the subtype name when that is null; with no info, the
                // value left by a previous call stays.
                if ((type.networkSubtype = info.getExtraInfo()) == null) {
                    type.networkSubtype = info.getSubtypeName();
                }
            }
        }

        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        String operatorName = null;
        // If the telephony service is absent or throws, the failure is swallowed and the name
        // stays null.
        try {
            operatorName = telephonyManager.getNetworkOperatorName();
        } catch (Exception exp) {
            // ignore
        }

        // A null or empty carrier name becomes "unknown".
        type.operatorName = (operatorName == null || operatorName.length() == 0) ? "unknown" : operatorName;

        return type;
    }
}
