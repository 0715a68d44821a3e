/*
 * Passes each touch on the notification content to the owning view's GestureDetector and returns
 * its result as the consumed flag, which is how onFling sees the motion.
 */
package com.ct.rantu.libraries.notification.desktop.view;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
    final TopDownNotificationView view;

    TouchForwarder(TopDownNotificationView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return view.mGestureDetector.onTouchEvent(event);
    }
}
