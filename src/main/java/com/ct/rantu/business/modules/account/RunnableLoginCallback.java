/*
 * Adapts a pair of Runnables to ILoginCallback for RTLogin.runIfLoggedIn. Success runs
 * successAction, which must be non-null. Failure runs failureAction only when it is non-null and
 * ignores the error details.
 */
package com.ct.rantu.business.modules.account;

import com.ct.rantu.business.modules.account.model.LoginInfo;

final class RunnableLoginCallback implements RTLogin.ILoginCallback {

    final Runnable successAction;
    final Runnable failureAction;

    RunnableLoginCallback(Runnable successAction, Runnable failureAction) {
        this.successAction = successAction;
        this.failureAction = failureAction;
    }

    @Override
    public void onLoginSuccess(LoginInfo info) {
        successAction.run();
    }

    @Override
    public void onLoginFailed(String errorCode, int errorCodeInt) {
        if (null != failureAction) {
            failureAction.run();
        }
    }
}
