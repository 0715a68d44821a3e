/*
 * Holds the whitelist of fragment class names that pullup routing may start directly, which holds
 * only HomeFragment. registerInterceptors installs the stat listener, the "_tb_" stat interceptor
 * and the native page interceptor into static holders.
 */
package com.ct.rantu.business.pullup;

import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.libraries.aclog.InterceptorHolder;
import com.ct.rantu.libraries.router.PageRouter;

import java.util.ArrayList;
import java.util.List;

public final class PullupRegistrar {

    static final List<String> fragmentWhitelist = new ArrayList<>();

    static {
        fragmentWhitelist.add(HomeFragment.class.getName());
    }

    /**
     * Each call replaces what is in the three static slots, so calling it again installs fresh
     * instances.
     */
    public static void registerInterceptors() {
        PullupManager.setStatListener(new PullupStatReporter());
        InterceptorHolder.interceptor = new TbPrefixStatInterceptor();
        PageRouter.nativePageInterceptor = new PullupRouterInterceptor();
    }
}
