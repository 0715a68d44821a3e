/*
 * Groups the account module's error codes, notifications, message IDs, session keys, config keys,
 * fragments and constants. Each nested interface declares no members.
 */
package com.ct.rantu.business.modules.account;

/**
 * 账号模块定义
 */
public interface ModuleAccountDef {

    /**
     * 错误码
     */
    interface ERROR_CODE {
    }

    /**
     * 通知(Notification)ID
     */
    interface Notification {
    }

    /**
     * 请求消息ID
     */
    interface Msg {
    }

    /**
     * Session 中的Key
     */
    interface Key {
    }

    /**
     * 动态配置Key
     */
    interface DynamicConfigKey {
    }

    /**
     * 所有Fragment
     */
    interface Fragment{

    }

    interface Constants {
    }
}
