/*
 * Deferred start of the review detail fragment with fixed arguments; openReviewDetail hands it to
 * ClickThrottle under the game detail key.
 */
package com.ct.rantu.business.modules.review;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

final class ReviewDetailLauncher implements Runnable {
    final Bundle args;

    ReviewDetailLauncher(Bundle args) {
        this.args = args;
    }

    @Override
    public final void run() {
        Framework.getInstance().getEnvironment().startFragment(ModuleReviewDef.FragmentNames.reviewDetailFragment, args, false, 3);
    }
}
