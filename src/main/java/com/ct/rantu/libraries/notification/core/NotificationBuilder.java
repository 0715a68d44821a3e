package com.ct.rantu.libraries.notification.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public final class NotificationBuilder {

    public final int id;
    public NotificationCompat.Builder builder;

    public String title;
    public String message;
    public int smallIcon;
    public String tag;

    public NotificationBuilder(int id) {
        // Zero is rejected here, even though BaseNotification.show treats id 0 as "assign one".
        if (id <= 0) {
            throw new IllegalStateException("Identifier Should Not Be Less Than Or Equal To Zero!");
        }
        this.id = id;
        // NotificationHelper.getInstance must have run first, otherwise instance is null.
        this.builder = new NotificationCompat.Builder(NotificationHelper.instance.mContext);
        this.builder.xg = PendingIntent.getBroadcast(
                NotificationHelper.instance.mContext, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);

    }
}
