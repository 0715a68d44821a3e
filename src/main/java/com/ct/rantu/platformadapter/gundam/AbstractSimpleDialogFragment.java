/*
 * Dialog fragment base that carries its inherited bundleArguments across recreation:
 * onSaveInstanceState stores them under "key_fragment_arguments", and onCreate reads them back
 * before calling the superclass, so super.onCreate already sees the restored arguments.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import cn.brivovia.genericframework.ui.BaseDialogFragment;

public abstract class AbstractSimpleDialogFragment extends BaseDialogFragment {
    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        if (bundle != null && bundle.containsKey("key_fragment_arguments")) {
            this.bundleArguments = bundle.getBundle("key_fragment_arguments");
        }
        super.onCreate(bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("key_fragment_arguments", this.bundleArguments);
        super.onSaveInstanceState(bundle);
    }
}
