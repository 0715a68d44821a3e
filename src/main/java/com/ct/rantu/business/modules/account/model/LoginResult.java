/*
 * Holds one login outcome as emitted by LoginOnSubscribe; loginInfo is set only on success.
 */
package com.ct.rantu.business.modules.account.model;

public final class LoginResult {
    /**
     * 是否成功
     */
    public boolean success;
    /**
     * 失败的错误码, 成功时为0
     */
    public int code;
    /**
     * 失败的错误信息，成功时为空
     */
    public String msg;
    /**
     * 返回的登录信息
     */
    public LoginInfo loginInfo;
}
