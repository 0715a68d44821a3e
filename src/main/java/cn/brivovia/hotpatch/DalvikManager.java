/*
 * Loads the native hook library only when running on Dalvik, and exposes native calls to open,
 * close and query the patch hook. libraryLoaded tells callers whether those natives can be called.
 */
package cn.brivovia.hotpatch;

/**
 * 用于DVM的热补丁Hook
 * 
 */
class DalvikManager {


    public static boolean libraryLoaded = false;
    static {
        if (VmRuntime.isDalvik()) {
            try {
                System.loadLibrary("nazehotpatch");
                libraryLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                HotpatchStats.recordEvent("hotpatch_load_dvm_library", "failed");
            }
        }
    }

    /**
     * 打开DVM下的Patch Hook
     * 
     * @return true,成功
     */
    public static native boolean openHotPatchHook();

    /**
     * 关闭DVM下的Patch Hook
     * 
     * @return true,成功
     */
    public static native boolean closeHotPatchHook();

    /**
     * DVM下的Patch Hook是否已经开启
     */
    public static native boolean isHotPatchHook();
}
