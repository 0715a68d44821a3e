package com.ct.rantu.business.modules.appreciate;

/**
 * 欣赏模块对外路由定义
 */
public final class AppreciateNavigation {

    // 欣赏模块对外路由定义
    public static final class Route {

        // 欣赏主 Fragment
        public static String fragmentClassName = "com.ct.rantu.appreciate.main.AppreciateFragment";

    }
}
