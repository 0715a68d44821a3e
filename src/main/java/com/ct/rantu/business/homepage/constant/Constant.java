package com.ct.rantu.business.homepage.constant;

/**
 * Description: 常量提供
 */
public interface Constant {

    /**
     * Bundle 中使用的 key 列表定义
     * */
    interface Bundle {

    }

    /**
     * Notification 中使用的 key 列表定义
     * */
    interface Notification {

    }

    /**
     * SharedPreferences 中使用的 key 列表定义
     * */
    interface SharedPreferencesKey {

    }

    /**
     * 动态配置表中用到的 key 列表
     * */
    interface DynamicConfigKey {

    }

}
