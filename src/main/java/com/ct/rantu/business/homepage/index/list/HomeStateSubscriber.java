/*
 * Receives each StateHolder posted on the RxEventBus and enables the fragment's pull-to-refresh
 * layout only while its state equals 1, disabling it for any other value.
 */
package com.ct.rantu.business.homepage.index.list;

import com.ct.rantu.business.homepage.state.StateHolder;

import rx.functions.Action1;

final class HomeStateSubscriber implements Action1 {

    final IndexListFragment fragment;

    HomeStateSubscriber(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        StateHolder stateHolder = (StateHolder) o;
        fragment.ptrLayout.setEnabled(stateHolder.state == 1);
    }
}
