/*
 * Base manifest that holds the ModuleInfo read from configuration. It names no application class
 * unless a subclass overrides getModuleApplication.
 */
package cn.brivovia.genericframework.module;

public abstract class BaseModuleManifest implements IModuleManifest {

    public ModuleInfo moduleInfo;

    public BaseModuleManifest() {
    }

    @Override
    public ModuleInfo getModuleInfo() {
        return this.moduleInfo;
    }

    @Override
    public String getModuleApplication() {
        return null;
    }

}
