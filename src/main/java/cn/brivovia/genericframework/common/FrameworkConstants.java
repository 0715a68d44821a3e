package cn.brivovia.genericframework.common;

public final class FrameworkConstants {
    /** The module manifest shipped in the app's assets. */
    public static final String MANIFEST_ASSET = "ModuleManifest.json";
}
