/*
 * Enlarges the area in which a host view forwards touches to a target view, reading the target's
 * hit rectangle when the runnable runs rather than when it is built.
 */
package com.norrirel.uikit.tool;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchDelegateRunnable implements Runnable {
    final View targetView;
    final int top;
    final int bottom;
    final int left;
    final int right;
    final View hostView;

    TouchDelegateRunnable(View targetView, int top, int bottom, int left, int right, View hostView) {
        this.targetView = targetView;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.hostView = hostView;
    }

    @Override
    public final void run() {
        // Example: hit rect (10,10)-(50,50) with top 5, bottom 5, left 8 and right 8 becomes
        // (2,5)-(58,55).
        Rect r = new Rect();
        this.targetView.setEnabled(true);
        this.targetView.getHitRect(r);
        r.top -= this.top;
        r.bottom += this.bottom;
        r.left -= this.left;
        r.right += this.right;
        TouchDelegate touchDelegate = new TouchDelegate(r, this.targetView);
        // A view holds one touch delegate, so this replaces any delegate set on the host before.
        this.hostView.setTouchDelegate(touchDelegate);
    }
}
