package com.norrirel.uikit.tool.systembar;

import android.app.Activity;

/**
 * 状态栏适配
 */

public interface SystemBarCompact {

    /**
     * Implementations treat mode 1 as dark status bar icons and other values as light icons.
     */
    public void setSystemBarMode(Activity activity, @SystemBarMode int mode);

    /**
     * 设置状态栏为沉浸显示
     *
     * @param activity 当前Activity
     */
    public void initImmersionStatusBar(Activity activity);

    /**
     * 控制状态栏背景显示开关
     *
     * @param isShow true显示 false隐藏
     */
    public void setSystemBarBackgroundVisible(boolean isShow);
}
