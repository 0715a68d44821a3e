/*
 * Wraps SimpleFragment.runDeferredTask in a Runnable so the page's deferred work can be queued to
 * run later.
 */
package com.ct.rantu.platformadapter.gundam;

final class DeferredPageRunnable implements Runnable {

    final SimpleFragment fragment;

    DeferredPageRunnable(SimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.runDeferredTask();
    }
}
