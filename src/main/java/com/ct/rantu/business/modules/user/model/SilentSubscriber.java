/*
 * Subscriber that ignores items, completion and errors alike, so a chain runs only for its side
 * effects.
 */
package com.ct.rantu.business.modules.user.model;

import rx.Subscriber;

final class SilentSubscriber extends Subscriber {
    final UserProfileModelImpl model;

    SilentSubscriber(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public void onCompleted() {
    }

    /**
     * Implementing onError keeps an error from escaping the subscription.
     */
    public void onError(Throwable ex) {
    }


    public void onNext(Object object) {
    }
}
