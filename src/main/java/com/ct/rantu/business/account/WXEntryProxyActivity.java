/*
 * Proxies to the account API's WXEntryActivity, starting it and then finishing itself at once.
 */
package com.ct.rantu.business.account;

import android.support.annotation.NonNull;

/**
 * 微信授权页
 */
public class WXEntryProxyActivity extends BaseAliasProxyActivity {

    @NonNull
    @Override
    final String getTargetClassName() {
        return "com.ct.rantu.account.api.WXEntryActivity";
    }

}
