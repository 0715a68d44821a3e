/*
 * Result callback tied to a PermissionLauncherTask that reaches the task's interceptor and
 * dispatches its pending request when the result bundle holds true under
 * PermissionConfig.resultKey.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.libraries.permission.PermissionConfig;

class PermissionTaskResultListener extends IResultListener {
    final PermissionLauncherTask launcherTask;

    PermissionTaskResultListener(PermissionLauncherTask launcherTask) {
        this.launcherTask = launcherTask;
    }

    @Override
    public final void onResult(Bundle bundle) {
        // The bundle is read directly, so it must be non-null; a missing key reads as false.
        if (bundle.getBoolean(PermissionConfig.resultKey, false)) {
            this.launcherTask.interceptor.dispatchPendingRequest();
        }
    }
}
