/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.common;

public enum WXErrorCode {
    WX_SUCCESS("0", "successful"),
    WX_ERR_JSBUNDLE_EMPTY("-2008", "bundle is empty or could not be read"),
    WX_ERR_INVOKE_NATIVE("-2001", "native method call failed"),
    WX_ERR_JS_EXECUTE("-2013", "JS error");

    private final String errorCode;
    private final String errorMsg;

    WXErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
