/*
 * Proxies to the account API's QQAuthActivity, starting it and finishing itself at once.
 */
package com.ct.rantu.business.account;

import android.support.annotation.NonNull;

/**
 * QQ授权页
 */
public class QQAuthProxyActivity extends BaseAliasProxyActivity {

    @NonNull
    @Override
    final String getTargetClassName() {
        return "com.ct.rantu.account.api.QQAuthActivity";
    }
}
