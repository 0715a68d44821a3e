package org.android.agoo.control;

import android.content.Context;

import com.taobao.accs.utl.ALog;

import org.android.agoo.common.MsgDO;

/**
 * Stand-in for the Agoo SDK's report channel. There is no push server: a report is logged.
 */
public class NotifManager {

    Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void reportNotifyMessage(MsgDO msg, Object extraInfo) {
        ALog.i("NotifManager", "reportNotifyMessage", "msgIds", msg.msgIds, "source", msg.messageSource,
                "status", msg.status);
    }
}
