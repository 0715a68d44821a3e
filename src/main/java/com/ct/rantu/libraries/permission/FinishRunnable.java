package com.ct.rantu.libraries.permission;

/**
 * Posted by finishAfterResult, so it runs after goBack. It skips dispatch when no resultListener is set.
 */
final class FinishRunnable implements Runnable {
    final PermissionFragment fragment;

    FinishRunnable(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.dispatchResult();
        }
    }
}
