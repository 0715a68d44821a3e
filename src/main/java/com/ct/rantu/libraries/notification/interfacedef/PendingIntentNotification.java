/*
 * Declares a single method that supplies a PendingIntent on request.
 */
package com.ct.rantu.libraries.notification.interfacedef;

import android.app.PendingIntent;

public interface PendingIntentNotification {

    PendingIntent onSettingPendingIntent();
}
