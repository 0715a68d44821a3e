/*
 * Push message model. The constructor builds the non-null StatInfo from its five statistics
 * values, while the message, task and source ids stay null until they are assigned.
 */
package com.ct.rantu.libraries.agoo.model;

import android.support.annotation.NonNull;

/**
 * agoo 消息格式
 */
public final class AgooMessage {

    /** stat info */
    @NonNull
    public StatInfo stat;

    /** 消息id */
    public String msgId;
    /** 任务id */
    public String taskId;
    /** 消息来源 */
    public String msgSource;

    public AgooMessage(String module, String bizType, String data, String statId, String extra) {
        this.stat = new StatInfo(module, bizType, data, statId, extra);
    }
}
