/*
 * Opens user profile pages and works out the name of the page the user sees. openUserProfile picks
 * between the own homepage and another user's profile by comparing the id with the logged-in ucid.
 * getCurrentPageName walks down nested fragment managers to the deepest visible page and maps it
 * through AliasRegistry.
 */
package com.ct.rantu.business.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.AcLogPagerAdapter;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.account.model.LoginInfo;

import java.util.List;

/**
 * 页面跳转相关
 */
public final class PageNavigator {

    public static void openUserProfile(long ucid) {
        // A non-positive id shows a toast and opens nothing.
        if (ucid <= 0) {
            NGToast.showMessage("该用户不存在");
            return;
        }

        LoginInfo loginInfo = RTLogin.getLoginInfo();
        // The own homepage needs no arguments; other users get their id under "uid".
        if (loginInfo != null && loginInfo.ucid == ucid) {
            Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.user.profile.fragment.MyHomepageFragment", null,
                    false, 3);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", ucid);
            Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.user.profile.fragment.UserProfileFragment", bundle,
                    false, 3);
        }
    }

    /**
     * 获得当前页面名称
     */
    public static String getCurrentPageName() {
        Activity currentActivity = Framework.getInstance().getEnvironment().getCurrentActivity();
        if (currentActivity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) currentActivity).getSupportFragmentManager();
            Fragment currentFragment;
            List<Fragment> childFragments;
            do {
                List<Fragment> fragments = fragmentManager.getFragments();
                currentFragment = null;
                if (fragments != null && fragments.size() > 0) {
                    int size = fragments.size();
                    for (int i = 0; i < size; i++) {
                        Fragment topFragment = fragments.get(i);
                        // A fragment qualifies only if it is visible, has a true user-visible
                        // hint, is a BaseFragment and is not restoring state; the first such one
                        // in list order is taken.
                        if (topFragment != null && topFragment.isVisible() && topFragment.getUserVisibleHint()
                                && topFragment instanceof BaseFragment
                                && !((BaseFragment) topFragment).restoreState) {
                            currentFragment = topFragment;
                            break;
                        }
                    }
                }
                // 某一层找不到可见页面时，结果为空
                if (currentFragment == null) {
                    break;
                }
                // The loop descends while the chosen fragment has child fragments: an activity
                // showing A, whose child manager holds a visible B with no children, ends with B.
                fragmentManager = currentFragment.getChildFragmentManager();
                childFragments = fragmentManager.getFragments();
            } while (childFragments != null && childFragments.size() > 0);

            // Fragments implementing IAcLogFragment supply their own name, others use their class
            // name, and a null alias becomes "".
            String name = AliasRegistry.getAlias(currentFragment != null
                    ? (currentFragment instanceof AcLogPagerAdapter.IAcLogFragment)
                    ? ((AcLogPagerAdapter.IAcLogFragment) currentFragment).getFragmentName()
                    : currentFragment.getClass().getName() : null);
            if (name == null) {
                name = "";
            }
            return name;
        }
        // Activities that are not a FragmentActivity yield "".
        return "";
    }

}
