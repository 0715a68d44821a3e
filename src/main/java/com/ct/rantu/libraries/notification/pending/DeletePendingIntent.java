/*
 * Builds the pending intent for a dismissed notification: a broadcast of the dismiss action, kept
 * to this app's package and carrying the given extras.
 */
package com.ct.rantu.libraries.notification.pending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ct.rantu.libraries.notification.core.NotificationCenter;
import com.ct.rantu.libraries.notification.interfacedef.PendingIntentNotification;

public final class DeletePendingIntent implements PendingIntentNotification {

    // extras.
    private final Bundle extras;

    // requestCode
    private final int requestCode;

    public DeletePendingIntent(Bundle extras, int requestCode) {
        this.extras = extras;
        this.requestCode = requestCode;
    }

    @Override
    public final PendingIntent onSettingPendingIntent() {
        Context context = NotificationCenter.sInstance.mContext;

        Intent intent = new Intent("com.ct.rantu.action.notification.dismiss");
        // A matching broadcast still waiting to be delivered is replaced by this one.
        intent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // With FLAG_UPDATE_CURRENT, an equal intent with the same requestCode reuses one
        // PendingIntent and takes the newest extras, so notifications needing separate extras need
        // different request codes.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
