/*
 * Receives the framework's fragment-load result for one LoaderFragment and moves it onto the main
 * thread. On success it posts AttachFragmentRunnable, and on failure it posts LoadFailedRunnable.
 * Both runnables reach the loader through this listener's field.
 */
package com.ct.rantu.platformadapter.gundam;

import cn.brivovia.genericframework.ui.BaseFragment;

import cn.brivovia.genericframework.basic.ILoadFragmentListener;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;

final class FragmentLoadListener implements ILoadFragmentListener {

    final LoaderFragment fragment;

    FragmentLoadListener(LoaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSucess(BaseFragment f) {
        ThreadDispatcher.postToMain(new AttachFragmentRunnable(this, f));
    }

    @Override
    public final void onFailed() {
        ThreadDispatcher.postToMain(new LoadFailedRunnable(this));
    }
}
