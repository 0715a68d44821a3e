package cn.brivovia.genericframework.basic;

import android.os.Bundle;

/** Used when the app sets no dispatcher: intercepts nothing. */
public final class DefaultFragmentDispatcher extends FragmentDispatcher {
    @Override
    public final boolean intercept(String fragmentID, Bundle args) {
        return false;
    }

    @Override
    public final void onBundlesReady(Bundle[] bundles) {
        dispatchPendingRequest();
    }
}
