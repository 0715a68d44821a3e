/*
 * Applies a named festival style with success and error script callbacks, and reports the current
 * style settings as a string map.
 */
package com.zendavo.aligameweex.extend.adapter;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public interface IFestivalModuleAdapter {
    void setFestivalStyle(Context ctx, String styleName, final JSCallback successCallback, final JSCallback errorCallback);

    Map<String, String> queryFestivalStyle();
}
