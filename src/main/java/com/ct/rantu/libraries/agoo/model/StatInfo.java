/*
 * Plain holder for the five statistics strings of a push message. Its only constructor fills them
 * in order, and they are read through public fields; none is checked, so any of them may be null.
 */
package com.ct.rantu.libraries.agoo.model;

/**
 * 统计信息
 */
public final class StatInfo {

    /** 功能模块 */
    public String module;
    /** 业务类型 */
    public String bizType;
    /** 统计数据 */
    public String data;
    /** 唯一id，用于统计消息 */
    public String statId;
    /** 额外参数 */
    public String extra;

    public StatInfo(String module, String bizType, String data, String statId, String extra) {
        this.module = module;
        this.bizType = bizType;
        this.data = data;
        this.statId = statId;
        this.extra = extra;
    }
}
