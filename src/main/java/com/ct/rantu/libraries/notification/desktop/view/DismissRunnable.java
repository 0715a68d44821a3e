/*
 * Runs view.dismiss(false), which reports onCancel(false) to any callback still set on the view.
 * info is stored but not read in run.
 */
package com.ct.rantu.libraries.notification.desktop.view;

public final class DismissRunnable implements Runnable {
    final TopDownNotificationView.Builder info;
    final TopDownNotificationView view;

    public DismissRunnable(TopDownNotificationView.Builder info, TopDownNotificationView view) {
        this.info = info;
        this.view = view;
    }

    @Override
    public final void run() {
        view.dismiss(false);
    }
}
