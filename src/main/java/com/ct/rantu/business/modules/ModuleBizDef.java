/*
 * Holds empty nested interfaces that group business-module notification IDs, messages, common keys
 * and dynamic config keys.
 */
package com.ct.rantu.business.modules;

/**
 * 业务模块定义
 */
public final class ModuleBizDef {

    /**
     * 通知消息ID define
     */
    public interface Notification {

    }

    public interface Message {

    }

    /**
     * 通用的key define
     */
    public interface Key {

    }

    /**
     * 动态配置Key
     */
    public interface DynamicConfigKey {

    }
}
