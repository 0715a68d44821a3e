package com.ct.rantu.libraries.notification.desktop.view;

/**
 * Timed dismissal. It reports onCancel(false) if a callback is still set, and does nothing if the
 * child is already GONE.
 */
public final class DismissRunnable implements Runnable {
    final TopDownNotificationView.NotificationInfo info;
    final TopDownNotificationView view;

    public DismissRunnable(TopDownNotificationView.NotificationInfo info, TopDownNotificationView view) {
        this.info = info;
        this.view = view;
    }

    @Override
    public final void run() {
        view.dismiss(false);
    }
}
