package cn.brivovia.hotpatch;

/** Tells the ART runtime (java.vm.version 2 and above) from Dalvik. */
final class VmRuntime {
    static boolean isArt() {
        String version = System.getProperty("java.vm.version");
        return version != null && version.length() > 0 && version.charAt(0) >= '2';
    }

    static boolean isDalvik() {
        return !isArt();
    }
}
