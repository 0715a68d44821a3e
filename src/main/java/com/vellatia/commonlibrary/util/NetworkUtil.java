/*
 * Answers whether the device has a connected network and classifies the active network as Wi-Fi, a
 * mobile generation, unavailable or unknown. Both lookups go through ConnectivityManager's active
 * network, and failures map to false or UNAVAILABLE rather than exceptions. isNetworkAvailable
 * runs the same check with the context held by UtilSetting.
 */
package com.vellatia.commonlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.vellatia.commonlibrary.setting.UtilSetting;
import com.vellatia.commonlibrary.stat.log.StatLog;

public final class NetworkUtil {


    private static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable() {
        UtilSetting.getInstance();
        return NetworkUtil.isConnected(UtilSetting.getContext());
    }

    public static boolean isConnected(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Only the CONNECTED state counts; CONNECTING, no active network or any exception
            // gives false.
            if (info != null) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        } catch (Exception e) {
            boolean debug = StatLog.DEBUG;
        }
        return false;
    }

    /**
     * Each constant carries a lowercase label, e.g. NET_2G has "2g".
     */
    public enum NetworkType {

        /**
         * wifi网络
         */
        WIFI("wifi"),

        /**
         * 2g网络
         */
        NET_2G("2g"),

        /**
         * 3g网络
         */
        NET_3G("3g"),

        /**
         * 4g网络
         */
        NET_4G("4g"),


        /**
         * 不可用网络
         */
        UNAVAILABLE("unavailable"),

        /**
         * 未知网络
         */
        UNKNOWN("unknown");

        /**
         * Read as the field name; Enum.name() stays separate and returns the constant name, e.g.
         * "NET_4G" where this label is "4g".
         */
        public String name;

        NetworkType(String name) {
            this.name = name;
        }

    }

    /**
     * 获取网络状态类型
     *
     * @param context 上下文
     */
    public static NetworkType getNetworkType(Context context) {

        // Starts as UNAVAILABLE and keeps it when there is no manager, no active network, an
        // exception, or an active network that is neither Wi-Fi nor mobile, such as Ethernet.
        NetworkType netType = NetworkType.UNAVAILABLE;

        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo aNet = connManager.getActiveNetworkInfo();
                if (aNet != null) {
                    int nType = aNet.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        netType = NetworkType.WIFI;
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        int aNetType = aNet.getSubtype();
                        // Mobile subtypes are grouped by generation; a subtype with no case here,
                        // e.g. a 5G NR subtype, falls to default and becomes UNKNOWN.
                        switch (aNetType) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                netType = NetworkType.NET_2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                // HSPA+, EHRPD and the EVDO variants are all counted as 3G.
                                netType = NetworkType.NET_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                // LTE is the only subtype mapped to 4G.
                                netType = NetworkType.NET_4G;
                                break;
                            default:
                                netType = NetworkType.UNKNOWN;
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            boolean debug = StatLog.DEBUG;
        }
        return netType;

    }

}
