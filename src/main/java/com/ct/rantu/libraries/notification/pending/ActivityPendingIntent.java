/*
 * Builds the PendingIntent a notification fires when clicked: an explicit intent to the given
 * activity, with a fixed click action, the app's package, optional extras, and flags that start a
 * new task or clear activities above an existing instance.
 */
package com.ct.rantu.libraries.notification.pending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ct.rantu.libraries.notification.core.NotificationCenter;
import com.ct.rantu.libraries.notification.interfacedef.PendingIntentNotification;

public final class ActivityPendingIntent implements PendingIntentNotification {

    // activity class.
    private final Class<?> activityClass;

    // extras.
    private final Bundle extras;

    // requestCode
    private final int requestCode;

    // flags.
    private final int flags;

    /**
     * Constructor.
     *
     * @param activityClass target activity class.
     * @param extras        extras put into the intent, may be null.
     * @param requestCode   request code of the pending intent.
     */
    public ActivityPendingIntent(Class<?> activityClass, Bundle extras, int requestCode) {
        this.activityClass = activityClass;
        this.extras = extras;
        this.requestCode = requestCode;
        // Fixed for every instance, so callers cannot change the launch behaviour.
        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }

    @Override
    public final PendingIntent onSettingPendingIntent() {
        // NotificationCenter must already be initialized, since its context is read without a
        // check.
        Context context = NotificationCenter.sInstance.mContext;

        Intent intent = new Intent(NotificationCenter.sInstance.mContext, activityClass);
        intent.setAction("com.ct.rantu.action.notification.click");
        intent.setFlags(flags);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so two
        // notifications with request code 1 for the same activity would share the later extras.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
    }
}
