/*
 * Builds UCDNS statistics events and sends them through MagaManager.reportStat under the category
 * "ctBase". reportDynamicChange always sends. reportCode and reportRequest send only while
 * DnsConfig is enabled. reportCode trims both bodies to 255 characters and adds the time, the
 * network type and a local IP. On Wi-Fi that IP comes from getLocalIp; otherwise it is
 * StatisticsManager.outIp.
 */
package cn.brivovia.maso.network.net.host;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.network.net.NetworkType;
import cn.brivovia.maso.network.net.NetworkUtil;
import cn.brivovia.maso.statistics.StatisticsManager;
import cn.brivovia.maso.util.TimeFormatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

public final class UcdnsReporter {

    /**
     * Not gated on DnsConfig.enabled, so this event is sent even when the other two reports are
     * suppressed.
     */
    public static void reportDynamicChange(String oldDnsValue, String newDnsValue) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ucdns_dym_old", oldDnsValue);
        hashMap.put("ucdns_dym_new", newDnsValue);
        MagaManager.INSTANCE.reportStat("ctBase", "act_ucdns_dym", hashMap);
    }

    public static void reportCode(String ucdnsUrl, String ucdnsPostBody, String ucdnsCount, String ucdnsBody, String responseCode) {
        String localIp;
        if (DnsConfig.getInstance().enabled) {
            HashMap<String, String> params = new HashMap<>();
            params.put("ucdns_code_server", ucdnsUrl);
            // Both bodies must be non-null. A 300-character body keeps its first 255 characters,
            // and shorter ones pass through unchanged.
            if (ucdnsPostBody.length() > 255) {
                ucdnsPostBody = ucdnsPostBody.substring(0, 255);
            }
            params.put("ucdns_code_request", ucdnsPostBody);
            params.put("ucdns_code_num", ucdnsCount);
            if (ucdnsBody.length() > 255) {
                ucdnsBody = ucdnsBody.substring(0, 255);
            }
            params.put("ucdns_code_response", ucdnsBody);
            params.put("ucdns_code_current_time", TimeFormatter.formatTime(System.currentTimeMillis()));
            // The reported network type comes from StatisticsManager. NetworkUtil is consulted
            // only to choose where the IP comes from.
            int defNetType = StatisticsManager.getNetworkType();
            String defLocalIp = StatisticsManager.outIp;
            NetworkType networkType = NetworkUtil.getNetworkType(MagaManager.INSTANCE.mContext);
            // A null NetworkType counts as not Wi-Fi, so the statistics IP is used.
            boolean isSTA = networkType != null && networkType.isWifi();
            if (isSTA) {
                localIp = getLocalIp(MagaManager.INSTANCE.mContext);
            } else {
                localIp = defLocalIp;
            }
            params.put("ucdns_code_net_type ", String.valueOf(defNetType));
            params.put("ucdns_code_current_ip", localIp);
            params.put("ucdns_code", responseCode);
            MagaManager.INSTANCE.reportStat("ctBase", "act_ucdns_code", params);
        }
    }

    public static void reportRequest(String requestDnsUrl, String requestDnsDomin, String requestReturnValue) {
        if (DnsConfig.getInstance().enabled) {
            HashMap<String, String> params = new HashMap<>();
            params.put("ucdns_req_server", requestDnsUrl);
            params.put("ucdns_req_domain", requestDnsDomin);
            params.put("ucdns_req_ip", requestReturnValue);
            MagaManager.INSTANCE.reportStat("ctBase", "act_ucdns_req", params);
        }
    }

    /**
     * Returns the Wi-Fi address when Wi-Fi is enabled. Otherwise it scans every network interface,
     * and the last non-loopback address it visits wins, whether IPv4 or IPv6.
     */
    private static String getLocalIp(@NonNull Context context) {
        String localIp = "";
        WifiManager androidWifiManager = (WifiManager) context.getSystemService("wifi");
        if (androidWifiManager.isWifiEnabled()) {
            int wifiIp = androidWifiManager.getConnectionInfo().getIpAddress();
            return (wifiIp & 255) + "." + ((wifiIp >> 8) & 255) + "." + ((wifiIp >> 16) & 255) + "." + ((wifiIp >> 24) & 255);
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress addr = enumIpAddr.nextElement();
                    if (!addr.isLoopbackAddress()) {
                        localIp = addr.getHostAddress();
                        if (!(addr instanceof Inet4Address)) {
                            // strip the IPv6 scope id
                            int delim = localIp.indexOf("%");
                            // For example, "fe80::1%wlan0" becomes "fe80::1".
                            localIp = delim < 0 ? localIp : localIp.substring(0, delim);
                            continue;
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (SocketException e) {
        }
        // Returns "" when no non-loopback address is found or a SocketException is thrown.
        return localIp;
    }
}
