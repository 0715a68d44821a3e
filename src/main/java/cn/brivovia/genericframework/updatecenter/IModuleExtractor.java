package cn.brivovia.genericframework.updatecenter;

import android.content.Context;

import java.io.File;

/**
 * 解压文件
 * 
 */
public interface IModuleExtractor {

    /**
     * 解压更新数据文件
     * 
     * @param context - Application Context
     * @param updateDataFile - 更新数据文件
     */
    void extractFile(Context context, File updateDataFile);
}
