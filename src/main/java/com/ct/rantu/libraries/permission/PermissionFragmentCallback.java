/*
 * Turns PermissionHelper outcomes into PermissionFragment results. Success stores true and cancel
 * stores false under resultKey, and each then finishes through finishAfterResult. The
 * manual-settings case only calls goBack, with no result set.
 */
package com.ct.rantu.libraries.permission;

import android.os.Bundle;

import cn.brivovia.genericframework.tools.BundleBuilder;

import com.norrirel.uikit.widget.toast.NGToast;

final class PermissionFragmentCallback implements PermissionHelper.PermissionRequestCallback {
    final PermissionFragment fragment;

    PermissionFragmentCallback(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPermissionRequestSuccess(String[] permissions) {
        // Without a result listener no result is set and the fragment is not finished here.
        if (this.fragment.resultListener != null) {
            Bundle result = new BundleBuilder().putBoolean(PermissionConfig.resultKey, true).bundle;
            this.fragment.setResultBundle(result);
            this.fragment.finishAfterResult();
        }
    }

    public final void onPermissionRequestCanceled(String[] permissions) {
        // The toast is shown whether or not a listener exists; only the result and finish steps
        // need one.
        NGToast.makeToast(this.fragment.getContext(), "没法获取权限，该功能无法使用", 0).show();
        if (this.fragment.resultListener != null) {
            Bundle result = new BundleBuilder().putBoolean(PermissionConfig.resultKey, false).bundle;
            this.fragment.setResultBundle(result);
            this.fragment.finishAfterResult();
        }
    }

    public final void onWaitingForUserManualConfig() {
        this.fragment.goBack();
    }
}
