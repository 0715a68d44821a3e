/*
 * Builds every file location the module loader uses from the app's files directory, so callers
 * share one layout instead of joining paths themselves. Per-version getters all build on
 * getDexDir, so a module's APK, odex folder, lib folder, manifest and apk_type for one version
 * share a single directory under its root. Lock and signature files sit in modules/ beside the
 * module directories. Instance methods read mContext, which must be set before any of them is
 * called; the static getModuleLockPath takes its own Context and does not need mContext.
 */
package cn.brivovia.genericframework.common;

import android.content.Context;

import java.io.File;

/**
 * Where the framework keeps module files, under files/modules of the app:
 * modules/ModuleManifest.json (the app's copy of the manifest), modules/<id>/ (module root with
 * data/, version/<version>/ holding the APK, odex/, lib/, ModuleManifest.json and apk_type),
 * modules/<id>.lock, modules/<id>.sig, and flashbuild/<id>.so / <id>.json.
 */
public final class ModulePaths {
    /**
     * Created on the first getInstance call; its mContext starts null.
     */
    private static ModulePaths instance;
    public Context mContext;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ModulePaths getInstance() {
        if (instance == null) {
            instance = new ModulePaths();
        }
        return instance;
    }

    /**
     * Computed on each call rather than cached, so it follows mContext if that is reassigned.
     */
    private File modulesDir() {
        return new File(mContext.getFilesDir(), "modules");
    }

    /** Name of a module's APK inside the host APK. */
    public static String getApkName(String moduleId) {
        return "assets/modules/" + moduleId + ".apk";
    }

    public static String getModuleLockPath(Context context, String moduleId) {
        // Builds the same modules/<id>.lock path as the instance methods would, from the given
        // context.
        return new File(new File(context.getFilesDir(), "modules"), moduleId + ".lock").getPath();
    }

    public File getManifestFile() {
        return new File(modulesDir(), "ModuleManifest.json");
    }

    /**
     * Alias of the no-argument getManifestFile: the app's own copy of the manifest, not a
     * version's.
     */
    public File getModuleConfigFile() {
        return getManifestFile();
    }

    public String getModuleRoot(String moduleId) {
        return new File(modulesDir(), moduleId).getPath();
    }

    public String getModuleDataPath(String moduleId) {
        return new File(getModuleRoot(moduleId), "data").getPath();
    }

    public String getVersionPath(String moduleId) {
        return new File(getModuleRoot(moduleId), "version").getPath();
    }

    public File getDexDir(String moduleId, String version) {
        // For module a at version 2 this is files/modules/a/version/2, the directory every
        // per-version getter below builds on.
        return new File(getVersionPath(moduleId), version);
    }

    public File getOptDexDir(String moduleId, String version) {
        return new File(getDexDir(moduleId, version), "odex");
    }

    public File getOdexFile(String moduleId, String version) {
        // For module a at version 2: files/modules/a/version/2/odex/a.dex.
        return new File(getOptDexDir(moduleId, version), moduleId + ".dex");
    }

    public File getLibDir(String moduleId, String version) {
        return new File(getDexDir(moduleId, version), "lib");
    }

    public String getNativeLibDir(String moduleId, String version) {
        return getLibDir(moduleId, version).getPath();
    }

    /**
     * Same directory as getNativeLibDir and getLibDir, returned as a path string.
     */
    public String getModuleSoPath(String moduleId, String version) {
        return getNativeLibDir(moduleId, version);
    }

    /**
     * The per-version manifest, distinct from files/modules/ModuleManifest.json returned by the
     * no-argument overload.
     */
    public File getManifestFile(String moduleId, String version) {
        return new File(getDexDir(moduleId, version), "ModuleManifest.json");
    }

    public File getApkTypeFile(String moduleId, String version) {
        return new File(getDexDir(moduleId, version), "apk_type");
    }

    /** The module APK extracted for this version. */
    public File getModuleApkFile(String moduleId, String version) {
        return new File(getDexDir(moduleId, version), moduleId + ".apk");
    }

    /** The module APK as the host ships it, before any version is extracted. */
    public File getBaseApkFile(String moduleId) {
        return new File(getModuleRoot(moduleId), moduleId + ".apk");
    }

    public File getSignatureFile(String moduleId) {
        // Kept in modules/ rather than in the module's own directory, so deleting the module root
        // leaves the signature in place.
        return new File(modulesDir(), moduleId + ".sig");
    }

    public File getFlashbuildApkFile(String moduleId) {
        // The flashbuild directory sits beside modules/, not inside it, so removing module
        // directories leaves these files alone.
        return new File(new File(mContext.getFilesDir(), "flashbuild"), moduleId + ".so");
    }

    public File getFlashbuildConfigFile(String moduleId) {
        return new File(new File(mContext.getFilesDir(), "flashbuild"), moduleId + ".json");
    }
}
