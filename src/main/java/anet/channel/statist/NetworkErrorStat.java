/*
 * Describes one network error for the networkPrefer module at the NetworkError point. One
 * constructor takes only a code, a message and an origin. The other fixes the origin to "nw" and
 * copies host, address and connection details from a NetworkStat when one is given. In both, a
 * null message falls back to the text ErrorCodes gives for the code.
 */
package anet.channel.statist;

import anet.channel.util.ErrorCodes;

@Monitor(module = "networkPrefer", monitorPoint = "NetworkError")
public class NetworkErrorStat extends BaseStat {

    @Dimension
    public int errorCode;

    @Dimension
    public String errorMsg;

    @Dimension
    public String errorFrom;

    @Dimension
    public String exceptionInfo;

    @Dimension
    public String host;

    @Dimension
    public String ip;

    @Dimension
    public int port;

    @Dimension
    public boolean isSecure;

    @Dimension
    public boolean hasNetwork;

    @Dimension
    public String netStatus;

    @Dimension
    public String netType;

    @Dimension
    public boolean hasAddress;

    @Dimension
    public String connInfo;

    @Dimension
    public String bizId;

    public NetworkErrorStat() {

    }


    public NetworkErrorStat(int code, String msg, String errorFrom) {
        this.errorCode = code;
        this.errorMsg = msg == null ? ErrorCodes.getErrorMsg(code) : msg;
        this.errorFrom = errorFrom;
    }

    public NetworkErrorStat(int code, String msg, NetworkStat networkStat, Throwable e) {
        this.errorFrom = "nw";
        this.errorCode = code;
        this.errorMsg = msg == null ? ErrorCodes.getErrorMsg(code) : msg;
        // A null throwable leaves an empty string, not null, in the report.
        this.exceptionInfo = e != null ? e.toString() : "";
        // Without a NetworkStat, the address and network fields keep their defaults: null strings,
        // a zero port and false flags.
        if (networkStat != null) {
            host = networkStat.host;
            ip = networkStat.ip;
            port = networkStat.port;
            isSecure = networkStat.isAlive;
            hasNetwork = networkStat.hasNetwork;
            netStatus = String.valueOf(networkStat.netStatus);
            netType = networkStat.netType;
            hasAddress = networkStat.hasAddress;
            connInfo = String.valueOf(networkStat.connInfo);
            bizId = networkStat.bizId;
        }
    }
}
