/*
 * Runs one login through the framework's "msg_account_login" message each time an Observable built
 * on it is subscribed. The reply Bundle becomes a single LoginResult, which is emitted before the
 * stream completes.
 */
package com.ct.rantu.business.modules.account;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.modules.account.model.LoginInfo;
import com.ct.rantu.business.modules.account.model.LoginResult;

import rx.Observable;
import rx.Subscriber;

final class LoginOnSubscribe implements Observable.OnSubscribe<LoginResult> {

    /**
     * Stays null, so the login message is sent with no arguments.
     */
    final Bundle extras = null;

    @Override
    public void call(final Subscriber<? super LoginResult> subscriber) {
        Framework env = Framework.getInstance();
        // 发送登录消息,把回调函数放在参数里面传给账号模块
        env.getEnvironment().sendMessageForResult("msg_account_login", extras, new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                // 0-failed 1-success
                LoginResult result = new LoginResult();
                // A "result" of 1 fills loginInfo and a "result" of 0 copies the error fields. A
                // "result" of -1 becomes code -106. Any other value emits the defaults: success
                // false, code 0, msg null, no loginInfo.
                switch (bundle.getInt("result")) {
                    case 1:
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.ucid = bundle.getLong("ucid");
                        loginInfo.serviceTicket = bundle.getString("serviceTicket");
                        loginInfo.clusterCode = bundle.getString("clusterCode");
                        loginInfo.newAccount = bundle.getBoolean("isNewAccount");
                        // A missing or null "accountType" falls back to "unknown".
                        loginInfo.accountType = bundle.getString("accountType", "unknown");
                        result.success = true;
                        result.loginInfo = loginInfo;
                        break;
                    case 0:
                        String errorMsg = bundle.getString("errorMessage");
                        int errorCode = bundle.getInt("errorCode");
                        result.success = false;
                        result.code = errorCode;
                        // A null or empty error message becomes "", so subscribers never see a
                        // null msg on this path.
                        result.msg = TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
                        break;
                    case -1:
                        result.success = false;
                        result.code = -106;
                        break;
                }

                // Exactly one item precedes completion, so operators such as first() or toBlocking
                // get a value on every path. No error is signalled.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }
}
