/*
 * Passes its builder, id and tag straight to BaseNotification and adds nothing of its own.
 */
package com.ct.rantu.libraries.notification.core;

import android.support.v4.app.NotificationCompat;

public final class NotificationPoster extends BaseNotification {

    public NotificationPoster(NotificationCompat.Builder builder, int id, String tag) {
        super(builder, id, tag);
    }

}
