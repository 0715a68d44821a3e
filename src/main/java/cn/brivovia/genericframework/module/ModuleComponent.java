/*
 * Base for a module's application class. ActiveModuleEntry creates it by reflection, gives it the
 * entry and environment, then calls onCreate. Accessors that read through the entry throw when no
 * entry has been set. The environment getter has no such check and may return null.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;

import cn.brivovia.genericframework.basic.Environment;

public class ModuleComponent implements IModuleComponent {

    private IModuleEntry moduleEntry;

    private Environment environment;

    public ModuleComponent() {
    }

    @Override
    public void setModuleEntry(IModuleEntry moduleEntry) {
        this.moduleEntry = moduleEntry;
    }

    @Override
    public Context getContext() {
        checkModuleEntry();
        return this.moduleEntry.getContext();
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public Environment getEnvironment() {
        return this.environment;
    }

    /**
     * Hook called once by ActiveModuleEntry after the entry and environment are set; empty by
     * default.
     */
    public void onCreate() {
    }

    @Override
    public String getModuleRootPath() {
        checkModuleEntry();
        return moduleEntry.getModuleRootPath();
    }

    @Override
    public String getModuleDataPath() {
        checkModuleEntry();
        return moduleEntry.getModuleDataPath();
    }

    @Override
    public String getModuleSoPath() {
        checkModuleEntry();
        return moduleEntry.getModuleSoPath();
    }

    public final String getModuleId() {
        checkModuleEntry();
        return moduleEntry.getModuleInfo().id;
    }

    /**
     * Fails fast with the concrete class name, so a component used before setModuleEntry gives a
     * clear error instead of a NullPointerException.
     */
    private void checkModuleEntry() {
        if (moduleEntry == null) {
            throw new RuntimeException(
                    String.format("mModuleEntry is null, className = %s", getClass().getName()));
        }
    }
}
