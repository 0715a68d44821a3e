/*
 * Caches the per-domain IP lists from a HY DNS request in DnsCache under "MASO_DNS_" + domain,
 * using putMemoryList. Unlike the ELS and TL listeners, it keeps no domain index and has no DEBUG
 * check. onComplete ends with logCompletion(1) and onError ends with logCompletion(0).
 */
package cn.brivovia.maso.network.net.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class UcdnsHyListener implements RequestUCDNSAsyncTaskHY.OnCompleteListener {
    @Override
    public final void onComplete(RequestUCDNSAsyncTaskHY task, HashMap<String, ArrayList<String>> map) {
        new StringBuilder("UCDNSHelper# onComplete ").append(task);
        // A null map stores nothing, and completion is still logged as 1.
        if (map != null) {
            Iterator<Map.Entry<String, ArrayList<String>>> iterator = map.entrySet().iterator();
            DnsCache cache = DnsCache.getInstance();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = iterator.next();
                String domain = entry.getKey();
                ArrayList<String> ips = entry.getValue();
                cache.putMemoryList("MASO_DNS_" + domain, ips);
                // Each value must be non-null, because toString is called on it after it has been
                // stored.
                new StringBuilder("UCDNSHelper#HY setCache: MASO_DNS_").append(domain).append(" to ")
                        .append(ips.toString());
            }
        }
        this.logCompletion(1);
    }

    @Override
    public final void onError(RequestUCDNSAsyncTaskHY task) {
        new StringBuilder("UCDNSHelper# onError ").append(task);
        this.logCompletion(0);
    }

    private static void logCompletion(int result) {
        String.format("UCDNS#Req_HY_ALL_IP result = %d", Integer.valueOf(result));
    }
}
