/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.taobao.weex.WXEnvironment;

/** Converts between page units (a 750 wide viewport) and real pixels. */
public class WXViewUtils {
    public static final int DEFAULT_WIDTH = 750;
    /** When set, page units are taken as dp rather than as parts of the viewport width. */
    public static boolean mUseDP = false;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getRealPxByWidth(float pxValue) {
        if (WXEnvironment.sApplication == null) {
            return pxValue;
        }
        if (mUseDP) {
            return pxValue * WXEnvironment.sApplication.getResources().getDisplayMetrics().density;
        }
        return pxValue * getScreenWidth(WXEnvironment.sApplication) / DEFAULT_WIDTH;
    }

    public static float getWebPxByWidth(float pxValue, int viewport) {
        if (WXEnvironment.sApplication == null) {
            return pxValue;
        }
        return pxValue * viewport / getScreenWidth(WXEnvironment.sApplication);
    }

    public static boolean onScreenArea(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }
}
