/*
 * Runnable that opens the permission fragment with the tagged arguments and, once that fragment
 * returns a result, releases the interceptor's held request. LoginPermissionInterceptor hands it
 * to RTLogin so the permission step follows login.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.libraries.permission.PermissionConfig;

/**
 * 权限判断的桥接{@link Runnable}
 */
final class PermissionLauncherTask implements Runnable {

    final LoginPermissionInterceptor interceptor;
    /**
     * Arguments for the permission fragment; may be null if no bundle carried the permission flag.
     */
    final Bundle bundle;

    PermissionLauncherTask(LoginPermissionInterceptor interceptor, Bundle bundle) {
        this.interceptor = interceptor;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        Framework.getInstance().getEnvironment().startFragmentForResultNoIntercept(
                PermissionConfig.permissionFragmentClassName,
                bundle,
                new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        // Whatever result comes back, the held request is dispatched; the bundle
                        // is ignored.
                        interceptor.dispatchPendingRequest();
                    }
                },
                false,
                3);
    }


}
