package cn.brivovia.genericframework.module;

import cn.brivovia.genericframework.common.ModulePaths;
import cn.brivovia.genericframework.tools.FileOps;

/** The signature last installed for a module, kept in its signature file under the module id. */
public final class ModuleSignature {
    public final String moduleId;

    public ModuleSignature(String moduleId) {
        this.moduleId = moduleId;
    }

    public final void setSignature(String signature) {
        FileOps.writeProperty(ModulePaths.getInstance().getSignatureFile(moduleId), moduleId, signature);
    }
}
