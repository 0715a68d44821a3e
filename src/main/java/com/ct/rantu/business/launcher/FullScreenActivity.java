/*
 * Base activity that puts its window into full screen on create, and again each time the window
 * regains focus, so full screen is restored after anything that took focus has gone.
 */
package com.ct.rantu.business.launcher;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.ct.rantu.platformadapter.gundam.SimpleActivity;

public class FullScreenActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        enterFullScreen();
    }

    private void enterFullScreen() {
        // API 18 and above hide the bars through system UI visibility flags; older levels fall
        // back to the window fullscreen flag, which hides only the status bar.
        if (Build.VERSION.SDK_INT > 17) {
            // 隐藏状态栏和导航栏，19及以上使用沉浸式粘性模式
            int hideBarsFlags = Build.VERSION.SDK_INT >= 19 ? 5894 : 1798;
            // The chosen flags are ORed into the current visibility, so flags already set by other
            // code are kept rather than overwritten.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | hideBarsFlags);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            enterFullScreen();
        }
    }
}
