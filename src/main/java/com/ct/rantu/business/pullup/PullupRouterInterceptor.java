/*
 * Starts whitelisted fragments itself and returns true to mark the page as handled; for any other
 * name it returns false, leaving PageRouter to handle it.
 */
package com.ct.rantu.business.pullup;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.libraries.router.PageRouterInterceptor;

final class PullupRouterInterceptor implements PageRouterInterceptor {

    @Override
    public final boolean interceptNativePage(String fragmentName, Bundle extras) {
        // Matches full class names, since the whitelist stores Class.getName() values.
        if (PullupRegistrar.fragmentWhitelist.contains(fragmentName)) {
            Framework.getInstance().getEnvironment().startFragment(fragmentName, extras, false, 2);
            return true;
        }
        return false;
    }
}
