/*
 * Holds one decoded script request: its message name, its string arguments, callback id and caller
 * instance id, and whether the message is synchronous.
 */
package com.ct.rantu.platformadapter.weex.module.jsbridge;

import java.util.HashMap;

public final class JsRequest {
    public String instanceId;
    public String message;
    public HashMap<String, String> args;
    public int callbackId;
    public boolean handledByDefault = false;
    public boolean sync = false;
}
