/*
 * Posted by ResultMatchAction to the loader's root view, and calls loadChildFragment on that
 * action's LoaderFragment.
 */
package com.ct.rantu.platformadapter.gundam;

final class ShowFragmentRunnable implements Runnable {

    final ResultMatchAction action;

    ShowFragmentRunnable(ResultMatchAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.fragment.loadChildFragment();
    }
}
