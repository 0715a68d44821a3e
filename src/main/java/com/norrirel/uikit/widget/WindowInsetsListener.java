package com.norrirel.uikit.widget;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    final InputMethodRelativeLayout lineBreakLayout;

    WindowInsetsListener(InputMethodRelativeLayout lineBreakLayout) {
        this.lineBreakLayout = lineBreakLayout;
    }


    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Left, top and right are stored on the layout. Only the bottom inset is passed on to the
        // view's default handling.
        lineBreakLayout.insets[0] = insets.getSystemWindowInsetLeft();
        lineBreakLayout.insets[1] = insets.getSystemWindowInsetTop();
        lineBreakLayout.insets[2] = insets.getSystemWindowInsetRight();
        WindowInsetsCompat e = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        ViewCompat.onApplyWindowInsets(view, e);
        // Returns the reduced insets, so the zeroed sides are not reported as consumed here.
        return e;
    }
}
