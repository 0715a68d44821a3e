/*
 * Tags a fragment start request with login and permission flags, then holds it until those steps
 * are done. intercept checks the target path against AccountFragments.fragmentPaths and
 * PermissionConfig.albumFragmentClasses and writes loginActionKey or permissionActionKey into the
 * arguments. onBundlesReady reads those flags back. It runs login, the permission fragment, or
 * both in that order, and ends in dispatchPendingRequest to release the request. The work is
 * handed off through ProceedTask and PermissionLauncherTask.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.FragmentDispatcher;

import com.ct.rantu.business.modules.account.AccountFragments;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.libraries.permission.PermissionConfig;

public final class LoginPermissionInterceptor extends FragmentDispatcher {

    /**
     * Keys of the boolean flags that intercept writes and onBundlesReady reads; both methods must
     * use the same key.
     */
    public static String loginActionKey = "key_interceptor_action_login";
    public static String permissionActionKey = "key_interceptor_action_permission";

    @Override
    public final boolean intercept(String ctx, Bundle args) {
        if (TextUtils.isEmpty(ctx)) {
            return false;
        }

        // Bundle.EMPTY is a shared instance that takes no flags.
        if (args == null || args == Bundle.EMPTY) {
            args = new Bundle();
        }

        //是否匹配登陆
        for (String fragmentPath : AccountFragments.fragmentPaths) {
            // A login path returns true here even when it also matches a permission class, so the
            // lower permission loop never runs for it.
            if (fragmentPath.equals(ctx)) {
                args.putBoolean(loginActionKey, true);
                //是否匹配权限
                for (String permissionFragmentName : PermissionConfig.albumFragmentClasses) {
                    if (permissionFragmentName.equals(ctx)) {
                        // Set inside the login branch so a page that needs both steps carries both
                        // flags.
                        args.putBoolean(permissionActionKey, true);
                    }
                }
                return true;
            }
        }

        //是否匹配权限
        for (String permissionFragmentName : PermissionConfig.albumFragmentClasses) {
            if (permissionFragmentName.equals(ctx)) {
                args.putBoolean(permissionActionKey, true);
                // Only pure permission matches get the extra permission entries added to the
                // arguments here.
                PermissionConfig.addPermissionsIfRequired(args, ctx);
                return true;
            }
        }

        // False for paths in neither list, so the request is not held.
        return false;
    }

    /**
     * 根据拦截标记处理登陆和权限，两者都有时先登陆再请求权限，处理完后继续分发
     */
    @Override
    public final void onBundlesReady(final Bundle[] args) {
        //是否包含登陆和权限
        boolean isMatchPermission = false;
        boolean isMatchLogin = false;

        Bundle needPermissionBundle = null;

        if (args != null) {
            Bundle argsTemp = null;

            for (Bundle b : args) {
                if (b != null) {
                    // Each non-null bundle overwrites both flags, so the last non-null bundle
                    // decides them.
                    isMatchLogin = b.getBoolean(loginActionKey, false);

                    isMatchPermission = b.getBoolean(permissionActionKey, false);
                    if (isMatchPermission) {
                        // Keeps the last bundle that carried the permission flag; it becomes the
                        // arguments of the permission fragment.
                        argsTemp = b;
                    }

                }
            }

            needPermissionBundle = argsTemp;
        }


        //权限和登陆都有：登陆后再请求权限
        if (isMatchPermission && isMatchLogin) {
            // The permission fragment is started only from PermissionLauncherTask, which RTLogin
            // is given to run, so it comes after login.
            RTLogin.runIfLoggedIn(new PermissionLauncherTask(this, needPermissionBundle), null);
        }

        //只登陆
        if (isMatchLogin && !isMatchPermission) {
            RTLogin.runIfLoggedIn(new ProceedTask(this), null);
        }

        //只权限
        if (!isMatchLogin && isMatchPermission) {
            Framework.getInstance().getEnvironment().startFragmentForResultNoIntercept(
                    PermissionConfig.permissionFragmentClassName,
                    needPermissionBundle,
                    new IResultListener() {
                        @Override
                        public void onResult(Bundle bundle) {
                            dispatchPendingRequest();
                        }
                    },
                    false,
                    3);
        }

        //登陆和权限都不
        if (!isMatchLogin && !isMatchPermission) {
            // Nothing to wait for, so the held request is dispatched at once.
            dispatchPendingRequest();
        }

    }

}
