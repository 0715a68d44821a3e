/*
 * Stores the results of an ELS DNS request in the in-memory DnsCache and keeps a record of which
 * domains are cached. onComplete writes each domain's IP under "NGDNSCACHE_" + domain. It then
 * merges the new domain names into the '|'-separated index stored under "NGDNSCACHE_DOMAINS".
 * onError writes nothing. Both paths end in logCompletion, passing 1 for completion and 0 for
 * error.
 */
package cn.brivovia.maso.network.net.host;

import android.text.TextUtils;

import cn.brivovia.maso.base.MagaManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UcdnsElsListener implements RequestUCDNSAsyncTaskELS.OnCompleteListener {
    @Override
    public final void onComplete(RequestUCDNSAsyncTaskELS task, HashMap<String, String> hm) {
        if (MagaManager.INSTANCE.DEBUG) {
            new StringBuilder("UCDNSHelper# onComplete ").append(task);
        }

        // A null map caches nothing, but completion is still logged with 1.
        if (hm != null) {
            Iterator<Map.Entry<String, String>> iterator = hm.entrySet().iterator();
            DnsCache cache = DnsCache.getInstance();
            String domains = "";

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String domain = entry.getKey();
                String ip = entry.getValue();
                // The list grows with a trailing separator. For domains a and b it becomes "a|b|",
                // in whatever order the HashMap iterates.
                domains = domains + domain + "|";
                cache.putMemory("NGDNSCACHE_" + domain, ip);
                new StringBuilder("UCDNSHelper# setCache: NGDNSCACHE_").append(domain).append(" to ").append(ip);
            }

            // keep a '|'-separated list of all cached domains, new ones are prepended
            if (!TextUtils.isEmpty(domains)) {
                String cachedDomains;
                // With no index stored yet, the list is saved without its trailing '|', so "a|b|"
                // is stored as "a|b".
                if (TextUtils.isEmpty(cachedDomains = cache.getMemoryString("NGDNSCACHE_DOMAINS"))) {
                    cache.putMemory("NGDNSCACHE_DOMAINS", domains.substring(0, domains.length() - 1));
                } else {
                    // Only names not already in the index are prepended. For example, cached "a|b"
                    // plus new "b|c|" gives added "c|", and the index becomes "c|a|b".
                    List cachedList = Arrays.asList(cachedDomains.split("\\|"));
                    String[] newDomains = domains.split("\\|");
                    String added = "";

                    for (int i = 0; i < newDomains.length; ++i) {
                        if (!cachedList.contains(newDomains[i])) {
                            added = added + newDomains[i] + "|";
                        }
                    }

                    // When every new name is already listed, the stored index is left as it was.
                    if (!TextUtils.isEmpty(added)) {
                        cache.putMemory("NGDNSCACHE_DOMAINS", added + cachedDomains);
                    }
                }
            }
        }

        this.logCompletion(1);
    }

    @Override
    public final void onError(RequestUCDNSAsyncTaskELS task) {
        if (MagaManager.INSTANCE.DEBUG) {
            new StringBuilder("UCDNSHelper# onError ").append(task);
        }

        this.logCompletion(0);
    }

    /**
     * The result is formatted only when DEBUG is set.
     */
    private static void logCompletion(int result) {
        if (MagaManager.INSTANCE.DEBUG) {
            String.format("UCDNS#Req_ELS_ALL_IP result = %d", Integer.valueOf(result));
        }

    }
}
