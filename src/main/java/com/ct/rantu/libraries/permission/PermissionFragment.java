/*
 * Fragment that runs a permission request and hands back a boolean result. onViewCreated reads the
 * permission list from its arguments and reports true at once when the list is absent or empty.
 * Otherwise it drives a PermissionHelper whose PermissionFragmentCallback sets the result bundle
 * and calls finishAfterResult. System permission results arrive through onRequestPermissionsResult
 * and are forwarded to that same helper.
 */
package com.ct.rantu.libraries.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.R;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

public class PermissionFragment extends SimpleFragment {
    PermissionHelper permissionHelper;
    public final int getLayoutId() {
        int i = R.layout.transparent_layout;
        return i;
    }
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public final void initView() {
    }
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getBundleArguments();
        String[] permissions = bundle.getStringArray(PermissionConfig.permissionsKey);
        if (permissions == null || permissions.length == 0) {
            Bundle result = new BundleBuilder().putBoolean(PermissionConfig.resultKey, true).bundle;
            setResultBundle(result);
            finishAfterResult();
            return;
        }
        // The helper is created once and kept, so a later forwarded result reaches the helper that
        // made the request.
        if (this.permissionHelper == null) {
            this.permissionHelper = new PermissionHelper(this, new PermissionFragmentCallback(this));
        }
        this.permissionHelper.requestPermissionsIfNeeded(permissions);
    }

    final void finishAfterResult() {
        // goBack runs first; posting FinishRunnable to the root view defers the result dispatch to
        // a later pass of the main loop, after navigation.
        goBack();
        ((ViewGroup) this.rootView).post(new FinishRunnable(this));
    }

    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (this.permissionHelper != null) {
            this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
