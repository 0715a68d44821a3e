/*
 * Posted after the display duration to start the alert's slide-out through hide().
 */
package com.norrirel.uikit.widget.alerter;

/**
 * 隐藏Runnable
 */
final class HideRunnable implements Runnable {

    final Alert alert;

    HideRunnable(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void run() {
        alert.hide();
    }
}
