package cn.brivovia.genericframework.module.request;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

public final class DispatchRequest extends Request {

    static final int MESSAGE = 1;
    static final int DIALOG = 2;

    public int type = 0;
    public String target;
    public Bundle args;
    public IResultListener listener;

    // 仅type为MESSAGE时有效
    public int flag;

    public boolean addToStack;

    public int mode;

    public DispatchRequest(String name, Bundle args, boolean showInDialog, int flags) {
        super();
        async = true;
        type = MESSAGE;
        this.target = name;
        this.args = args;
        this.addToStack = showInDialog;
        this.flag = flags;
    }

    public DispatchRequest(String name, Bundle args, IResultListener listener, boolean showInDialog, int flags) {
        super();
        async = true;
        type = DIALOG;
        this.target = name;
        this.args = args;
        this.listener = listener;
        this.addToStack = showInDialog;
        this.mode = flags;
    }

    @Override
    public final String getTarget() {
        return target;
    }
}
