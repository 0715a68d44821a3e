/*
 * Bridges GestureDetector single-tap recognition to a View.OnClickListener, passing the alert's
 * background view as the clicked view.
 */
package com.norrirel.uikit.widget.alerter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通知栏监听内部类
 */
final class GestureClickListener extends GestureDetector.SimpleOnGestureListener {

    final View.OnClickListener listener;

    final Alert alert;

    GestureClickListener(Alert alert, View.OnClickListener listener) {
        this.alert = alert;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Calls the listener specified in setOnClickListener()
        listener.onClick(alert.backgroundView);

        // TouchDismissListener ignores the detector's result, so this return value has no effect
        // on event consumption.
        return super.onSingleTapUp(e);
    }
}
