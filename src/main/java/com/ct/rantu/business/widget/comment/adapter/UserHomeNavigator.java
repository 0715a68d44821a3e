/*
 * Opens a user's page through the framework environment. A non-positive id shows a toast, the
 * logged-in user's own id opens the personal homepage, and any other id opens the profile page
 * with the id under uid. getUserId turns a null user into 0, which leads to the toast.
 */
package com.ct.rantu.business.widget.comment.adapter;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;

/**
 * 跳转用户主页
 */
public final class UserHomeNavigator {

    private UserHomeNavigator() {
    }

    public static final class UserNavigatorHolder {
        private static UserHomeNavigator instance = new UserHomeNavigator();

        public static UserHomeNavigator getInstance() {
            return instance;
        }
    }

    /**
     * 跳转到用户主页
     * 如果 user 不存在会提示：该用户不存在~
     * 如果 是自己会跳转自己的主页
     */
    public static void gotoUserHome(long userId) {
        // For example, a null user gives id 0, which stops here with the toast.
        if (userId <= 0) {
            NGToast.makeToast(Framework.getInstance().getEnvironment().getCurrentActivity(), "该用户不存在~", 1).show();
            return;
        }

        // This check runs only after the validity check, so a non-positive id always reaches the
        // toast instead.
        if (RTLogin.getUcid() == userId) {   // 是自己
            Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.user.profile.fragment.MyHomepageFragment", null, false, 3);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.user.profile.fragment.UserProfileFragment", bundle, false, 3);
    }

    public static long getUserId(UserEntry user) {
        // A null user maps to 0, which gotoUserHome treats as a nonexistent user.
        return user != null ? user.getId() : 0;
    }

}
