/*
 * Adds a gradient status-bar backdrop view to an activity's decor view and shows or hides it,
 * leaving icon mode to subclasses. initImmersionStatusBar moves the view under the decor view at
 * twice the status bar height and then hides it, so setSystemBarBackgroundVisible(true) is needed
 * to show it. The status bar height is cached in a static field shared by all instances.
 */
package com.norrirel.uikit.tool.systembar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.GradientDrawableCache;

/**
 * 默认的系统状态栏适配
 */

@TargetApi(Build.VERSION_CODES.KITKAT)
public class DefaultSystemBar implements SystemBarCompact {

    /**
     * Using one id for the backdrop lets repeat calls find and reuse the view instead of stacking
     * new ones.
     */
    private final int statusBarId = UiKitResources.Id.status_bar;

    /**
     * Zero means not yet read. A lookup that finds nothing keeps it at 0, and the next call tries
     * again.
     */
    private static int statusBarHeight;

    /**
     * Holds the view from the last init; visibility calls made before any init do nothing.
     */
    private View statusBarView;

    @Override
    public void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        // Do nothing in default implement. Subclasses should override <code>setSystemBarMode</code> method.
    }

    @Override
    public void initImmersionStatusBar(Activity activity) {

        // Reuse a view with id statusBarId if the decor view already has one
        Window systemWindow = activity.getWindow();
        if (systemWindow == null || (statusBarView = systemWindow.getDecorView().findViewById(statusBarId)) == null) {
            statusBarView = new View(activity);
        }
        statusBarView.setId(statusBarId);

        // Half-transparent black. With TOP gravity the gradient is darkest at the top edge and
        // fades to clear below.
        int statusBarBgColor = Color.argb(0x80, 0x00, 0x00, 0x00);
        statusBarView.setBackground(GradientDrawableCache.createGradientDrawable(statusBarBgColor, Gravity.TOP));

        int statusBarHeight = getStatusBarHeight(activity);
        // add status bar view
        Window window = activity.getWindow();
        if (window != null) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Detaching first avoids the exception addView throws for a view that already has a
            // parent.
            if (statusBarView.getParent() != null) {
                ((ViewGroup) statusBarView.getParent()).removeView(statusBarView);
            }
            // The view is twice the status bar height, so the fade runs past the bar: a 72 px bar
            // gives a 144 px view.
            decorView.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight * 2);
        }

        // hide the status bar background initially
        setSystemBarBackgroundVisible(false);
    }

    @Override
    public void setSystemBarBackgroundVisible(boolean isShow) {
        // Visibility and alpha change together: shown means VISIBLE at alpha 1, and hidden means
        // GONE at alpha 0.
        if (isShow) {
            if (null != statusBarView) {
                statusBarView.setVisibility(View.VISIBLE);
                statusBarView.setAlpha(1f);
            }
        } else {
            if (null != statusBarView) {
                statusBarView.setVisibility(View.GONE);
                statusBarView.setAlpha(0f);
            }
        }
    }

    private static int getStatusBarHeight(Context context) {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        try {
            Resources resources = context.getResources();
            // Looks up the platform status_bar_height dimen by name; an id of 0 means it was not
            // found.
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }
        return statusBarHeight;
    }


}
