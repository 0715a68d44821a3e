/*
 * Deferred start of the game detail fragment with fixed arguments, so ClickThrottle can decide
 * whether to run it.
 */
package com.ct.rantu.business.modules.review;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

final class GameDetailLauncher implements Runnable {
    final Bundle args;

    GameDetailLauncher(Bundle args) {
        this.args = args;
    }

    @Override
    public final void run() {
        Framework.getInstance().getEnvironment().startFragment(ModuleReviewDef.FragmentNames.gameDetailFragment, args, false, 3);
    }
}
