/*
 * Handles the permission result sent for an upgrade. On msg_permission_for_upgrade, it reads the
 * grant results from the bundle. If every result is 0 and an upgrade is waiting in
 * UpgradeHelper.pendingUpgrade, it starts that upgrade on the current activity and clears it.
 */
package com.ct.rantu.libraries.upgrade;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;

@RegisterMessages(
        messages = "msg_permission_for_upgrade"
)
public class UpgradeController extends BaseController {

    @Override
    public final void handleMessage(String msg, Bundle bundle, IResultListener listener) {
        if ("msg_permission_for_upgrade".equals(msg)) {
            boolean success = false;
            int[] grantResults = bundle.getIntArray("key_grant_results");
            // A missing or empty array counts as failure. Otherwise, one nonzero entry is enough
            // to fail: {0, -1} gives false.
            if (grantResults != null && grantResults.length != 0) {
                success = true;
                int[] grantResults2 = grantResults;
                int length = grantResults2.length;
                for (int i = 0; i < length; i++) {
                    if (grantResults2[i] != 0) {
                        success = false;
                    }
                }
            }
            if (success && UpgradeHelper.pendingUpgrade != null) {
                UpgradeHelper.startUpgrade(FrameworkFacade.getInstance().getEnvironment().getCurrentActivity(), UpgradeHelper.pendingUpgrade.info, UpgradeHelper.pendingUpgrade.options);
                // Cleared after starting so that a later grant message cannot start the same
                // upgrade again.
                UpgradeHelper.pendingUpgrade = null;
            }
        }
    }
}
