/*
 * Deferred start of the game detail fragment through startFragmentForResult, carrying the given
 * arguments and result listener; being a Runnable, it can be passed to ClickThrottle.runThrottled.
 */
package com.ct.rantu.business.modules.review;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Framework;

public final class GameDetailResultLauncher implements Runnable {
    final Bundle args;
    final IResultListener listener;

    public GameDetailResultLauncher(Bundle args, IResultListener resultListener) {
        this.args = args;
        this.listener = resultListener;
    }

    @Override
    public final void run() {
        Framework.getInstance().getEnvironment().startFragmentForResult(ModuleReviewDef.FragmentNames.gameDetailFragment, args, listener, false, 3);
    }
}
