package com.ct.rantu.libraries.notification.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public final class NotificationItem {

    public final int notificationId;
    public NotificationCompat.Builder builder;

    public String title;
    public String message;
    public int smallIcon;
    public String tag;

    public NotificationItem(int id) {
        // Zero is rejected here, even though BaseNotification.post treats id 0 as "assign one".
        if (id <= 0) {
            throw new IllegalStateException("Identifier Should Not Be Less Than Or Equal To Zero!");
        }
        this.notificationId = id;
        // NotificationCenter.init must have run first, otherwise sInstance is null.
        this.builder = new NotificationCompat.Builder(NotificationCenter.sInstance.mContext);
        this.builder.setContentIntent(PendingIntent.getBroadcast(
                NotificationCenter.sInstance.mContext, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT));

    }
}
