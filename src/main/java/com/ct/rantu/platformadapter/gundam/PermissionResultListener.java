/*
 * Result callback that tells its LoginPermissionInterceptor to dispatch the pending request only
 * when the bundle is non-null and holds true under PermissionConfig.resultKey; a null bundle, a
 * missing key or false does nothing.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.libraries.permission.PermissionConfig;

class PermissionResultListener extends IResultListener {
    final LoginPermissionInterceptor interceptor;

    PermissionResultListener(LoginPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onResult(Bundle bundle) {
        if (bundle != null && bundle.getBoolean(PermissionConfig.resultKey, false)) {
            this.interceptor.dispatchPendingRequest();
        }
    }
}
