/*
 * A request to open a target, in one of two forms chosen by the constructor. LAUNCH keeps the
 * launch mode in flag. LAUNCH_FOR_RESULT keeps a result listener and puts the mode in mode
 * instead. Both forms are asynchronous.
 */
package cn.brivovia.genericframework.module.request;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

public final class DispatchRequest extends Request {

    public static final int LAUNCH = 1;
    public static final int LAUNCH_FOR_RESULT = 2;

    /**
     * Stays 0 until a constructor sets it to LAUNCH or LAUNCH_FOR_RESULT.
     */
    public int type = 0;
    public String target;
    public Bundle args;
    public IResultListener listener;

    // 仅type为LAUNCH时有效
    public int flag;

    public boolean useCustomAnimation;

    /**
     * Set only by the LAUNCH_FOR_RESULT constructor; the other form leaves it 0.
     */
    public int mode;

    public DispatchRequest(String name, Bundle args, boolean useCustomAnimation, int launchMode) {
        super();
        async = true;
        type = LAUNCH;
        this.target = name;
        this.args = args;
        this.useCustomAnimation = useCustomAnimation;
        this.flag = launchMode;
    }

    public DispatchRequest(String name, Bundle args, IResultListener listener, boolean useCustomAnimation, int launchMode) {
        super();
        async = true;
        type = LAUNCH_FOR_RESULT;
        this.target = name;
        this.args = args;
        this.listener = listener;
        this.useCustomAnimation = useCustomAnimation;
        this.mode = launchMode;
    }

    @Override
    public final String getTarget() {
        return target;
    }
}
