/*
 * Receives WeChat callback intents, both at launch and when one is delivered again. It forwards
 * each intent as a framework message and then closes itself right away.
 */
package com.ct.rantu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理结果
        dispatchIntent(getIntent());
        // 完成当前的Activity
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent rather than the launch one.
        setIntent(intent);
        // 处理结果
        dispatchIntent(intent);
        // 完成当前的Activity
        finish();
    }

    private static void dispatchIntent(Intent intent) {
        // 分发结果
        Bundle bundle = new Bundle();
        // The intent travels inside the bundle under the intentData key, so the receiving side
        // must read that key.
        bundle.putParcelable("intentData", intent);
        Framework.getInstance().getEnvironment().sendMessage("msg_we_chat_handle_intent", bundle);
    }
}
