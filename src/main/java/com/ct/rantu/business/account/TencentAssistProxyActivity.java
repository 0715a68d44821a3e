/*
 * Proxies to the account API's TencentAssistActivity for a result; this route applies only at
 * onCreate, since onNewIntent uses plain mode.
 */
package com.ct.rantu.business.account;

import android.support.annotation.NonNull;

/**
 * TencentAssist代理页，以startActivityForResult方式启动目标页
 */
public class TencentAssistProxyActivity extends BaseAliasProxyActivity {

    @NonNull
    @Override
    final String getTargetClassName() {
        return "com.ct.rantu.account.api.TencentAssistActivity";
    }

    @Override
    protected final void route() {
        launchTarget(true);
    }

}
