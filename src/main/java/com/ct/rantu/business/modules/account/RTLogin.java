/*
 * Turns the account module's framework messages into static calls. Login and logout send
 * asynchronous messages and map the reply Bundle onto callback methods. isLoggedIn, getLoginInfo
 * and getAst query synchronously instead. loginObservable wraps the same login in
 * LoginOnSubscribe. runIfLoggedIn uses isLoggedIn first and falls back to login with a
 * RunnableLoginCallback, so the action runs only after a successful login.
 */
package com.ct.rantu.business.modules.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.modules.account.model.LoginInfo;
import com.ct.rantu.business.modules.account.model.LoginResult;

import rx.Observable;

public final class RTLogin {
    /**
     * 执行登录动作
     *
     * @param callback 登录后的回调
     */
    public static void login(final ILoginCallback callback) {
        // The login message carries no arguments.
        Bundle bundle = null;
        Framework env = Framework.getInstance();
        // 发送登录消息,把回调函数放在参数里面传给账号模块
        env.getEnvironment().sendMessageForResult("msg_account_login", bundle, new IResultListener() {
            @Override
            public void onResult(Bundle resultData) {
                // 0-failed 1-success
                int result = resultData.getInt("result");
                // With no callback the reply is read and then dropped.
                if (callback == null) {
                    return;
                }

                // Result codes: 1 means success and builds a LoginInfo; 0 passes the module's
                // error message and code. -1 becomes code -106 with a null message, matching
                // LoginOnSubscribe. Any other value reports code 0 with a null message.
                switch (result) {
                    case 1:
                        if (callback != null) {
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.ucid = resultData.getLong("ucid");
                            loginInfo.serviceTicket = resultData.getString("serviceTicket");
                            loginInfo.clusterCode = resultData.getString("clusterCode");
                            loginInfo.newAccount = resultData.getBoolean("isNewAccount");
                            // A missing or null "accountType" falls back to "unknown".
                            loginInfo.accountType = resultData.getString("accountType", "unknown");
                            callback.onLoginSuccess(loginInfo);
                        }
                        break;
                    case 0:
                        String errorMessage = resultData.getString("errorMessage");
                        int errorCodeInt = resultData.getInt("errorCode");
                        callback.onLoginFailed(errorMessage, errorCodeInt);
                        break;
                    case -1:
                        callback.onLoginFailed(null, -106);
                        break;
                    default:
                        callback.onLoginFailed(null, 0);
                }
            }
        });
    }

    /**
     * 登录 Observable
     *
     * @return 登录结果
     */
    public static Observable<LoginResult> loginObservable() {
        LoginOnSubscribe subscribe = new LoginOnSubscribe();
        return Observable.create(subscribe);
    }

    /**
     * 登陆后运行Runnable。
     * 如果用户已登陆，立即运行Runnable；否则，提示用户登陆。如果用户拒绝登陆，runnable将不会执行。
     *
     * @param runnable 需要执行的Runnable
     * @param failAction 登录失败的动作
     */
    public static void runIfLoggedIn(final Runnable runnable, final Runnable failAction) {
        // Each check sends a synchronous message. When not logged in, runnable runs only after a
        // successful login. failAction may be null, because RunnableLoginCallback skips it then.
        // runnable must be non-null on both paths.
        if (!isLoggedIn()) {
            RTLogin.login(new RunnableLoginCallback(runnable, failAction));
        } else {
            runnable.run();
        }
    }

    /**
     * 退出登录
     */
    public static void logout(final ILogoutCallback callback) {
        // The logout message carries no arguments.
        Bundle bundle = null;
        Framework env = Framework.getInstance();
        // 发送退出登录消息,把回调函数放在参数里面传给账号模块
        env.getEnvironment().sendMessageForResult("msg_account_logout", bundle, new IResultListener() {
            @Override
            public void onResult(Bundle resultData) {
                if (callback != null) {
                    // A null reply counts as failure, reported with a null message and code -101.
                    boolean success = resultData != null ? resultData.getBoolean("result") : false;
                    if (success) {
                        callback.onLogoutSuccess();
                    } else {
                        String errorMessage = resultData != null ? resultData.getString("errorMessage") : null;
                        int errorCodeInt = resultData != null ? resultData.getInt("errorCode") : -101;
                        callback.onLogoutFailed(errorMessage, errorCodeInt);
                    }

                }
            }
        });
    }

    /**
     * 判断是否已登录
     */
    public static boolean isLoggedIn() {
        Bundle result = Framework.getInstance().getEnvironment().sendMessageSync("msg_account_is_login");
        // A null reply is replaced by an empty Bundle, so getBoolean returns false and the user is
        // treated as logged out.
        result = result != null ? result : Bundle.EMPTY;
        return result.getBoolean("result");
    }

    /**
     * 获取当前登录信息
     *
     * @return null或者登录信息
     */
    @Nullable
    public static LoginInfo getLoginInfo() {
        Bundle result = Framework.getInstance().getEnvironment().sendMessageSync("msg_account_get_login_info");
        String serviceTicket = result != null ? result.getString("serviceTicket") : null;
        LoginInfo info = null;
        // A LoginInfo is built only when the reply exists and holds a non-empty serviceTicket.
        // Otherwise null is returned, so callers must check.
        if (!TextUtils.isEmpty(serviceTicket)) {
            info = new LoginInfo();
            info.ucid = result.getLong("ucid");
            info.serviceTicket = result.getString("serviceTicket");
            info.clusterCode = result.getString("clusterCode");
            info.newAccount = result.getBoolean("isNewAccount");
            info.accountType = result.getString("accountType", "unknown");
        }
        return info;
    }

    /**
     * 获取当前用户的账号ID
     * 如果未登录返回零
     *
     * @return 用户ID
     */
    public static long getUcid() {
        // Sends the get-login-info message again on every call, and yields 0 when no login info
        // exists.
        LoginInfo info = getLoginInfo();
        return info != null ? info.ucid : 0;
    }

    /**
     * 获取安全令牌
     *
     * @return 安全令牌
     */
    public static String getAst() {
        Bundle result = Framework.getInstance().getEnvironment().sendMessageSync("msg_login_get_ast");
        // Null when the module gives no reply or no "ast" value.
        return result != null ? result.getString("ast") : null;
    }

    /**
     * 登录后的结果回调
     */
    public interface ILoginCallback {

        /**
         * 登录成功
         *
         * @param info 登录信息
         */
        void onLoginSuccess(LoginInfo info);

        /**
         * 登录失败
         */
        void onLoginFailed(String errorMessage, int errorCodeInt);
    }

    /**
     * Receives the logout outcome. On failure the message may be null, and a missing reply arrives
     * as code -101.
     */
    public interface ILogoutCallback {
        void onLogoutSuccess();

        void onLogoutFailed(String error, int errorCodeInt);
    }


}
