/*
 * Relative layout that absorbs the left, top and right system window insets and forwards only the
 * bottom one to its children. RelativeInsetsListener handles this on API 20 and above, and the
 * fitSystemWindows override handles it on API 19. Both write the absorbed values into
 * systemInsets, which onAttachedToWindow feeds back through fitSystemWindows.
 */
package com.norrirel.uikit.widget.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.norrirel.uikit.widget.NGRelativeLayout;

public class CustomInsetsRelativeLayout extends NGRelativeLayout {
    /**
     * Order is left, top, right, bottom, and RelativeInsetsListener writes it too. Nothing here
     * sets index 3, so it is always 0.
     */
    int[] systemInsets = new int[4];

    public CustomInsetsRelativeLayout(Context context) {
        super(context);
        init();
    }

    public CustomInsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CustomInsetsRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomInsetsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // On API 18 and below neither the flag nor the listener is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFitsSystemWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewCompat.setOnApplyWindowInsetsListener(this, new RelativeInsetsListener(this));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-sends the recorded sides with a bottom of 0; fitSystemWindows then zeroes them again
        // before calling super.
        fitSystemWindows(new Rect(systemInsets[0], systemInsets[1], systemInsets[2],
                systemInsets[3]));
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Mutates the Rect it receives, so the zeroed left, top and right are visible to the
        // caller too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemInsets[0] = insets.left;
            systemInsets[1] = insets.top;
            systemInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
