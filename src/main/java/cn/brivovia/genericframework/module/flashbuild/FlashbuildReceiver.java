/*
 * Reads the module id from the flashbuild_key_moduleid extra and runs the flash build on a new
 * thread, so onReceive returns at once; a null intent throws IllegalArgumentException.
 */
package cn.brivovia.genericframework.module.flashbuild;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收闪修复请求，并在后台线程中对指定模块执行闪修复
 */
public class FlashbuildReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            throw new IllegalArgumentException("FlashbuildReceiver receive null data");
        } else {
            String moduleId = intent.getStringExtra("flashbuild_key_moduleid");
            new Thread(new FlashbuildTask(this, context, moduleId)).start();
        }
    }

}
