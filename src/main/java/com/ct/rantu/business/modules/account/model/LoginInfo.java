package com.ct.rantu.business.modules.account.model;

/**
 * 登录信息
 */
public final class LoginInfo {

    /**
     * 用户UCID
     */
    public long ucid = 0;

    /**
     * 登录返回的服务ticket
     */
    public String serviceTicket;

    /**
     * 中心集群码，用来标识用户属于哪个集群
     */
    public String clusterCode;

    /**
     * 是否新注册用户
     */
    public boolean newAccount;
    // 账号类型
    public String accountType;

}
