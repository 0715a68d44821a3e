package com.ct.rantu.business.modules.user;

/**
 * 用户模块Constants和DynamicConfigurationKey
 */
public final class ModuleUserDef {

    /**
     * 用户模块常量定义
     */
    public interface Constants {
    }

    /**
     * 用户模块动态配置Key
     */
    public interface DynamicConfigKey {

    }
}
