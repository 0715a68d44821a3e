/*
 * Puts a solid black view of exactly the status bar height into the decor view, reusing a view
 * that already has the status bar id. Mode and visibility calls do nothing, so the view stays
 * shown once added. The status bar height is cached statically, as in DefaultSystemBar.
 */
package com.norrirel.uikit.tool.systembar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norrirel.uikit.UiKitResources;

public final class SolidSystemBar implements SystemBarCompact {

    /**
     * Shared across instances; 0 means not yet read and triggers another lookup.
     */
    private static int statusBarHeight;

    private final int statusBarId = UiKitResources.Id.status_bar;

    private View statusBarView;

    @Override
    public final void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        // Do nothing
    }

    @Override
    public final void initImmersionStatusBar(Activity activity) {
        Window systemWindow = activity.getWindow();
        // When the window is null a new view is still created, but it is not attached, because the
        // add below also needs a window.
        if (systemWindow == null ||
                (statusBarView = ((ViewGroup) systemWindow.getDecorView()).findViewById(statusBarId)) == null) {
            statusBarView = new View(activity);
        }
        statusBarView.setId(statusBarId);

        statusBarView.setBackgroundColor(Color.BLACK);

        int statusBarHeight = getStatusBarHeight(activity);
        // add status bar view
        Window window = activity.getWindow();
        if (window != null) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Removing the view from its old parent lets addView accept a reused view.
            if (statusBarView.getParent() != null) {
                ((ViewGroup) statusBarView.getParent()).removeView(statusBarView);
            }
            // Exactly one status bar height tall, unlike DefaultSystemBar's doubled height for its
            // fade.
            decorView.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        }

    }

    @Override
    public final void setSystemBarBackgroundVisible(boolean isShow) {
        // Do nothing
    }

    private static int getStatusBarHeight(Context context) {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            // An id of 0 means the dimen was not found; the height then stays 0 and the view is
            // added with zero height.
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ignored) {
        }
        return statusBarHeight;
    }

}
