/*
 * Turns the framework's fragment-load callbacks into the end of an Rx stream: success completes it
 * and ignores the loaded fragment, while failure errors with the fragment name so callers can tell
 * which preload failed.
 */
package com.ct.rantu.business.pullup;

import cn.brivovia.genericframework.basic.ILoadFragmentListener;
import cn.brivovia.genericframework.ui.BaseFragment;

import rx.Subscriber;

final class PullupFragmentLoadListener implements ILoadFragmentListener {

    final String fragmentName;
    final Subscriber subscriber;

    PullupFragmentLoadListener(Subscriber subscriber, String fragmentName) {
        this.subscriber = subscriber;
        this.fragmentName = fragmentName;
    }

    @Override
    public final void onSucess(BaseFragment f) {
        subscriber.onCompleted();
    }

    @Override
    public final void onFailed() {
        subscriber.onError(new IllegalStateException("preload fragment fail: " + fragmentName));
    }
}
