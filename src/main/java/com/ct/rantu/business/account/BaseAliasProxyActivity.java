/*
 * Forwards each launch to a target activity named by the subclass, copying the incoming intent and
 * sending a synchronous account-init message first. In plain mode the proxy finishes at once; in
 * for-result mode it waits and relays the result to its own caller.
 */
package com.ct.rantu.business.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;

/**
 * Alias Proxy Activity.
 */
public abstract class BaseAliasProxyActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route();
    }

    protected void route() {
        launchTarget(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first, so the target gets this intent's extras and data, not the first intent's.
        setIntent(intent);
        launchTarget(false);
    }

    final void launchTarget(boolean startForResult) {
        String targetClassName = getTargetClassName();
        if (!TextUtils.isEmpty(targetClassName)) {
            // 通知账号模块初始化
            Framework.getInstance().getEnvironment().sendMessageSync("msg_account_init");

            // Copying the current intent keeps its action, extras and data; only the component is
            // replaced by the target class.
            Intent intent = new Intent(getIntent());
            intent.setClassName(this, targetClassName);
            if (startForResult) {
                startActivityForResult(intent, 12345);
            } else {
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12345 is relayed; other results leave the proxy open.
        if (requestCode == 12345) {
            setResult(resultCode, data);
            finish();
        }
    }

    @NonNull
    abstract String getTargetClassName();
}
