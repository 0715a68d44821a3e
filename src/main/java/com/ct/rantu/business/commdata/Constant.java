/*
 * Groups named constants into nested interfaces for events, WA log categories and
 * SharedPreferences keys. All three interfaces are empty.
 */
package com.ct.rantu.business.commdata;

public interface Constant {

    /**
     * sdk、平台、游戏、平台与HTML等键值统一定义。
     */
    interface KeyEvent {

    }

    /**
     * WA事件
     */
    interface WALogCategory {

    }

    /**
     * SharedPreferences应用存储的Key。
     */
    interface SharedPreferencesKey {

    }
}
