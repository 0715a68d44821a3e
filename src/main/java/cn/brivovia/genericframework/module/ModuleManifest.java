/*
 * Manifest filled by ModuleManifestParser from the module configuration; it always reports type 2.
 * Its controllers, fragments and application class are set directly by the parser and may be null.
 */
package cn.brivovia.genericframework.module;

import cn.brivovia.genericframework.basic.ControllerData;

public final class ModuleManifest extends BaseModuleManifest {

    ControllerData[] controllers = null;

    String[] fragments = null;

    String application = null;

    public ModuleManifest() {
    }

    @Override
    public final String getModuleApplication(){
        return application;
    }

    @Override
    public final int getModuleType() {
        return 2;
    }

    @Override
    public final ControllerData[] getControllerDatas() {
        return controllers;
    }

    @Override
    public final String[] getFragmentIDs(){
        return fragments;
    }
}
