/*
 * Prepares and loads hot-patch dex files for the host app. initDirs builds
 * dataDir/hotpatch/<moduleName>/patch_opt once from a Context and keeps the paths in static fields
 * that the other methods share. install first compares the host APK's size and modification time
 * with values kept in the default SharedPreferences. On a mismatch it clears the stored dex info
 * and the module directory and returns false; on a match it passes the patch files to
 * DexFile.loadDex, which writes its optimized output into patch_opt. The extract and zip helpers
 * repackage dex files into zips, where a patch's classes.dex becomes classes2.dex beside a main
 * classes.dex.
 */
package cn.brivovia.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 热修复安装程序
 */
public final class PatchInstaller {
	/**
	 * Set by initDirs on its first call and shared by every later call. The extract methods read
	 * apkFile and dexDir, so getDexDir or install must have run first.
	 */
	private static File dexDir;
	/**
	 * Per-module directory under dexDir; checkPatchUnchanged empties it when the APK changes.
	 */
	private static File patchDir;
	/**
	 * Output directory passed to DexFile.loadDex; installOptimized returns false when it does not
	 * exist.
	 */
	private static File optDir;

	/** 宿主安装包 */
	private static File apkFile;
	/** The host's patch module, named "app" as in the patch files (HotpatchExtractor). */
	private static String moduleName = "app";
	/**
	 * APK modification time and size from the latest checkPatchUnchanged, compared there with the
	 * stored "time_stamp" and "crc_value" preferences.
	 */
	private static long currentTimeStamp;
	private static long currentApkSize;
	private static String dexDirPath;
	private static String apkPath;
	private static final String OPT_DIR = "patch_opt";
	/** 补丁已安装标记 */
	private static boolean installed = false;

	/**
	 * Builds the directories on first use, so the returned File may name a directory that could
	 * not be created.
	 */
	public static File getDexDir(Context context) {
		initDirs(context);
		return dexDir;
	}

	/**
	 * After the first call it returns at once, so the paths always come from the first Context
	 * seen. Creation failures are recorded with HotpatchStats instead of thrown; dexDir is
	 * assigned before any attempt, so the result is true even then, and a missing optDir only
	 * shows up later in installOptimized.
	 */
	private static boolean initDirs(Context context) {
		if (dexDir != null) {
			return true;
		}

		apkPath = context.getApplicationInfo().sourceDir;
		dexDir = new File(context.getApplicationInfo().dataDir,
				"hotpatch");
		dexDirPath = dexDir.getAbsolutePath();
		apkFile = new File(apkPath);
		try {
			if (!dexDir.exists()) {
				mkdirsOrThrow(dexDir);
			}
		} catch (IOException e) {
			// 创建失败时重试一次
			try {
				dexDir = new File(context.getApplicationInfo().dataDir,
						"hotpatch");
				if (!dexDir.exists()) {
					mkdirsOrThrow(dexDir);
				}
			} catch (IOException e2) {
				HotpatchStats.recordEvent(
						"hotpatch_create_dex_dir", "failed");
			}
		}
		// With an empty moduleName neither patchDir nor optDir is assigned.
		if (moduleName.length() > 0) {
			patchDir = new File(dexDir, moduleName);
			try {
				if (!patchDir.exists()) {
					mkdirsOrThrow(patchDir);
				}
			} catch (IOException e) {
				try {
					patchDir = new File(dexDir, moduleName);
					if (!patchDir.exists()) {
						mkdirsOrThrow(patchDir);
					}
				} catch (IOException e2) {
					HotpatchStats.recordEvent(
							"hotpatch_create_dex_dir",
							"failed");
				}
			}
			optDir = new File(patchDir, OPT_DIR);
			try {
				if (!optDir.exists()) {
					mkdirsOrThrow(optDir);
				}
			} catch (IOException e) {
				try {
					optDir = new File(patchDir, OPT_DIR);
					if (!optDir.exists()) {
						mkdirsOrThrow(optDir);
					}
				} catch (IOException e2) {
					HotpatchStats.recordEvent(
							"hotpatch_create_dex_dir",
							"failed");
				}
			}
		}
		return dexDir != null;
	}

	/**
	 * The mkdirs result is ignored and isDirectory is checked instead, so a directory that already
	 * exists passes and only a path that is still not a directory throws.
	 */
	private static void mkdirsOrThrow(File dir) throws IOException {
		dir.mkdirs();
		if (!dir.isDirectory()) {
			// Was nothing thrown, but the directory doesn't exist?
			File parent = dir.getParentFile();
			if (parent == null) {
				new StringBuilder("Failed to create dir ").append(dir.getPath())
						.append(". Parent file is null.");
			} else {
				new StringBuilder("Failed to create dir ").append(dir.getPath())
						.append(". parent file is a dir ").append(parent.isDirectory())
						.append(", a file ").append(parent.isFile())
						.append(", exists ").append(parent.exists())
						.append(", readable ").append(parent.canRead())
						.append(", writable ").append(parent.canWrite());
			}
			throw new IOException("Failed to create directory " + dir.getPath());
		}
	}

	/**
	 * Empties rootFile but keeps rootFile itself: each subdirectory is emptied first and then
	 * deleted, because File.delete fails on a non-empty directory. A missing path, a plain file or
	 * a null listing is left untouched.
	 */
	private static void deleteRecursively(File rootFile) {
		if (rootFile.exists() && rootFile.isDirectory()) {
			if (rootFile.listFiles() == null) {
				return;
			}
			for (File file : rootFile.listFiles()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					deleteRecursively(file);
					file.delete();
				}
			}
		}
	}

	/**
	 * Loads patches only when checkPatchUnchanged reports the APK unchanged; on the first run or
	 * after an APK update it returns false with the patch directory already emptied. The static
	 * installed flag is set before loading, so it stays true even if loadDexes reports failure,
	 * while the local of the same name carries the return value. Any exception from the check or
	 * the loading becomes false plus a stats event.
	 */
	public static synchronized boolean install(Context context,
			List<File> loadedZipFiles) {
		boolean installed = false;

		try {
			boolean checkPass = checkPatchUnchanged(context);
			if (checkPass) {
				PatchInstaller.installed = true;
				installed = installOptimized(loadedZipFiles);
			}
		} catch (Exception e) {
			installed = false;
			HotpatchStats.recordEvent("hotpatch_install_pre_odex_file", "failed");
		}
		return installed;
	}

	/**
	 * Stores a fingerprint under "module_patch_crc_" + buildId: a CRC for a .dex name, the file
	 * size for a .zip or .jar name, and -1 for any other name. Example: buildId "123" and a
	 * 2048-byte patch.zip store "2048" under module_patch_crc_123.
	 */
	public static void saveModuleCrc(Context context, File zipFile,
			String buildId) throws IOException {
		Long moduleCRC = -1L;
		if (zipFile.getName().endsWith(".dex")) {
			moduleCRC = HotpatchFileUtil.getFileCrc(zipFile);
		} else if (zipFile.getName().endsWith(".zip")
				|| zipFile.getName().endsWith(".jar")) {
			moduleCRC = HotpatchFileUtil.getFileSize(zipFile);
		}
		String moduleSize = String.valueOf(moduleCRC);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(
				"module_patch_crc_" + buildId,
				moduleSize);
		editor.apply();
	}

	/**
	 * Cuts at the last '.', then at the last '_', then removes "apatch_": "apatch_app_123.zip"
	 * gives "apatch_app_123", then "apatch_app", then "app".
	 */
	public static String extractModuleName(String zipName) {
		String nameWithoutSuffix = TextUtils.substring(zipName, 0,
				zipName.lastIndexOf('.'));
		String nameWithoutBuildId = TextUtils.substring(nameWithoutSuffix, 0,
				nameWithoutSuffix.lastIndexOf('_'));
		return nameWithoutBuildId.replace("apatch_", "");
	}

	/**
	 * Returns the text between the last '_' and the last '.': "apatch_app_123.zip" gives "123".
	 * With no '_' before the suffix, lastIndexOf gives -1, the start becomes 0, and the whole name
	 * without its suffix is returned.
	 */
	public static String extractBuildId(String zipName) {
		String nameWithoutSuffix = TextUtils.substring(zipName, 0,
				zipName.lastIndexOf('.'));
		String buildId = TextUtils.substring(nameWithoutSuffix,
				nameWithoutSuffix.lastIndexOf('_') + 1,
				nameWithoutSuffix.length());
		return buildId;
	}

	// 根据moduleName获取模块存储路径
	public static String getModulePath(Context context, String moduleName) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// An empty string comes back when no "path_module_" entry is stored for this module.
		String path = sp.getString("path_module_"
				+ moduleName, "");
		return path;
	}

	/**
	 * Returns false with a stats event when optDir is missing; otherwise the result is that of
	 * loadDexes.
	 */
	private static synchronized boolean installOptimized(
			List<File> loadedZipFiles) throws IllegalArgumentException,
			IllegalAccessException, NoSuchFieldException,
			InvocationTargetException, NoSuchMethodException, IOException {
		boolean installed = false;
		if (!optDir.exists()) {
			HotpatchStats.recordEvent(
					"hotpatch_install_pre_odex_file", "failed");
			return false;
		} else {
			installed = loadDexes(optDir, loadedZipFiles);
		}
		return installed;
	}

	/**
	 * The APK counts as unchanged only if both its size and its modification time equal the stored
	 * "crc_value" and "time_stamp". With nothing stored both read -1, so the first run counts as
	 * changed. On a change it removes the stored dex info keys, empties patchDir, saves the new
	 * size and time and returns false, so patch files left from before the change are not loaded.
	 */
	private static boolean checkPatchUnchanged(Context context)
			throws IOException {
		if (!initDirs(context)) {
			return false;
		}
		long timeStamp = apkFile.lastModified();
		// A time of -1 is moved to -2 so it can never equal the -1 default that getLong returns
		// when no time is stored.
		if (timeStamp == -1L) {
			--timeStamp;
		}
		currentTimeStamp = timeStamp;

		try {
			// If reading fails, the previous value of currentApkSize is kept.
			currentApkSize = HotpatchFileUtil.getFileSize(apkFile);
		} catch (IOException e) {
		}
		new StringBuilder("s_currentCRC:").append(String.valueOf(currentApkSize));
		new StringBuilder("s_currentTimeStamp:").append(String
				.valueOf(currentTimeStamp));

		long currentSize = currentApkSize;
		long currentTimeStamp = PatchInstaller.currentTimeStamp;
		timeStamp = currentTimeStamp;
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		long storedSize = sp.getLong("crc_value", -1);
		long storedTimeStamp = sp.getLong("time_stamp", -1);
		new StringBuilder("sp_currentCRC:")
				.append(String.valueOf(storedSize));
		new StringBuilder("sp_currentTimeStamp:").append(String
				.valueOf(storedTimeStamp));

		// Example: stored size 5000 and time 900 against APK size 5004 and time 900; the sizes
		// differ, so changed is true.
		boolean changed = !(currentSize == storedSize && storedTimeStamp == timeStamp);
		if (changed) {
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(context).edit();
			editor.remove("dex_info_set");
			editor.remove("hotpatch_dex_info_set");
			editor.remove("all_dex_info_set");
			editor.remove("all_hotpatch_dex_info_set");
			editor.remove("hotpatch_buildid");

			editor.apply();
			// The files are deleted before the new size and time are saved. If the process stops
			// in between, the stored values still mismatch and the next start clears again.
			deleteRecursively(patchDir);

			long apkSize = currentApkSize;
			timeStamp = currentTimeStamp;
			sp = PreferenceManager.getDefaultSharedPreferences(context);
			editor = sp.edit();
			editor.putLong("crc_value", apkSize);
			editor.putLong("time_stamp", timeStamp);
			editor.apply();
			return false;

		} else {
			return true;
		}
	}

	/**
	 * Wraps a bare dex file into a zip that holds it as classes.dex. Any existing target is
	 * deleted first. On any exception the partial output is deleted and false is returned, and a
	 * null source returns false without writing anything.
	 */
	public static boolean extractClassesZip(File secondaryDexFile,
			File extractTo) throws IOException, FileNotFoundException {
		boolean extracted = false;
		if (extractTo.exists()) {
			extractTo.delete();
		}

		if (secondaryDexFile != null) {
			try {
				while (!extracted) {
					new StringBuilder("Extraction is needed for file ")
							.append(extractTo);

					zipDexFile(secondaryDexFile, extractTo);
					extracted = true;
				}
			} catch (Exception e) {
				if (extractTo.exists()) {
					extractTo.delete();
				}
			}
		}
		return extracted;
	}

	/**
	 * Repackages the host APK's classes.dex as classes2.dex into extractTo, with mainDexFile added
	 * as classes.dex. Returns false without writing when the APK has no classes.dex. Write errors
	 * are swallowed, the partial file is deleted and false is returned, but a failure to create
	 * dexDir or to open the APK throws.
	 */
	public static boolean extractMainDex(File mainDexFile, File extractTo)
			throws IOException {
		boolean extracted = false;
		String extractedFileNamePrefix = apkFile.getName()
				+ ".classes";

		if (extractTo.exists()) {
			extractTo.delete();
		}

		File dexFolder = PatchInstaller.dexDir;
		dexFolder.mkdir();
		if (!dexFolder.isDirectory()) {
			throw new IOException("Failed to create dex directory "
					+ dexFolder.getPath());
		} else if (dexFolder
				.listFiles(new PrefixExcludeFilter(extractedFileNamePrefix)) == null) {
			new StringBuilder("Failed to list secondary dex dir content (")
					.append(dexFolder.getPath()).append(").");
		}

		ZipFile classesExtractedFile = new ZipFile(apkFile);
		try {
			ZipEntry classesDex = classesExtractedFile
					.getEntry("classes.dex");
			if (classesDex != null) {
				new StringBuilder("Extraction is needed for file ").append(
						extractTo).toString();
				extracted = false;

				zipDexWithSecondary(classesExtractedFile, classesDex,
						mainDexFile, extractTo);
				extracted = true;
			}
		} catch (Exception e) {
			if (null != extractTo && extractTo.exists()) {
				extractTo.delete();
			}
		} finally {
			try {
				classesExtractedFile.close();
			} catch (IOException e) {
			}
		}
		return extracted;
	}

	/**
	 * Does the same repackaging as extractMainDex but reads classes.dex from the given patch zip.
	 * Unlike extractMainDex, write errors propagate to the caller. Returns false when the zip has
	 * no classes.dex entry.
	 */
	public static boolean extractFromZip(File extractedFile, File mainDexFile,
			File extractTo) throws IOException {
		boolean extracted = false;

		if (extractTo.exists()) {
			extractTo.delete();
		}

		ZipFile classesExtractedFile = new ZipFile(extractedFile);
		try {
			ZipEntry classesDex = classesExtractedFile.getEntry("classes.dex");
			// 如果hotpatch中有classes.dex执行后续操作
			if (classesDex != null) {
				new StringBuilder("Extraction is needed for file ").append(
						extractTo).toString();
				extracted = false;
				zipDexWithSecondary(classesExtractedFile, classesDex,
						mainDexFile, extractTo);
				extracted = true;
			}
		} finally {
			try {
				classesExtractedFile.close();
			} catch (IOException e) {
			}
		}
		return extracted;
	}

	/**
	 * Copies the dex in 16 KB chunks into one entry stamped with the source file's modification
	 * time. The zip stream is closed in the inner finally and the input in the outer one, so both
	 * are released even when copying fails.
	 */
	private static void zipDexFile(File classesDex, File dexZip)
			throws IOException, FileNotFoundException {
		InputStream in = new FileInputStream(classesDex);
		new StringBuilder("Extracting ").append(dexZip.getPath());
		try {
			ZipOutputStream classesDexJar = new ZipOutputStream(
					new BufferedOutputStream(new FileOutputStream(dexZip)));
			try {
				ZipEntry classesDexEntry = new ZipEntry("classes.dex");
				classesDexEntry.setTime(classesDex.lastModified());
				classesDexJar.putNextEntry(classesDexEntry);

				byte[] buffer = new byte[16384];
				int length = in.read(buffer);
				while (length != -1) {
					classesDexJar.write(buffer, 0, length);
					length = in.read(buffer);
				}

				classesDexJar.closeEntry();
			} finally {
				classesDexJar.close();
			}
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Writes the given entry as classes2.dex, then mainDexFile as classes.dex if that file exists;
	 * otherwise the zip holds only classes2.dex. putNextEntry closes the classes2.dex entry, so
	 * the single closeEntry at the end finishes whichever entry was written last.
	 */
	private static void zipDexWithSecondary(ZipFile classesExtractedFile,
			ZipEntry classesDex, File mainDexFile, File dexZip)
			throws IOException, FileNotFoundException {
		InputStream in = classesExtractedFile.getInputStream(classesDex);
		new StringBuilder("Extracting ").append(dexZip.getPath());
		try {
			ZipOutputStream classesDexJar = new ZipOutputStream(
					new BufferedOutputStream(new FileOutputStream(dexZip)));
			try {
				ZipEntry classesDexEntry = new ZipEntry("classes2.dex");
				classesDexEntry.setTime(classesDex.getTime());
				classesDexJar.putNextEntry(classesDexEntry);

				byte[] buffer = new byte[16384];
				int length = in.read(buffer);
				while (length != -1) {
					classesDexJar.write(buffer, 0, length);
					length = in.read(buffer);
				}

				if (mainDexFile != null && mainDexFile.exists()) {
					ZipEntry mainDexEntry = new ZipEntry("classes.dex");
					mainDexEntry.setTime(mainDexFile.lastModified());
					classesDexJar.putNextEntry(mainDexEntry);

					buffer = new byte[16384];
					InputStream secondaryIn = new FileInputStream(mainDexFile);
					try {
						length = secondaryIn.read(buffer);
						while (length != -1) {
							classesDexJar.write(buffer, 0, length);
							length = secondaryIn.read(buffer);
						}
					} finally {
						closeQuietly(secondaryIn);
					}
				}

				classesDexJar.closeEntry();
			} finally {
				classesDexJar.close();
			}
		} finally {
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable ioe) {
		try {
			ioe.close();
		} catch (IOException ioe2) {
		}
	}

	/**
	 * Runs DexFile.loadDex on each patch with its optimized output in targetOptDir, named by
	 * replacing ".zip" with ".dex", so "apatch_app_123.zip" writes apatch_app_123.dex. Each
	 * DexFile is closed right away. An IOException makes the result false but the remaining
	 * patches are still processed. A null or empty list returns true, and other exceptions reach
	 * install's catch.
	 */
	private static boolean loadDexes(File targetOptDir, List<File> patchList) {
		boolean success = true;

		if (patchList != null && patchList.size() > 0) {
			for (File dex : patchList) {
				new StringBuilder("DexFile.loadDex ").append(
						dex.getAbsolutePath()).toString();
				try {
					DexFile loaded = DexFile.loadDex(dex.getAbsolutePath(), new File(
							targetOptDir,
							dex.getName().replace(".zip", ".dex"))
							.getAbsolutePath(), 0);
					loaded.close();
				} catch (IOException ioe) {
					try {
						new StringBuilder("DexFile.loadDex failed with exception")
								.append(ioe.getMessage());
						success = false;
					} catch (Exception ex) {
						new StringBuilder("DexFile.loadDex failed with exception")
								.append(ioe.getMessage());
						success = false;
					}
				}
			}
		}
		return success;
	}

}
