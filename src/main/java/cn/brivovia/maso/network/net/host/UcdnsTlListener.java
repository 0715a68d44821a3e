/*
 * Stores the IP results of a TL DNS request in DnsCache using the same "NGDNSCACHE_" keys and
 * "NGDNSCACHE_DOMAINS" index as the ELS listener, so the results of both requests merge into one
 * index. onComplete caches each domain-to-IP pair, then prepends unseen domain names to the index.
 * onError caches nothing. Both callbacks finish through logCompletion with 1 or 0.
 */
package cn.brivovia.maso.network.net.host;

import android.text.TextUtils;

import cn.brivovia.maso.base.MagaManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UcdnsTlListener implements RequestUCDNSAsyncTask.OnCompleteListener {
    @Override
    public final void onComplete(RequestUCDNSAsyncTask task, HashMap<String, String> hm) {

        if (MagaManager.INSTANCE.DEBUG) {
            new StringBuilder("UCDNSHelper# onComplete ").append(task);
        }

        // With a null map nothing is cached, yet completion is still reported as 1.
        if (hm != null) {
            Iterator<Map.Entry<String, String>> iterator = hm.entrySet().iterator();
            DnsCache cache = DnsCache.getInstance();
            String domains = "";

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String domain = entry.getKey();
                String ip = entry.getValue();
                // Builds a list with a trailing '|'. Two domains x and y give "x|y|", in HashMap
                // order.
                domains = domains + domain + "|";
                cache.putMemory("NGDNSCACHE_" + domain, ip);
                new StringBuilder("UCDNSHelper# setCache: NGDNSCACHE_").append(domain).append(" to ").append(ip);
            }

            // keep a '|'-separated list of all cached domains, new ones are prepended
            if (!TextUtils.isEmpty(domains)) {
                String cachedDomains;
                // If no index exists, the list is stored minus its last character, so "x|y|" is
                // saved as "x|y".
                if (TextUtils.isEmpty(cachedDomains = cache.getMemoryString("NGDNSCACHE_DOMAINS"))) {
                    cache.putMemory("NGDNSCACHE_DOMAINS", domains.substring(0, domains.length() - 1));
                } else {
                    // Names already indexed are skipped. With cached "x|y" and new "y|z|", only
                    // "z|" is added and the index becomes "z|x|y".
                    List cachedList = Arrays.asList(cachedDomains.split("\\|"));
                    String[] newDomains = domains.split("\\|");
                    String added = "";

                    for (int i = 0; i < newDomains.length; ++i) {
                        if (!cachedList.contains(newDomains[i])) {
                            added = added + newDomains[i] + "|";
                        }
                    }

                    // If nothing is new, the index is not rewritten.
                    if (!TextUtils.isEmpty(added)) {
                        cache.putMemory("NGDNSCACHE_DOMAINS", added + cachedDomains);
                    }
                }
            }
        }

        this.logCompletion(1);
    }

    @Override
    public final void onError(RequestUCDNSAsyncTask task) {
        if (MagaManager.INSTANCE.DEBUG) {
            new StringBuilder("UCDNSHelper# onError ").append(task);
        }

        this.logCompletion(0);
    }

    /**
     * Formats the result only while DEBUG is on.
     */
    private static void logCompletion(int result) {
        if (MagaManager.INSTANCE.DEBUG) {
            String.format("UCDNS#REQ_TL_IP,%d", Integer.valueOf(result));
        }
    }
}
