/*
 * Module entry for code already in the host app, so it reports itself as always loaded with no
 * load work. Its context is the application context that ModuleManager sets. It creates fragments,
 * dialogs and controllers by class name and links them back to this entry.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.IController;
import cn.brivovia.genericframework.tools.ReflectUtils;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.genericframework.ui.BaseFragment;

public final class DirectModuleEntry extends AbstractModuleEntry {

    public DirectModuleEntry() {
        super();
    }

    @Override
    public final BaseDialogFragment loadDialogFragment(String name) {
        BaseDialogFragment fragment = (BaseDialogFragment) ReflectUtils.newInstance(name);
        if (fragment != null) {
            fragment.setModuleEntry(this);
        }

        return fragment;
    }

    @Override
    public final BaseFragment loadFragment(String name) {
        BaseFragment fragment = (BaseFragment) ReflectUtils.newInstance(name);
        if (fragment != null) {
            fragment.setModuleEntry(this);
        }

        return fragment;
    }

    @Override
    public final IController loadController(String name) {
        IController controller = null;
        // Empty or null names return null without any class lookup.
        if (!TextUtils.isEmpty(name)) {
            getContext();
            try {
                // Loads the class by name and needs a no-argument constructor. Any failure, such
                // as a missing class, a missing constructor or an exception in the constructor, is
                // swallowed and null is returned.
                Class clazz = Class.forName(name);
                if (clazz != null) {
                    Object o = clazz.getDeclaredConstructor().newInstance();
                    // A class that does not implement IController gives null rather than a cast
                    // error.
                    if (o instanceof IController){
                        controller = (IController) o;
                        controller.setModuleEntry(this);
                    }
                }
            } catch (Exception e) {
            }
        }
        return controller;
    }

    @Override
    public final boolean isNotLoad() {
        // With isNotLoad false and isLoaded true, loadModuleSyn returns true and loadModuleAsyn
        // never posts a load.
        return false;
    }

    @Override
    protected final boolean doLoad() {
        return true;
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }

    @Override
    public final boolean isNeverLoad() {
        return false;
    }

    @Override
    public final Context getContext() {
        return baseContext;
    }

    @Override
    public final int getModuleType() {
        return 1;
    }
}
