/*
 * Callback that ends the launch flow: it opens HomeFragment through the framework environment and
 * then finishes the launcher activity it was built with.
 */
package com.ct.rantu.business.launcher;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.homepage.fragment.HomeFragment;

final class HomeStartCallback implements LauncherActivityDelegate.ActivityDelegateCallback {


    final LauncherActivity activity;

    HomeStartCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void startNextAndFinish() {
        Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName());
        activity.finish();
    }
}
