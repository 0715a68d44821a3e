/*
 * Lets a layout accept one listener for drawing over its children and for window attach and
 * detach.
 */
package com.norrirel.uikit.animation;

import android.graphics.Canvas;

public interface IDrawOverLayout {
    void setDrawOverListener(IDrawOverListener drawOverListener);

    void invalidateUI();

    interface IDrawOverListener {
        void onAttachToWindow();

        void onDrawOver(Canvas canvas);

        void onDetachFromWindow();
    }
}
