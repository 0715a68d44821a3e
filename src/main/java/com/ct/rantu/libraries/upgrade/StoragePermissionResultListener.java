/*
 * Receives the framework's reply to the storage permission request sent by
 * UpgradeHelper.startUpgradeDownload. If permission was granted, it calls that method again with
 * the response data and package type captured when the request was made, so the interrupted
 * download resumes.
 */
package com.ct.rantu.libraries.upgrade;

import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;

/**
 * 请求权限结果
 */
final class StoragePermissionResultListener extends IResultListener {
    final UpgradeResponse.ResponseData responseData;
    final int pkgType;

    StoragePermissionResultListener(UpgradeResponse.ResponseData responseData, int pkgType) {
        this.responseData = responseData;
        this.pkgType = pkgType;
    }

    @Override // cn.brivovia.genericframework.basic.IResultListener
    public final void onResult(Bundle bundle) {
        // The download restarts only when every entry is PERMISSION_GRANTED; a missing or
        // empty result array is treated as refused.
        int[] grantResults = bundle.getIntArray("key_grant_results");
        if (grantResults != null && grantResults.length != 0) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                // The activity is the framework's current activity at the moment the result
                // arrives, not one stored with the request. If it is null, startUpgradeDownload
                // does nothing.
                UpgradeHelper.startUpgradeDownload(Framework.getInstance().getEnvironment().getCurrentActivity(), this.responseData, this.pkgType);
            }
        }
    }
}
