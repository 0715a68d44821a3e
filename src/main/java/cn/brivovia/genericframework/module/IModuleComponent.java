package cn.brivovia.genericframework.module;

import android.content.Context;

import cn.brivovia.genericframework.basic.Environment;

/** Something that belongs to a module: fragments, controllers and a module's component. */
public interface IModuleComponent {
    void setModuleEntry(IModuleEntry moduleEntry);

    Context getContext();

    void setEnvironment(Environment environment);

    Environment getEnvironment();

    String getModuleRootPath();

    String getModuleDataPath();

    String getModuleSoPath();
}
