/*
 * Takes a broadcast carrying a patch path under HotpatchStats.hotpatchPathKey and passes non-empty
 * paths to CroperPatchService.
 */
package cn.brivovia.hotpatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收外部的合包请求
 */
public class HotpatchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action text here equals hotpatchAction's initial value; other actions are ignored.
        if ("cn.brivovia.gamemanager.hotpatch.action".equals(action)) {
            String path = intent.getStringExtra(HotpatchStats.hotpatchPathKey);
            if (path != null && path.length() > 0) {
                CroperPatchService.startPatch(context, path);
            }
        }
    }
}
