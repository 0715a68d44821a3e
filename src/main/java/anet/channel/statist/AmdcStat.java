/*
 * Holds one monitoring record for the networkPrefer module at the amdc point. Callers fill most
 * dimensions; network type, network name and app version are taken from global helpers when the
 * object is constructed.
 */
package anet.channel.statist;

import anet.channel.AppRuntimeInfo;
import anet.channel.status.NetworkStatusHelper;

@Monitor(module = "networkPrefer", monitorPoint = "amdc")
public class AmdcStat extends BaseStat {

    @Dimension
    public String errorMsg;

    /**
     * 错误码
     */
    @Dimension
    public String errorCode;

    /**
     * 重试次数
     */
    @Dimension
    public int retryTimes;

    /**
     * host主机名
     */
    @Dimension
    public String host;

    @Dimension
    public String url;

    @Dimension
    public String connType;

    @Dimension
    public String networkType = NetworkStatusHelper.getStatus().toString();

    @Dimension
    public String networkName = NetworkStatusHelper.getNetworkName();

    @Dimension
    public String appVersion = AppRuntimeInfo.getAppVersion();

}
