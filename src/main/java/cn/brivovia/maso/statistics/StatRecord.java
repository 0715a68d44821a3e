/*
 * One network-request measurement, which toString flattens into a backtick-separated key=value
 * line for the statistics upload. In the api, '?' becomes a backtick and the first '/' is removed,
 * so query parameters become extra fields. The host loses its scheme and all slashes and gains a
 * theme tag for http or https.
 */
package cn.brivovia.maso.statistics;

import java.text.SimpleDateFormat;

public final class StatRecord {

    public String api;
    public long connectTime = 0;
    public long requestTime = 0;
    public long responseTime = 0;
    public long totalTime = 0;
    public long timestamp;
    public int netType;
    public boolean isSuccess = false;
    public int failCount;
    public String host;
    public String ip = "";
    /**
     * Boxed, so a null value makes toString throw when it is unboxed.
     */
    public Boolean hitCache = false;
    public long fetchTime = -1;
    public long responseSize;
    public long payloadSize;
    public long firstPrepareCost;

    public int responseCode;
    public String bodyCount;

    @Override
    public final String toString() {
        StringBuilder item = new StringBuilder();
        // For example, "/user/info?id=3" becomes "user/info`id=3". api must not be null.
        String itemApi = api.replace("?", "`").replaceFirst("/", "");
        item.append("api=" + itemApi);
        item.append("`t0=" + connectTime);
        item.append("`t1=" + requestTime);
        item.append("`t2=" + responseTime);
        item.append("`t3=" + totalTime);
        item.append("`nt=" + netType);
        String status;
        if (isSuccess) status = "1";
        else status = "0";
        item.append("`st=" + status);
        item.append("`fc=" + failCount);
        String itemHost = host;
        if (itemHost.startsWith("http:")) {
            itemHost = itemHost.replace("http://", "").replace("/", "") + "`theme=h1";
        } else if (itemHost.startsWith("https:")) {
            itemHost = itemHost.replace("https://", "").replace("/", "") + "`theme=hs";
        }
        item.append("`host=" + itemHost);
        // timestamp is epoch milliseconds, formatted in the device's default time zone by a new
        // formatter on each call.
        item.append("`tm=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp));
        item.append("`ip=" + ip);
        String hitCacheState;
        if (hitCache) hitCacheState = "1";
        else hitCacheState = "0";
        item.append("`hc=" + hitCacheState);

        item.append("`rc=" + responseCode);
        item.append("`bc=" + bodyCount);
        item.append("`ft=" + fetchTime);
        item.append("`rs=" + responseSize);
        item.append("`ps=" + payloadSize);

        item.append("`sdk=" + "maso-v1.5.7");
        String retVal = item.toString();
        return retVal;
    }
}
