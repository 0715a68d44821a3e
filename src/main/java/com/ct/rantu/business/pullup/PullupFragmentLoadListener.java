package com.ct.rantu.business.pullup;

import android.support.v4.app.Fragment;

import cn.brivovia.genericframework.basic.ILoadFragmentListener;

import rx.Subscriber;

/**
 * Turns a fragment preload result into a terminal event: success completes the subscriber, failure
 * sends an error.
 */
final class PullupFragmentLoadListener implements ILoadFragmentListener {

    final String fragmentName;
    final Subscriber subscriber;

    PullupFragmentLoadListener(Subscriber subscriber, String fragmentName) {
        this.subscriber = subscriber;
        this.fragmentName = fragmentName;
    }

    @Override
    public final void onSucess(Fragment f) {
        subscriber.onCompleted();
    }

    @Override
    public final void onFailed() {
        subscriber.onError(new IllegalStateException("preload fragment fail: " + fragmentName));
    }
}
