/*
 * Hides the gesture overlay owned by the detector's VideoFullscreenGesture by setting it to GONE,
 * and is posted with a delay by FullscreenGestureDetector.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

final class HideControlsRunnable implements Runnable {
    final FullscreenGestureDetector detector;

    HideControlsRunnable(FullscreenGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        this.detector.gesture.overlay.setVisibility(View.GONE);
    }
}
