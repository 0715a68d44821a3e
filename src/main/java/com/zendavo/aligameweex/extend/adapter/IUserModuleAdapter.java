/*
 * Fetches user info and performs login and logout, each reporting its outcome through a script
 * callback.
 */
package com.zendavo.aligameweex.extend.adapter;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

public interface IUserModuleAdapter {
    void getUserInfo(Context context, JSCallback callback);

    void login(Context ctx, final JSCallback callback);

    void logout(Context ctx, final JSCallback callback);
}
