/*
 * Keeps the settings fragment it was built with and changes its "logout" item only on success.
 */
package com.ct.rantu.business.settings.fragment;

import com.ct.rantu.business.modules.account.model.LoginInfo;
import com.ct.rantu.business.modules.account.RTLogin;

/**
 * 登录成功后显示“退出”按钮
 */
final class LoginCallback implements RTLogin.ILoginCallback {
    final MainSettingFragment fragment;

    LoginCallback(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onLoginSuccess(LoginInfo info) {
        fragment.setItemVisible("logout", true);
    }

    /**
     * Failure does nothing, so the item keeps whatever visibility it already had.
     */
    @Override
    public final void onLoginFailed(String errorCode, int errorCodeInt) {
    }
}
