package org.android.agoo.huawei;

import android.content.Intent;

import com.taobao.agoo.BaseNotifyClickActivity;

/**
 * Stand-in for the Agoo SDK's Huawei click parser: the message is the click intent's "extras"
 * string.
 */
public class HuaweiMsgParseImpl implements BaseNotifyClickActivity.INotifyListener {

    @Override
    public String parseMsgFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra("extras");
    }

    @Override
    public String getMsgSource() {
        return "huawei";
    }
}
