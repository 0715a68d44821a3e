package com.ct.rantu.business.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds a pull-up until the next activity is resumed after the finishing splash, then hands it back
 * to the handler once that activity stands in front.
 */
final class PullUpResumeCallbacks implements Application.ActivityLifecycleCallbacks, Runnable {

    final LauncherActivityDelegate.LaunchHandler handler;

    PullUpResumeCallbacks(LauncherActivityDelegate.LaunchHandler handler) {
        this.handler = handler;
    }

    /**
     * Posted, so that the activity's own onResume (BaseActivity) has put it in front first.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        handler.post(this);
    }

    @Override
    public final void run() {
        handler.launchPullUp();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
