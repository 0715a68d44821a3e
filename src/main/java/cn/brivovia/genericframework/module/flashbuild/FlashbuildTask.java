/*
 * Replaces one installed module with a staged flash-build APK and reports the outcome. run checks
 * for the staged APK and reads its config, then recreates the version directory and copies the APK
 * in with an .apk suffix. It builds the odex and writes the APK-type flag, then swaps the matching
 * entry in the module list, stores the signature and rewrites the config file. Every failure
 * throws into one catch. A completion message then carries the result, the error text and the
 * module id.
 */
package cn.brivovia.genericframework.module.flashbuild;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.module.Module;
import cn.brivovia.genericframework.module.ModuleConfig;
import cn.brivovia.genericframework.module.ModuleSignature;
import cn.brivovia.genericframework.common.ModulePaths;
import cn.brivovia.genericframework.tools.FileOps;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class FlashbuildTask implements Runnable {

	final Context context;
	final String moduleId;
	final FlashbuildReceiver receiver;

	FlashbuildTask(FlashbuildReceiver receiver, Context context, String moduleId) {
		this.receiver = receiver;
		this.context = context;
		this.moduleId = moduleId;
	}

	@Override
	public final void run() {
		boolean flashbuildRes = false;
		FlashbuildHelper fbHelper = new FlashbuildHelper(context, moduleId);
		// An empty module id ends the task with no completion message.
		if (TextUtils.isEmpty(fbHelper.moduleId)) {
			return;
		}
		
		//流程失败回退数据
		String errorMessage = null;
		// These are declared outside the try so that rollback and the final message can use
		// whatever was set before a failure.
		String newVersion = null;
		String modulePackageName = null;

		try {
			// 获取闪修复APK
			File fbAPK = ModulePaths.getInstance().getFlashbuildApkFile(fbHelper.moduleId);
			if (!fbAPK.exists()) {
			    errorMessage = "Flashbuild module APK is null ,module id is " + fbHelper.moduleId;
				// The empty exception only jumps to the shared catch; the error text is already in
				// errorMessage.
				throw new IllegalStateException();
			}
			
			// 获取闪修复模块的配置
			ModuleConfig moduleConfig = JSON.parseObject(FileOps.readString(ModulePaths.getInstance().getFlashbuildConfigFile(fbHelper.moduleId)),
					ModuleConfig.class);
			
			Module moduleM = null;
			if (moduleConfig != null) {
				// Only the first module in the staged config is used; an empty module list throws
				// and ends as a failure.
				moduleM = moduleConfig.getModules().get(0);
			}

			// 校验失败
			if (moduleM == null) {
				errorMessage = "Flashbuild moduleManifest is null ,module id is " + fbHelper.moduleId;
				throw new IllegalStateException();
			}

			modulePackageName = moduleM.getId();
			newVersion = moduleM.getVersion();

			/*
			 * 1、删除模块当前版本数据 2、创建新数据目录,并将模块APK放入当前版本目录，后缀从so变回apk
			 * 3、创建模块的优化dex文件 4、修改模块配置，version和signature字段
			 */
			// 1
			File clearF = ModulePaths.getInstance().getDexDir(fbHelper.moduleId, moduleM
					.getVersion());
			if (clearF.exists()) {
				FileOps.deleteDirectory(clearF);
			}
			
			// Existence is checked again to confirm the delete worked before the directory is
			// recreated.
			if (clearF.exists()){
			    errorMessage = "Flashbuild delete old version data error, module id is " + fbHelper.moduleId;
				throw new IllegalStateException();
			}

			// 2
			if (!clearF.mkdirs()) {
			    errorMessage = "Flashbuild make version dir error, module id is " + fbHelper.moduleId;
				throw new IllegalStateException();
			}
			// A staged name such as module.so becomes module.apk; replace changes every ".so" in
			// the name.
			File newBinF = new File(clearF, fbAPK.getName().replace(".so",
					".apk"));
			FileOps.copyFile(fbAPK, clearF, newBinF.getName());

			// 请注意该后缀
			File newBinF2 = ModulePaths.getInstance().getModuleApkFile(
					fbHelper.moduleId, moduleM.getVersion());
			// The copy is checked through the path ModulePaths gives for the module APK, so that
			// path must match the renamed file; this branch leaves errorMessage null.
			if (!newBinF2.exists()) {
				throw new IllegalStateException();
			}

			// 3 创建dex
			boolean makeResult = fbHelper.loadDex(newBinF2, moduleM.getVersion());
			if (!makeResult) {
			    errorMessage = "Flashbuild makeODEX is failed ,module id is " + fbHelper.moduleId;
				throw new IllegalStateException();
			}

			File finalD = ModulePaths.getInstance().getApkTypeFile(
					fbHelper.moduleId, moduleM.getVersion());
			try {
				finalD.createNewFile();
			} catch (IOException e) {
				// ignore
			}
			// Writes module_apk_dir=1 into this version's flag file, which rollback deletes if a
			// later step fails.
			FileOps.writeProperty(finalD, "module_apk_dir", "1");

			// 4 重写模块配置文件
			ArrayList<Module> moduleM3 = FlashbuildHelper.loadModuleList();

			if (moduleM3 == null) {
			    errorMessage = "Flashbuild MainModuleManifest is null";
				throw new IllegalStateException();
			}

			// i is declared outside the loop so that i == size afterwards means no installed
			// module had the staged id.
			int i = 0;
			for (; i < moduleM3.size(); i++) {
				Module mInfo = moduleM3.get(i);
				if (moduleM.getId().equals(mInfo.getId())) {
					// The staged module replaces the old entry at the same index, so list order is
					// kept.
					moduleM3.set(i, moduleM);
					break;
				}
			}

			if (i == moduleM3.size()) {
			    errorMessage = "Flashbuild: can't find target module,module id is "+fbHelper.moduleId;
				throw new IllegalStateException();
			}
			
			// The signature is stored under the module id before the config file is rewritten.
			new ModuleSignature(moduleM.getId()).setSignature(moduleM.getSignature());
			
			ModuleConfig config = new ModuleConfig();
			config.setModules(moduleM3);
			byte[] jsonBytes = JSON.toJSONBytes(config);
			// The task succeeds only if this last write reports success.
			flashbuildRes = FileOps.writeBytes(ModulePaths.getInstance().getModuleConfigFile().getPath(), jsonBytes);
		} catch (Exception e) {
			flashbuildRes = false;
		}

		// Rollback needs newVersion, so a failure before the staged config was read skips it. It
		// removes the copied APK, the version's dex directory and the flag file.
		if (!flashbuildRes && !TextUtils.isEmpty(newVersion)) {
			// 回滚数据操作
			// 1 删除拷贝的模块文件
			File apbD = ModulePaths.getInstance().getModuleApkFile(fbHelper.moduleId, newVersion);
			if (apbD.exists()) {
				apbD.delete();
			}

			// 2 删除生成的数据目录
			File targetDataF = ModulePaths.getInstance().getDexDir(fbHelper.moduleId, newVersion);
			if (targetDataF.exists()) {
				FileOps.deleteDirectory(targetDataF);
			}

			// 3 删除生成的标志文件
			File targetFlagF = ModulePaths.getInstance().getApkTypeFile(fbHelper.moduleId, newVersion);
			if (targetFlagF.exists()) {
				targetFlagF.delete();
			}
		}

		// The message is sent on success and on failure, with null error text when every step
		// succeeded.
		Bundle resData = new Bundle();
		resData.putBoolean("fr_msg_key_flash_build_result", flashbuildRes);
		resData.putString("fr_msg_key_flash_build_error_msg", errorMessage);
		resData.putString("fr_msg_key_flash_build_module", modulePackageName);
		Framework.getInstance().getEnvironment().sendMessage("fr_msg_flashbuild_complete",resData);
	}

}
