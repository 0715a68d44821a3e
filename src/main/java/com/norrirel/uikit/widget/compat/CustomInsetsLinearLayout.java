/*
 * Linear layout that keeps the left, top and right system window insets for itself and passes only
 * the bottom inset on to its children. On API 20 and above, a LinearInsetsListener records the
 * three values into systemInsets and dispatches reduced insets. On API 19, fitSystemWindows does
 * the same with a Rect. The stored values are replayed through fitSystemWindows when the view is
 * attached.
 */
package com.norrirel.uikit.widget.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.norrirel.uikit.widget.NGLinearLayout;

/**
 * <pre>
 * 限制：系统insets目前仅接收left\top\right三个参数，bottom不处理<br>
 * 该层仅处理left/top/right三个参数，向下层传递bottom insets。
 */
public class CustomInsetsLinearLayout extends NGLinearLayout {
    /**
     * Holds left, top, right and bottom in that order and is written by LinearInsetsListener too.
     * Index 3 is written nowhere in these classes, so it stays 0.
     */
    int[] systemInsets = new int[4];

    public CustomInsetsLinearLayout(Context context) {
        super(context);
        init();
    }

    public CustomInsetsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CustomInsetsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Below API 19 nothing is set up, and insets reach super.fitSystemWindows unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFitsSystemWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewCompat.setOnApplyWindowInsetsListener(this, new LinearInsetsListener(this));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays the last recorded values on attach. For example, stored 0, 48, 0 gives Rect(0,
        // 48, 0, 0), which fitSystemWindows records again and zeroes before passing on.
        fitSystemWindows(new Rect(systemInsets[0], systemInsets[1], systemInsets[2],
                systemInsets[3]));
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Writes into the caller's Rect, so the caller sees the zeroed sides afterward.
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
