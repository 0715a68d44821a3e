/*
 * Records one connection session for the networkPrefer module at the session point, seeded from a
 * ConnectionInfo. shouldCommit decides whether the record is reported and lets it through at most
 * once per instance. buildStat turns the record into a StatRecord for the connect_succ_rate
 * measure.
 */
package anet.channel.statist;

import anet.channel.entity.ConnectionInfo;
import anet.channel.util.ALog;

@Monitor(module = "networkPrefer", monitorPoint = "session")
public class SessionStat extends BaseStat {

    /**
     * 是否UI上下文
     */
    @Dimension
    public boolean isForeground;

    /**
     * errorFlag starts at 1 while its annotation declares a constant value of 0; successCount
     * pairs 1 with a constant of 1.
     */
    @Measure(constantValue = 0)
    public long errorFlag = 1;

    /**
     * 错误码
     */
    @Dimension
    public long errorCodeValue;

    @Dimension
    public String lastErrorInfo;

    /**
     * host主机名
     */
    @Dimension
    public String host;

    @Dimension
    public String ip;

    @Dimension
    public int port;

    @Measure
    public long heartbeat;

    /**
     * 重试次数
     */
    @Dimension
    public long retryCountTotal;

    @Dimension
    public String connType;

    /**
     * 连接时长
     */
    @Measure(max = 15000)
    public long tcpTime;

    @Measure(max = 15000)
    public long dnsTime;

    @Measure(max = 15000)
    public long handshakeTime;

    @Measure(max = 15000)
    public long totalTime;

    @Measure(constantValue = 1)
    public long successCount = 1;

    @Measure(max = 86400)
    public long maxWaitTime = 0;


    @Measure
    public long sendTime;

    @Measure
    public long recvTime;

    @Measure
    public int retryCount;

    @Measure
    public long idleTime;

    @Measure
    public long lastPingTime;

    @Measure
    public long pingTime;

    @Dimension
    public String connectResult;

    @Dimension
    public String netType;

    @Dimension
    public long connectTime;


    @Dimension
    public int failCount;

    @Dimension
    public String isSuccessCommit = "false";


    /**
     * Static, so it is shared by all sessions; shouldCommit compares each session's
     * retryCountTotal against it.
     */
    public static int maxRetryTime;
    public boolean committed = false;

    public SessionStat(ConnectionInfo connection) {
        this.host = connection.host;
        this.ip = connection.getIp();
        this.port = connection.getPort();
        this.heartbeat = connection.getHeartbeat();
        this.retryCountTotal = 0;
        this.connType = connection.getConnType() + "";
    }

    @Override
    public final boolean shouldCommit() {

        // With failCount 0, the record is dropped unless retryCountTotal equals maxRetryTime and
        // the error code is neither -2613 nor -2601. For example, retryCountTotal 3, maxRetryTime
        // 3 and error -1 passes, while error -2601 is dropped. Any nonzero failCount skips this
        // check.
        if (failCount == 0 && (retryCountTotal != maxRetryTime || errorCodeValue == -2613 || errorCodeValue == -2601)) {
            if (ALog.isPrintLog(1)) {
                ALog.debug("SessionStat no need commit", null, "retry:", retryCountTotal, "maxRetryTime", maxRetryTime, "errorCode", errorCodeValue);
            }
            return false;
        }
        if (committed) {
            return false;
        }
        // Setting the flag before returning true makes every later call on the same instance
        // return false.
        committed = true;
        return true;
    }

    public final StatRecord buildStat() {
        StatRecord statRecord = new StatRecord();
        statRecord.module = "networkPrefer";
        statRecord.measureName = "connect_succ_rate";
        // isSuccess follows failCount being nonzero, and only the matching field, successValue or
        // errorCode, is filled.
        statRecord.isSuccess = failCount != 0;

        if (statRecord.isSuccess) {
            statRecord.successValue = this.connectResult;
        } else {
            statRecord.errorCode = String.valueOf(this.errorCodeValue);
        }
        return statRecord;
    }
}
