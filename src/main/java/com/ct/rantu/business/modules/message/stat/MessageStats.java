package com.ct.rantu.business.modules.message.stat;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;

import java.util.HashMap;

/**
 * 消息统计
 */
public final class MessageStats {

    /**
     * 收到消息推送时，上报统计
     *
     * @param pushType 消息类型
     * @param msgId    消息ID，可为空
     * @param statId   统计ID，可为空
     */
    public static void reportNotifyReceive(String pushType, String msgId, String statId) {

        HashMap<String, String> param = new HashMap<>();
        param.put("type", pushType);
        if (!TextUtils.isEmpty(statId)) {
            param.put("statId", statId);
        }

        AcLogEntry ev = AcLog.newEvent("msg_notifyreceive").setContent("message").putParams(param);
        if (!TextUtils.isEmpty(msgId)) {
            ev.setType("msgid").setItem(msgId);
        }
        ev.commit();
    }

    /**
     * 上报收消息错误
     *
     * @param errCode errCode
     * @param errMsg  errMsg
     */
    public static void reportReceiveError(int errCode, String errMsg) {
        HashMap<String, String> param = new HashMap<>();
        param.put("errCode", String.valueOf(errCode));
        param.put("errMsg", errMsg);
        AcLog.newEvent("p_msg_recv_err").setContent("message").putParams(param).commit();
    }

    /**
     * 上报本地消息标记
     *
     * @param source 数据源
     */
    public static void reportLocalMsgTag(int source) {
        AcLog.newEvent("loc_msg_tg").setContent("message").setType(String.valueOf(source)).commit();
    }

    /**
     * 上报本地消息标记失败
     *
     * @param source 数据源
     * @param reason 失败原因
     */
    public static void reportLocalMsgTagFail(int source, int reason) {
        AcLog.newEvent("loc_msg_tg_fail").setContent("message").setType(String.valueOf(source)).setItem(String.valueOf(reason)).commit();
    }

    /**
     * 上报本地消息标记创建
     *
     * @param source    数据源
     * @param msgType   作为 type 参数上报
     * @param localUniq 本地消息的唯一 ID
     */
    public static void reportLocalMsgCreated(int source, String msgType, String localUniq) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", msgType);
        AcLog.newEvent("loc_msg_tg_crt").setContent("message").setType(String.valueOf(source)).setItem(localUniq).putParams(param).commit();
    }

    /**
     * 上报本地消息已存在
     *
     * @param source     数据源
     * @param globalUniq 全局唯一 id
     */
    public static void reportLocalMsgHad(String source, String globalUniq) {
        AcLog.newEvent("loc_msg_tg_had").setContent("message").setType(source).setItem(globalUniq).commit();
    }
}
