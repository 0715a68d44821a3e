/*
 * Wraps a GestureDetector so that each finger lift while the gesture overlay is showing arms a 600
 * ms timer. When it fires, HideControlsRunnable hides the overlay on the main thread.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class FullscreenGestureDetector extends GestureDetector {
    private Handler mainHandler;
    private Runnable hideTask = null;
    final VideoFullscreenGesture gesture;

    FullscreenGestureDetector(VideoFullscreenGesture gesture, Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
        this.gesture = gesture;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The handler and runnable are created lazily on the first touch and then reused, so later
        // events can cancel the same pending runnable.
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.hideTask = new HideControlsRunnable(this);
        }
        // hide the overlay shortly after the finger is lifted
        if (MotionEvent.ACTION_UP == event.getAction() && this.gesture.overlay.isShowing()) {
            // Cancelling before reposting keeps only one pending hide, and repeated lifts push the
            // deadline to 600 ms after the last one.
            this.mainHandler.removeCallbacks(this.hideTask);
            this.mainHandler.postDelayed(this.hideTask, 600L);
        }
        return super.onTouchEvent(event);
    }
}
