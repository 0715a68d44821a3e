/*
 * Adds a held Alert to the window decor view of the activity stored in AlertHolder.activityRef,
 * which show() sets just before posting this runnable to the UI thread.
 */
package com.norrirel.uikit.widget.alerter;

import android.view.ViewGroup;

/**
 * 将Alert添加到页面DecorView的Runnable
 */
final class AttachRunnable implements Runnable {

    final AlertHolder holder;
    AttachRunnable(AlertHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ViewGroup decorView = null;
        if (AlertHolder.activityRef != null && AlertHolder.activityRef.get() != null) {
            decorView = (ViewGroup) AlertHolder.activityRef.get().getWindow().getDecorView();
        }

        // The parent check turns a repeated show() into a no-op instead of adding a view that
        // already has a parent, which ViewGroup rejects.
        if (decorView != null && holder.alert.getParent() == null) {
            decorView.addView(holder.alert);
        }
    }
}
