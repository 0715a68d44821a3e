/*
 * Subscribes only to drive an observable. Items and completion are ignored, and an error is
 * consumed here without being rethrown.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;

import rx.Subscriber;

final class RefreshLogSubscriber extends Subscriber {
    final UserProfileModelImpl model;

    RefreshLogSubscriber(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public void onCompleted() {
    }

    /**
     * Only the debug flag is checked; the error goes no further.
     */
    public void onError(Throwable error) {
        if (StatLog.DEBUG) {
        }
    }


    public void onNext(Object object) {
    }
}
