/*
 * Broadcast receiver that, on a user-present broadcast and only when the dynamic config flag
 * open_game_install_remind is true, sends the install-remind message, which LocalMessageController
 * turns into task 2.
 */
package com.ct.rantu.business.modules.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.brivovia.genericframework.basic.Framework;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

public class LocalMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (StatLog.DEBUG) {
            new StringBuilder("onReceive: ").append(intent.getAction());
        }
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && DynamicConfigCenter.getInstance().getBoolean("open_game_install_remind")) {
            Framework.getInstance().getEnvironment().sendMessage("msg_mc_game_install_remind");
        }
    }
}
