/*
 * When run, notifies the SwipeBackLayout's scrollFinishedListener, which must already be non-null.
 */
package com.norrirel.uikit.widget.switchlayout;

final class SwipeBackScrollRunnable implements Runnable {

    final SwipeBackLayout layout;

    SwipeBackScrollRunnable(SwipeBackLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.scrollFinishedListener.onScrollFinished();
    }
}
