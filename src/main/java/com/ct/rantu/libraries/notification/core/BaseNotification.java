package com.ct.rantu.libraries.notification.core;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the notification once, reports it by broadcast, then posts it, recording the id under its
 * tag when one is given.
 */
public abstract class BaseNotification {
    private static final String TAG = BaseNotification.class.getSimpleName();
    protected int id;
    protected NotificationCompat.Builder builder;
    protected String tag;
    protected Notification notification;

    public BaseNotification(NotificationCompat.Builder builder, int id, String tag) {
        this.builder = builder;
        this.id = id;
        this.tag = tag;
    }

    /**
     * Posts the notification to be shown.
     *
     * @param stat the data that will be sent to statistics.
     */
    public final void post(NotificationParams stat) {

        // Built only on the first show. Changes made to the builder afterwards are not reflected
        // when shown again.
        if (notification == null) {
            notification = builder.build();
        }

        // The generated id is kept, so a later show on this object replaces the same notification.
        // Negative ids are not replaced.
        if (id == 0) { // If you don't set id, we will assign one to you.
            id = NotificationCenter.IdGenerator.getID();
        }

        // Requires NotificationCenter to be initialized. stat must be non-null.
        Context context = NotificationCenter.sInstance.mContext;

        // Broadcast the statistic information.
        Intent intentToSend = new Intent("com.ct.rantu.action.notification.show");
        // Replaces an undelivered pending show broadcast of the same intent, and restricts
        // delivery to this app's package.
        intentToSend.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
        intentToSend.setPackage(context.getPackageName());
        intentToSend.putExtras(stat.toBundle());
        context.sendBroadcast(intentToSend);

        if (tag != null) {
            NotificationTagRegistry registry = NotificationTagRegistry.Holder.get();
            Set<Integer> existingIdsForTag;

            // get+put isn't atomic, so synchronize on the tagToIds map
            synchronized (registry.tagToIds) {
                // The lock makes lookup-then-create atomic, so two threads cannot install
                // different sets for one tag.
                existingIdsForTag = registry.tagToIds.get(tag);
                if (existingIdsForTag == null) {
                    existingIdsForTag = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
                    registry.tagToIds.put(tag, existingIdsForTag);
                }
            }

            // The set itself is concurrent, so adding needs no lock.
            existingIdsForTag.add(id);
            // Posting with the same tag and id replaces the earlier notification.
            NotificationManagerCompat.from(NotificationCenter.sInstance.mContext).notify(tag, id, notification);
        } else {
            NotificationManagerCompat.from(NotificationCenter.sInstance.mContext).notify(null, id, notification);
        }
    }
}
