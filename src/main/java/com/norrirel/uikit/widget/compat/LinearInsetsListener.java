/*
 * Insets listener for CustomInsetsLinearLayout that stores the left, top and right system insets
 * in the layout's systemInsets array. It lets the view and its children see only the bottom one.
 */
package com.norrirel.uikit.widget.compat;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class LinearInsetsListener implements OnApplyWindowInsetsListener {
    final CustomInsetsLinearLayout layout;

    LinearInsetsListener(CustomInsetsLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat
            insets) {
        layout.systemInsets[0] = insets.getSystemWindowInsetLeft();
        layout.systemInsets[1] = insets.getSystemWindowInsetTop();
        layout.systemInsets[2] = insets.getSystemWindowInsetRight();
        WindowInsetsCompat newInsets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        // Installing a listener replaces the view's default insets handling, so that handling is
        // run here with the reduced insets.
        ViewCompat.onApplyWindowInsets(v, newInsets);
        return newInsets;
    }
}
