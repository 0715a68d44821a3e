/*
 * Rx action that checks whether an emitted LoaderArgs targets this LoaderFragment. When it does,
 * it posts ShowFragmentRunnable to the loader's root view so the child fragment loads on the UI
 * thread.
 */
package com.ct.rantu.platformadapter.gundam;

import android.text.TextUtils;
import android.view.ViewGroup;

import rx.functions.Action1;

final class ResultMatchAction implements Action1 {

    final LoaderFragment fragment;

    ResultMatchAction(LoaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object arg) {
        // Any value other than a LoaderArgs makes this cast throw ClassCastException.
        LoaderFragment.LoaderArgs loaderArgs = (LoaderFragment.LoaderArgs) arg;
        String fragmentName = fragment.fragmentClassName;
        int position = fragment.mPosition;
        // For example, tag "Home" at position 2 matches a loader whose fragmentClassName is "Home"
        // and whose mPosition is 2. A position of 0 or less never matches, even when mPosition is
        // 0.
        boolean isMatch = TextUtils.equals(loaderArgs.tag, fragmentName) && loaderArgs.position > 0 && loaderArgs.position == position;
        if (isMatch) {
            ViewGroup mRootView = (ViewGroup) fragment.rootView;
            mRootView.post(new ShowFragmentRunnable(this));
        }
    }
}
