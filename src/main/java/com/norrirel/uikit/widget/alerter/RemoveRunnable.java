/*
 * Detaches the alert from its parent once the slide-out has ended, then calls the alert's onHide
 * and onNext listeners in that order. An exception from removal or from onHide is caught and skips
 * the listeners after it.
 */
package com.norrirel.uikit.widget.alerter;

import android.util.Log;
import android.view.ViewGroup;

/**
 * 移除Runnable
 */
final class RemoveRunnable implements Runnable {

    final Alert alert;

    RemoveRunnable(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void run() {
        try {
            // An alert with no parent, such as one already removed by an earlier run, is skipped,
            // so the listeners fire at most once per attachment.
            if (alert.getParent() == null) {
                RemoveRunnable.this.getClass().getSimpleName();
            } else {
                try {
                    ((ViewGroup) alert.getParent()).removeView(alert);
                    if (alert.onHideListener != null) {
                        alert.onHideListener.onHide();
                    }

                    if (alert.onNextListener != null) {
                        alert.onNextListener.onNext();
                    }
                } catch (Exception e) {
                    RemoveRunnable.this.getClass().getSimpleName();
                }
            }
        } catch (Exception e) {
            RemoveRunnable.this.getClass().getSimpleName();
            Log.getStackTraceString(e);
        }
    }
}
