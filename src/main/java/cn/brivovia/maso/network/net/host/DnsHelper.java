/*
 * Entry points for hostname resolution. prefetchDomains sends a domain list as one grouped lookup
 * task. resolveAsync starts a single-host lookup on whichever task type DnsConfig's provider
 * selects. getAllIps reads IP lists back from DnsCache's memory store. Lookups run on executor
 * threads and never block the caller; results reach the listeners on those threads.
 */
package cn.brivovia.maso.network.net.host;

import android.text.TextUtils;

import cn.brivovia.maso.base.MagaManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DnsHelper {

    public static String defaultIp = null;

    public static boolean enabled = true;


    private static Pattern IP_PATTERN = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");

    public static void prefetchDomains(ArrayList<String> hosts) {
        // A null or empty list starts nothing. The list is stored under MASO_DNS_DOMAINS before
        // the task is launched.
        if (hosts != null && hosts.size() != 0) {
            DnsCache.getInstance().putMemoryList("MASO_DNS_DOMAINS", hosts);
            UcdnsHyListener ucdnsListener = new UcdnsHyListener();
            RequestUCDNSAsyncTaskHY asyncUCDNS = new RequestUCDNSAsyncTaskHY(MagaManager.INSTANCE.mContext);
            asyncUCDNS.completeListener = ucdnsListener;
            asyncUCDNS.hostnames = hosts;
            // The empty String array only fills the execute varargs. The task reads its hosts from
            // the hostnames field.
            asyncUCDNS.executeOnExecutor(RequestUCDNSAsyncTaskHY.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    /**
     * Returns the list cached under MASO_DNS_ plus the host, or null if nothing is cached. The
     * stored list object itself is returned.
     */
    public static synchronized ArrayList<String> getAllIps(String host) {
        ArrayList<String> ips = DnsCache.getInstance().getMemoryList("MASO_DNS_" + host);
        if (ips != null) {
            if (MagaManager.INSTANCE.DEBUG) {
                String.format("UCDNSHelper#HY getAllIPFromCache hostname = %s ,  ips = %s", host, ips.size() > 0 ? ips.get(0).toString() : "");
            }
        }
        return ips;
    }

    public static boolean isIpAddress(String ip) {
        boolean isIPAddress = false;
        if (!TextUtils.isEmpty(ip) && ip.length() >= 7 && ip.length() <= 15) {
            Matcher matcher = IP_PATTERN.matcher(ip);
            isIPAddress = matcher.find();
        }
        return isIPAddress;
    }

    /**
     * resolve host async
     * @param hostname
     */
    public static void resolveAsync(String hostname) {
        if (hostname != null && !TextUtils.isEmpty(hostname)) {
            // Any other provider, including UNKNOWN or a null that was never set, starts no
            // lookup.
            if (DnsConfig.getInstance().getDnsProvider() == DnsConfig.DnsProvider.TIANLEI) {
                RequestUCDNSAsyncTask asyncRequest = new RequestUCDNSAsyncTask(MagaManager.INSTANCE.mContext);
                asyncRequest.completeListener = new UcdnsTlListener();
                asyncRequest.executeOnExecutor(RequestUCDNSAsyncTask.THREAD_POOL_EXECUTOR, new String[]{hostname});
            } else if (DnsConfig.getInstance().getDnsProvider() == DnsConfig.DnsProvider.ERLANGSHEN) {
                RequestUCDNSAsyncTaskELS asyncRequest = new RequestUCDNSAsyncTaskELS(MagaManager.INSTANCE.mContext);
                asyncRequest.completeListener = new UcdnsElsListener();
                // ALLIP selects the ELS task's queryAllIps mode.
                asyncRequest.executeOnExecutor(RequestUCDNSAsyncTaskELS.THREAD_POOL_EXECUTOR, new String[] { hostname, "ALLIP" });
            }
        }
    }
}
