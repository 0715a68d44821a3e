package com.zendavo.aligameweex.extend.adapter;

import android.content.Context;

/**
 * The host decides how a URL is opened, given the caller's context.
 */
public interface IEventModuleAdapter {
    /**
     * 打开链接
     * @param context
     * @param url
     */
    void openURL(Context context, String url);
}
