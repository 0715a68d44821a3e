/*
 * Starts a share from an options string and reports back through a script callback.
 */
package com.zendavo.aligameweex.extend.adapter;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

public interface IShareModuleAdapter {
    void doShare(Context ctx, String options, JSCallback callback);
}
