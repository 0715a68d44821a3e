/*
 * Timer callback that reopens the back-press window by clearing BusinessActivity.backPressedOnce;
 * the tick value is ignored.
 */
package com.ct.rantu.business;

import rx.functions.Action1;

final class ExitTimerAction implements Action1 {
    final BusinessActivity activity;

    ExitTimerAction(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object tick) {
        activity.backPressedOnce = false;
    }
}
