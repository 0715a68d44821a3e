/*
 * On a connectivity-change broadcast, when Wi-Fi or mobile data is connected, refreshes the
 * statistics network state and re-resolves the domains held in DnsCache memory. Other actions, and
 * changes that leave neither network connected, do nothing.
 */
package cn.brivovia.maso.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.brivovia.maso.network.net.host.DnsCache;
import cn.brivovia.maso.network.net.host.DnsHelper;
import cn.brivovia.maso.statistics.StatisticsManager;

import java.util.ArrayList;

public class NotificationsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager cwjManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = cwjManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = cwjManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Either transport being connected is enough. getNetworkInfo returns null for a type
            // the device lacks, hence the null checks.
            if ((wifiNetInfo != null && wifiNetInfo.isConnected())
                    || (mobNetInfo != null && mobNetInfo.isConnected())) {

                // Runs first, so that StatisticsManager.uploadAllowed and the outside-IP request
                // reflect the new network before the DNS work starts.
                StatisticsManager.refreshNetwork(context);

                DnsCache cache = DnsCache.getInstance();
                // The stored domains string is passed whole to an asynchronous resolve; a missing
                // or empty value skips this step.
                String domains = cache.getMemoryString("NGDNSCACHE_DOMAINS");
                if (!TextUtils.isEmpty(domains)) {
                    DnsHelper.resolveAsync(domains);
                }

                // Separately, the stored domain list is prefetched when it is non-empty.
                ArrayList<String> prefetchList = cache.getMemoryList("MASO_DNS_DOMAINS");
                if (prefetchList != null && prefetchList.size() > 0) {
                    DnsHelper.prefetchDomains(prefetchList);
                }
            }
        }
    }
}
