/*
 * A dialog fragment that a module can own: once it has its module entry, it takes its context and
 * module paths from that entry. It also holds an environment, an argument bundle and a result
 * listener as public state.
 */
package cn.brivovia.genericframework.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.module.IModuleComponent;
import cn.brivovia.genericframework.module.IModuleEntry;

/** A framework dialog: started by class name through Environment.startDialogFragment. */
public abstract class BaseDialogFragment extends DialogFragment implements IModuleComponent {
    public Environment environment;
    public Bundle bundleArguments = new Bundle();
    public IResultListener resultListener;
    private IModuleEntry moduleEntry;

    @Override
    public void setModuleEntry(IModuleEntry moduleEntry) {
        this.moduleEntry = moduleEntry;
    }

    @Override
    public Context getContext() {
        // The module's context replaces the fragment's own unless no entry is set or the entry's
        // type is 1.
        return moduleEntry != null && moduleEntry.getModuleType() != 1 ? moduleEntry.getContext() : super.getContext();
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public String getModuleRootPath() {
        // The path getters need setModuleEntry to have run; with no entry they throw
        // NullPointerException.
        return moduleEntry.getModuleRootPath();
    }

    @Override
    public String getModuleDataPath() {
        return moduleEntry.getModuleDataPath();
    }

    @Override
    public String getModuleSoPath() {
        return moduleEntry.getModuleSoPath();
    }
}
