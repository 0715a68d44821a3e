/*
 * Set on the background view by Alert.setOnClickListener: it feeds every touch to a
 * GestureDetector for tap detection and consumes all events.
 */
package com.norrirel.uikit.widget.alerter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势触摸监听内部类
 */
final class TouchDismissListener implements View.OnTouchListener {

    final GestureDetector gestureDetector;

    final Alert alert;

    TouchDismissListener(Alert alert, GestureDetector gestureDetector) {
        this.alert = alert;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Any finger lift hides the alert, including the end of a scroll or long press, not only a
        // tap.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            alert.hide();
        }
        return true;
    }
}
