/*
 * Plain data record identifying a module and its version, filled by ModuleManifestParser. It has a
 * multi-line toString.
 */
package cn.brivovia.genericframework.module;

public final class ModuleInfo {
    /**
     * 模块名
     */
    public String id;

    /**
     * 模块版本号
     */
    String version;

    /**
     * 模块签名
     */
    String signature;

    /**
     * 模块构建时间
     */
    long buildTime;

    public ModuleInfo() {
    }

    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
        sb.append("name:").append(id).append("\n");
        sb.append("version:").append(version).append("\n");
        sb.append("signature:").append(signature).append("\n");
        sb.append("buildTime:").append(buildTime).append("\n");
        sb.append("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\n");
        return sb.toString();
    }
}
