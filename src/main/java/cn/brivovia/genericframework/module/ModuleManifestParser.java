/*
 * Reads module configuration bytes, parses them as JSON into ModuleConfig with fastjson, and
 * copies each module's fields into a ModuleManifest and ModuleInfo. Any read or parse failure
 * returns null instead of throwing, so callers must check for null.
 */
package cn.brivovia.genericframework.module;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ModuleManifestParser implements IManifestParser {

    public ModuleManifestParser() {
    }

    @Override
    public final IModuleManifest[] parser(InputStream inputStream) {
        IModuleManifest[] manifests;
        try {
            // The stream is read into a buffer sized by available(), in a single read call.
            int available = inputStream.available();
            byte[] bytes = new byte[available];
            inputStream.read(bytes);
            manifests = parseManifests(bytes);
        } catch (IOException e) {
            return null;
        }
        return manifests;
    }

    public static IModuleManifest[] parseManifests(byte[] bytes) {
        IModuleManifest[] manifests;
        try {
            // Any exception, including one from malformed JSON or a missing module list, is caught
            // below and gives null.
            ModuleConfig moduleConfig = (ModuleConfig) com.alibaba.fastjson.JSON.parseObject(bytes, ModuleConfig.class);
            ArrayList<Module> moduleData = moduleConfig.getModules();
            // Manifests keep the order of modules in the configuration.
            manifests = new ModuleManifest[moduleData.size()];

            for (int i = 0; i < moduleData.size(); i++) {
                ModuleManifest moduleManifest = new ModuleManifest();
                moduleManifest.controllers = moduleData.get(i).getControllers();
                moduleManifest.fragments = moduleData.get(i).getFragments();
                moduleManifest.application = moduleData.get(i).getApplication();
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.id = moduleData.get(i).getId();
                moduleInfo.version = moduleData.get(i).getVersion();
                moduleInfo.signature = moduleData.get(i).getSignature();
                moduleManifest.moduleInfo = moduleInfo;
                manifests[i] = moduleManifest;
            }
        } catch (Exception e) {
            // 解析Manifest异常
            manifests = null;
        }
        return manifests;
    }

    /**
     * Returns the raw module list without building manifests, or null on any failure.
     */
    public static ArrayList<Module> parseModuleList(InputStream stream) {
        byte[] bytes;
        ArrayList<Module> moduleList = null;
        try {
            bytes = new byte[stream.available()];
            stream.read(bytes);
            ModuleConfig moduleConfig = (ModuleConfig) com.alibaba.fastjson.JSON.parseObject(bytes, ModuleConfig.class);
            moduleList = moduleConfig.getModules();
        } catch (Exception e) {
            return null;
        }
        return moduleList;
    }

}
