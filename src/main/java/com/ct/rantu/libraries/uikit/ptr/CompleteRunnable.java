/*
 * Completes the frame's deferred refresh from a posted task, outside the animation callback.
 */
package com.ct.rantu.libraries.uikit.ptr;

final class CompleteRunnable implements Runnable {
    final HeaderAnimListener listener;

    CompleteRunnable(HeaderAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.header.ptrFrame.performRefreshComplete();
    }
}
