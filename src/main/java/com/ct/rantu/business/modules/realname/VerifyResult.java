package com.ct.rantu.business.modules.realname;

/**
 * Real name verify result.
 */
public final class VerifyResult {

    /**
     * Defaults to true, so a result whose flag is never set reads as a success.
     */
    public boolean isSuccess = true;

    public int errorCode;
    public String message;
}
