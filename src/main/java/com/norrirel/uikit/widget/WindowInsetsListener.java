/*
 * Insets listener that stores the left, top and right system window insets in the layout's insets
 * array. It then lets the view apply only the bottom inset, and returns those bottom-only insets.
 */
package com.norrirel.uikit.widget;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    final InputMethodRelativeLayout layout;

    WindowInsetsListener(InputMethodRelativeLayout layout) {
        this.layout = layout;
    }


    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        layout.insets[0] = insets.getSystemWindowInsetLeft();
        layout.insets[1] = insets.getSystemWindowInsetTop();
        layout.insets[2] = insets.getSystemWindowInsetRight();
        // Slots 0 to 2 of insets hold left, top and right; only the bottom is left in the insets
        // passed on to the view.
        WindowInsetsCompat bottomInsets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        ViewCompat.onApplyWindowInsets(view, bottomInsets);
        return bottomInsets;
    }
}
