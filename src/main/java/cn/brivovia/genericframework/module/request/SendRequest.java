/*
 * A synchronous request to a named target with arguments and a result listener. It sets async to
 * false explicitly, and its target is the given name.
 */
package cn.brivovia.genericframework.module.request;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

public final class SendRequest extends Request {
    public String target;
    public Bundle args;
    public IResultListener listener;

    public SendRequest(String name, Bundle args, IResultListener listener) {
        super();
        this.target = name;
        this.args = args;
        this.listener = listener;
        this.async = false;
    }

    @Override
    public final String getTarget() {
        return target;
    }
}
