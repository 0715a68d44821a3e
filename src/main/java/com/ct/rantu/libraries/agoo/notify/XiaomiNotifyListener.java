/*
 * Notify listener that reads a MiPushMessage from the "key_message" extra and returns its content,
 * with "xiaomi" as the message source.
 */
package com.ct.rantu.libraries.agoo.notify;

import android.content.Intent;

import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

public final class XiaomiNotifyListener implements BaseNotifyClickActivity.INotifyListener {
    XiaomiNotifyListener() {

    }

    @Override
    public final String parseMsgFromIntent(Intent intent) {
        String body = null;
        // Any failure here, such as a missing extra or a value that is not a MiPushMessage, is
        // swallowed and yields null, so parseIntent moves on to the next listener.
        try {
            Serializable value = intent.getSerializableExtra("key_message");
            body = ((MiPushMessage) value).getContent();
        } catch (Exception e) {
        }
        ALog.i("accs.MiPushRegistar", "xiaomi parseMsgFromIntent: " + body);
        return body;
    }

    @Override
    public final String getMsgSource() {
        return "xiaomi";
    }

    @Override
    public final String toString() {
        return "INotifyListener: " + getMsgSource();
    }
}
