package com.ct.rantu.libraries.permission;

/**
 * Posted by finishAfterResult, so it runs after goBack. It does not check resultListener itself.
 */
final class FinishRunnable implements Runnable {
    final PermissionFragment fragment;

    FinishRunnable(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.resultListener.dispatchResult();
    }
}
