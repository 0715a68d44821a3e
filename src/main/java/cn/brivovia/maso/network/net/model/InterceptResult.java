/*
 * A plain holder of a business type, a result code and a message, with no logic.
 */
package cn.brivovia.maso.network.net.model;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef
public class InterceptResult {
    public int bizType;
    public int code;
    public String msg;
}
