/*
 * Activity base that records its started instances in the shared ActivityStatusManager and keeps
 * the top fragments of the back stack shown. onStart adds a tag made of class name plus hashCode
 * after super.onStart, and onStop removes that tag before super.onStop. The move from no tags to
 * one fires the foreground dispatch, and the move from one to none fires the background dispatch.
 * onBackStackChanged shows the top two fragments and hides the third from the top in a single
 * transaction.
 */
package com.ct.rantu.platformadapter.gundam;

import android.support.v4.app.FragmentTransaction;

import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.libraries.crash.ActivityStatusManager;

public class SimpleActivity extends BaseActivity {
    @Override
    protected void onStop() {
        ActivityStatusManager manager = ActivityStatusManager.getInstance();
        if (this != null) {
            // The tag must equal the one added in onStart; the hashCode suffix normally keeps two
            // live instances of one class apart.
            manager.sceneTags.remove(getClass().getName() + hashCode());
            // last visible activity gone: app moved to background
            if (manager.sceneTags.size() == 0) {
                manager.dispatchBackground();
            }
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStatusManager manager = ActivityStatusManager.getInstance();
        if (this != null) {
            manager.sceneTags.add(getClass().getName() + hashCode());
            // first visible activity: app moved to foreground
            if (manager.sceneTags.size() == 1) {
                manager.dispatchForeground();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // index is the top entry's position and is -1 for an empty back stack; the null check
        // below covers any null that getFragmentAt returns.
        int index = backStackEntryCount - 1;
        BaseFragment topFragment = getFragmentAt(index);
        if (topFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(topFragment);
            // Example with 4 entries: index 3 takes the default branch, showing positions 3 and 2
            // and hiding position 1, while deeper positions keep their visibility. With 2 entries,
            // positions 1 and 0 are shown; with 1 entry, only position 0.
            switch (index) {
                case 0:
                    break;
                case 1: {
                    BaseFragment firstFragment = getFragmentAt(backStackEntryCount - 2);
                    if (firstFragment != null) {
                        fragmentTransaction.show(firstFragment);
                    }
                    break;
                }
                default: {
                    fragmentTransaction.show(topFragment);
                    BaseFragment firstFragment = getFragmentAt(backStackEntryCount - 2);
                    BaseFragment lastFragment = getFragmentAt(backStackEntryCount - 3);
                    if (firstFragment != null) {
                        fragmentTransaction.show(firstFragment);
                    }
                    if (lastFragment != null) {
                        fragmentTransaction.hide(lastFragment);
                    }
                    break;
                }
            }
            // No commit once the activity is finishing; commitAllowingStateLoss still commits
            // after state has been saved, and the change is lost if that saved state is restored.
            if (!isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
}
