/*
 * An asynchronous request to launch a named target with an argument bundle and a result listener;
 * its target string is the given name.
 */
package cn.brivovia.genericframework.module.request;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

public final class LaunchRequest extends Request {
    public String target;
    public Bundle args;
    public IResultListener listener;

    public LaunchRequest(String name, Bundle args, IResultListener listener) {
        super();
        async = true;
        this.target = name;
        this.args = args;
        this.listener = listener;
    }

    @Override
    public final String getTarget() {
        return target;
    }
}
