/*
 * Runs on the main thread after a fragment has loaded, and makes that fragment the child page of
 * the LoaderFragment reached through the listener. It first gives the child an arguments Bundle if
 * it has none. It then stores the class name of the loader's parent under "fragmentClassName" and
 * calls applyArguments. Next it puts the child into root_layout, tagged with the loader's
 * fragmentClassName, and copies the loader's visible hint onto it. Any exception is swallowed and
 * printed only in debug builds.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;

final class AttachFragmentRunnable implements Runnable {

    final FragmentLoadListener listener;
    final Fragment fragment;

    AttachFragmentRunnable(FragmentLoadListener listener, Fragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        listener.fragment.childFragment = this.fragment;
        try {
            // A Bundle is created when none is set, so the getArguments call below cannot return
            // null.
            if (listener.fragment.childFragment.getArguments() == null) {
                listener.fragment.childFragment.setArguments(new Bundle());
            }
            Bundle args = listener.fragment.childFragment.getArguments();
            args.putString("fragmentClassName", listener.fragment.getParentFragment().getClass().getName());
            listener.fragment.applyArguments();
            listener.fragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.root_layout, listener.fragment.childFragment, listener.fragment.fragmentClassName)
                    .commitAllowingStateLoss();
            listener.fragment.childFragment.setUserVisibleHint(listener.fragment.getUserVisibleHint());
        } catch (Exception e) {
            if (StatLog.DEBUG) {
                e.printStackTrace();
            }
        }
        // This sits outside the try, so the loading flag is cleared even when attaching the child
        // throws.
        listener.fragment.loading = false;
    }
}
