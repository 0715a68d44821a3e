/*
 * Describes what a module package declares: its controller data, fragment names, entry application
 * class, module info and module type.
 */
package cn.brivovia.genericframework.module;

import cn.brivovia.genericframework.basic.ControllerData;

public interface IModuleManifest {

    /**
     * 模块内部的Controller数据
     */
    ControllerData[] getControllerDatas();

    /**
     * 模块内部的所有fragment名字
     */
    String[] getFragmentIDs();

    /**
     * 模块内部程序的入口
     */
    String getModuleApplication();

    /**
     * 模块的信息
     */
    ModuleInfo getModuleInfo();

    /**
     * 模块的类型
     */
    int getModuleType();
}
