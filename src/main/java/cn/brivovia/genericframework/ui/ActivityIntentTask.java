/*
 * Wraps an activity and an intent so that running the task calls that activity's handleIntent with
 * that intent, for example after being posted to a Handler.
 */
package cn.brivovia.genericframework.ui;

import android.content.Intent;

final class ActivityIntentTask implements Runnable {
    final BaseActivity activity;
    final Intent intent;

    ActivityIntentTask(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        activity.handleIntent(intent);
    }
}
