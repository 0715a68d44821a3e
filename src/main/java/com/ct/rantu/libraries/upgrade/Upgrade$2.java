package com.ct.rantu.libraries.upgrade;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;

/**
 * 请求权限结果
 */
final class Upgrade$2 extends IResultListener {
    final UpgradeResponse.ResponseData responseData;
    final int pkgType;

    Upgrade$2(UpgradeResponse.ResponseData responseData, int i) {
        this.responseData = responseData;
        this.pkgType = i;
    }

    @Override // cn.brivovia.genericframework.basic.IResultListener
    public final void onResult(Bundle bundle) {
        // The download restarts only when every entry is 0 (PERMISSION_GRANTED); a missing or
        // empty result array is treated as refused.
        int[] intArray = bundle.getIntArray("key_grant_results");
        if (intArray != null && intArray.length != 0) {
            boolean z = true;
            for (int i : intArray) {
                if (i != 0) {
                    z = false;
                }
            }
            if (z) {
                // Uses the activity that is current when the result arrives.
                UpgradeHelper.startUpgradeDownload(Framework.getInstance().getEnvironment().getCurrentActivity(), this.responseData, this.pkgType);
            }
        }
    }
}
