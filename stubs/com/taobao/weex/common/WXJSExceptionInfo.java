/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.common;

public class WXJSExceptionInfo {
    private final String instanceId;
    private final String errCode;
    private final String exception;

    public WXJSExceptionInfo(String instanceId, String errCode, String exception) {
        this.instanceId = instanceId;
        this.errCode = errCode;
        this.exception = exception;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getException() {
        return exception;
    }
}
