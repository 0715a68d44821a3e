/*
 * Collects the facts of one network request for the networkPrefer module at the network point. The
 * constructor samples the current network name and subtype. Callers then fill the address through
 * setAddress, the connection through setConnectionInfo, and the timing measures directly. Every
 * field is volatile, so a write from one thread is visible to a thread that reads the record
 * later.
 */
package anet.channel.statist;

import anet.channel.entity.ConnType;
import anet.channel.status.NetworkStatusHelper;

@Monitor(module = "networkPrefer", monitorPoint = "network")
public class NetworkStat extends BaseStat {

    @Dimension
    public volatile String host;

    @Dimension
    public volatile boolean hasNetwork;

    @Dimension
    public volatile boolean isAlive;

    @Dimension
    public volatile boolean isFallback;

    @Dimension
    public volatile String ip;

    @Dimension
    public volatile int port;

    @Dimension
    public volatile int retryTimes;

    @Dimension
    public volatile String bizId;

    public volatile String url;

    @Dimension
    public volatile String netStatus = "";

    @Dimension
    public volatile String netType = "";

    @Dimension
    public volatile boolean hasAddress = false;

    @Dimension
    public volatile int statusCode = 0;

    @Dimension
    public volatile String msg = "";

    @Dimension
    public volatile String connInfo;

    /**
     * Only this measure declares a max, 60000; the other measures give none.
     */
    @Measure(max = 60000)
    public volatile long totalTime = 0;

    public volatile long startTime = 0;

    @Measure
    public volatile long requestTime = 0;

    @Measure
    public volatile long dnsTime = 0;

    @Measure
    public volatile long connectTime = 0;

    @Measure
    public volatile long tlsTime = 0;

    @Measure
    public volatile long sendTime = 0;

    @Measure
    public volatile long recvTime = 0;

    @Measure
    public volatile long waitTime = 0;

    @Measure
    public volatile long firstDataTime = 0;

    @Measure
    public volatile long retryDelay = 0;

    @Deprecated
    public volatile long legacyTime = 0;

    public NetworkStat(String host, String bizId) {
        this.host = host;
        this.netStatus = NetworkStatusHelper.getNetworkName();
        // Network presence is inferred from the name: an empty network name counts as no network.
        this.hasNetwork = !this.netStatus.isEmpty();
        this.netType = NetworkStatusHelper.getNetworkSubType();
        this.bizId = bizId;
    }

    public final void setConnectionInfo(ConnType connectionInfo) {
        this.isAlive = connectionInfo.isSecure();
        this.connInfo = connectionInfo.toString();
    }

    public final void setAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
        // hasAddress turns true only when both a non-null ip and a nonzero port are given. A later
        // call with a missing part does not reset it to false.
        if (ip != null && port != 0) {
            this.hasAddress = true;
        }
    }
}
