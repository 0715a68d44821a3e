/*
 * Helpers for the flash-build task. The static loadModuleList reads the installed module list from
 * the module config file. loadDex builds an optimized dex for one version of the module whose id
 * was given at construction; that id locates both the version directory and the odex output path.
 * Neither method throws to the caller: each reports failure as null or false.
 */
package cn.brivovia.genericframework.module.flashbuild;

import android.content.Context;

import cn.brivovia.genericframework.module.Module;
import cn.brivovia.genericframework.module.ModuleManifestParser;
import cn.brivovia.genericframework.common.ModulePaths;

import dalvik.system.DexFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class FlashbuildHelper {

	private Context mContext = null;
	String moduleId = null;
	
	public FlashbuildHelper(Context mContext, String moduleId) {
		this.mContext = mContext;
		this.moduleId = moduleId;
	}
	
	
	/**
	 * 
	 * @return  null or non-null list
	 */
	static ArrayList<Module> loadModuleList() {
	    
	    // Stays null when the config file is missing or when reading or parsing throws, because
	    // the exception is swallowed, so callers must check for null.
	    ArrayList<Module> result = null;
	    File moduleManifest = ModulePaths.getInstance().getModuleConfigFile();
	    if (moduleManifest.exists()) {
	       
	        InputStream is = null;
	        try {
                is = new FileInputStream(moduleManifest);
                ModuleManifestParser parser = new ModuleManifestParser();
                result = parser.parseModuleList(is);
            } catch (Exception e) {

            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
	       
	    }
	    
	    return result;
    }
	
	/**
	 * 创建模块的dex文件
	 * @param apkFile 模块的文件
	 * @param version 模块的版本
	 * @return {@link Boolean#TRUE}表示操作成功，{@link Boolean#FALSE}表示操作失败。
	 */
	final boolean loadDex(File apkFile, String version) {
		boolean isResult = false;
		
		File versionDir = ModulePaths.getInstance().getDexDir(moduleId, version);
		if (!versionDir.exists()) {
			// mkdir creates only the last directory level, so its parent must already exist.
			versionDir.mkdir();
		}
		
		File optimizedDexOutput = ModulePaths.getInstance().getOdexFile(moduleId, version);
		if (apkFile.exists()) {
			try {
				DexFile.loadDex(apkFile.getAbsolutePath(), optimizedDexOutput.getAbsolutePath(), 0);
				// Success means the odex file exists after the call; the returned DexFile is not
				// used. A missing apkFile returns false without trying.
				isResult = optimizedDexOutput.exists();
			} catch (IOException e) {
				isResult = false;
			}
		}
		
		return isResult;
	}

}
