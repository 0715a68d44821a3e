package anet.channel.statist;

/**
 * 统计记录
 *
 */
public final class StatRecord {

    /**
     * 模块名称
     */
    public String module;

    /**
     * 成功时记录的值
     */
    public String successValue;

    /**
     * 错误码
     */
    public String errorCode;

    /**
     * 错误信息
     */
    public String errorMsg;

    /**
     * 测量点名称
     */
    public String measureName;

    /**
     * 是否成功
     */
    public boolean isSuccess;
}
