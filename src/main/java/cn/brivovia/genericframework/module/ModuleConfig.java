/*
 * Root object of the manifest JSON; modules holds one Module per entry and stays null until set.
 */
package cn.brivovia.genericframework.module;

import java.util.ArrayList;

/** The module manifest file: {"modules": [Module, ...]}. */
public final class ModuleConfig {
    private ArrayList<Module> modules;

    public ArrayList<Module> getModules() {
        return modules;
    }

    public void setModules(ArrayList<Module> modules) {
        this.modules = modules;
    }
}
