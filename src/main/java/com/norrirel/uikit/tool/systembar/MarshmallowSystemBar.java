/*
 * Uses the standard light-status-bar flag to switch icon color. On init it adds the base backdrop
 * view, then makes the window draw its own bar background instead of a translucent status bar.
 */
package com.norrirel.uikit.tool.systembar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.M)
public class MarshmallowSystemBar extends DefaultSystemBar {

    @Override
    public void initImmersionStatusBar(Activity activity) {
        super.initImmersionStatusBar(activity);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window window = activity.getWindow();
        // The light-status-bar flag takes effect only when the window draws system bar backgrounds
        // and is not translucent, so both flags are set here.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void setSystemBarMode(Activity activity, @SystemBarMode int mode) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Mode 1 turns on light-bar mode, which gives dark icons. Any other value clears only that
        // bit and leaves the other visibility flags intact.
        if (mode == 1) {
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }
}
