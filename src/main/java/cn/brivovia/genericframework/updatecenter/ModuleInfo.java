package cn.brivovia.genericframework.updatecenter;

/**
 * 模块数据信息
 */
public final class ModuleInfo {

    /** 版本名称 */
    public String versionName;

    /** 模块更新数据包文件名 */
    public String fileName;

    /** 模块标识 */
    public String category;

}
