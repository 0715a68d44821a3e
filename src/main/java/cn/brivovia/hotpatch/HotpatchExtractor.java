/*
 * Installs a downloaded hot patch archive into the dex directory chosen by PatchInstaller.
 * extractFile copies update.json out of the outer zip, reads its module info, and unpacks the
 * outer zip and then the inner package it names into dexDir/category/versionName. mergeDexFiles
 * then packs each extracted .dex into an ART zip or a Dalvik jar where it can, copies the results
 * into dexDir and asks PatchInstaller to install them. Old patch files are removed only when
 * installation and the manifest copy both succeed; otherwise the newly copied files are deleted.
 * Progress and failures are reported through HotpatchStats events.
 */
package cn.brivovia.hotpatch;

import android.content.Context;
import android.text.TextUtils;

import cn.brivovia.genericframework.updatecenter.IModuleExtractor;
import cn.brivovia.genericframework.updatecenter.UpdateManifest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class HotpatchExtractor implements IModuleExtractor {

    /**
     * 补丁包中的清单文件名
     */
    private static final String MANIFEST_FILE = "update.json";

    /**
     * Each failing step records its own label (failed, failed0 to failed4) and returns, leaving
     * directories already made in place; both zip handles are closed in finally whatever the path.
     */
    @Override
    public final void extractFile(Context context, File updateDataFile) {
        HotpatchStats.recordEvent("hotpatch_extract_file", "start");
        File dexDir = PatchInstaller.getDexDir(context);
        // When PatchInstaller gives no dex directory for this context, nothing is extracted.
        if (dexDir == null) {
            HotpatchStats.recordEvent("hotpatch_extract_file", "failed");
            return;
        }
        ZipFile pluginZipFile = null;
        ZipFile innerZipFile = null;
        try {
            // Parent and dex directories are created first so the manifest copy below has a place
            // to land.
            if (!dexDir.getParentFile().exists()) {
                dexDir.getParentFile().mkdirs();
            }
            if (!dexDir.exists()) {
                dexDir.mkdirs();
            }
            // 将update.json文件提取出来
            pluginZipFile = new ZipFile(updateDataFile);
            // validTarget only records whether the archive had an update.json entry at its root;
            // an archive without one stops here with failed1.
            boolean validTarget = false;
            File target = new File(dexDir, MANIFEST_FILE);
            ZipEntry manifestEntry = pluginZipFile.getEntry(MANIFEST_FILE);
            if (manifestEntry != null) {
                ZipUtils.copyEntry(pluginZipFile, manifestEntry, target);
                validTarget = true;
            }
            if (!validTarget) {
                HotpatchStats.recordEvent("hotpatch_extract_file", "failed1");
                return;
            }
            if (target.exists()) {
                UpdateManifest manifest = null;
                // watermark names the same file as target, so this reads back the manifest just
                // copied; a parse failure gives null and ends with failed2.
                File watermark = new File(dexDir, MANIFEST_FILE);
                if (watermark.exists()) {
                    manifest = HotpatchFileUtil.readUpdateManifest(watermark);
                }
                if (manifest == null || manifest.moduleInfo == null) {
                    HotpatchStats.recordEvent("hotpatch_extract_file", "failed2");
                    return;
                }
                // 解压到缓存目录-base的路径
                String versionName = manifest.moduleInfo.versionName;
                // category and versionName come straight from the manifest and form the extraction
                // path, e.g. category app and versionName 2 give dexDir/app/2; mkdir suffices
                // since each parent is made just before.
                String category = manifest.moduleInfo.category;
                File categoryDir = new File(dexDir, category);
                if (!categoryDir.exists()) {
                    categoryDir.mkdir();
                }
                File extractTargetDir = new File(categoryDir, versionName);
                if (!extractTargetDir.exists()) {
                    extractTargetDir.mkdir();
                }
                // The outer archive is unpacked in full into the version folder; if that folder
                // could not be made, failed3 is recorded.
                if (extractTargetDir.exists()) {
                    ZipUtils.unzip(pluginZipFile, extractTargetDir.getAbsolutePath());
                } else {
                    HotpatchStats.recordEvent("hotpatch_extract_file", "failed3");
                    return;
                }
                // The outer zip is closed once unpacked; the later close in finally then has no
                // effect.
                pluginZipFile.close();
                // 第一层解压出来的内层安装包
                File innerPackage = new File(extractTargetDir, manifest.moduleInfo.fileName);
                // The manifest's fileName must name an entry unpacked from the outer zip; its
                // contents go into the same version folder, the inner archive is then deleted, and
                // a missing one records failed4.
                if (innerPackage.exists()) {
                    innerZipFile = new ZipFile(innerPackage);
                    ZipUtils.unzip(innerZipFile, extractTargetDir.getAbsolutePath());
                    innerZipFile.close();
                    // 删除第二层解压出来的安装包
                    innerPackage.delete();
                } else {
                    HotpatchStats.recordEvent("hotpatch_extract_file", "failed4");
                    return;
                }
                // The version folder serves as the working area and dexDir as the install target.
                mergeDexFiles(context, versionName, extractTargetDir, dexDir);
            } else {
                HotpatchStats.recordEvent("hotpatch_extract_file", "failed1");
            }

        } catch (Exception e) {
            // Any exception from the steps above, including zip I/O, is reported as failed0.
            HotpatchStats.recordEvent("hotpatch_extract_file", "failed0");
        } finally {
            closeZip(pluginZipFile);
            closeZip(innerZipFile);
        }
    }

    /**
     * 处理热点文件
     * 
     * @param versionName 本次补丁的版本名称
     * @param extractTargetDir 刚刚解压缩的目录，里面存储着热点文件
     * @param destDir dex文件目录
     */
    private void mergeDexFiles(Context context, String versionName, File extractTargetDir, File destDir) {
        // 是否需要合并热点文件，如果存在至少一个.dex文件，那么就处理
        boolean mergeJar = (extractTargetDir.list(new DexFileFilter(this)).length > 0);
        // When the version folder holds no .dex file nothing happens here, not even removal of the
        // working folder.
        if (mergeJar) {
            // 缓存旧文件的路径，安装失败时不删除这些文件
            File[] oldFiles = destDir.listFiles();
            // Collects regular non-json files in destDir whose build id from extractBuildId
            // differs from versionName; these are deleted after a complete install and spared
            // after a failed one.
            List<String> cacheOldFiles = new ArrayList<String>();
            for (File oldFile : oldFiles) {
                if (oldFile.isFile()) {
                    if (!oldFile.getName().endsWith(".json")) {
                        // extractBuildId has to return non-null for each such name, since equals
                        // is called on its result.
                        if (!PatchInstaller.extractBuildId(oldFile.getName()).equals(versionName)) {
                            new StringBuilder("Cache the old dex file").append(oldFile.getAbsolutePath());
                            cacheOldFiles.add(oldFile.getAbsolutePath());
                        }
                    }
                }
            }
            // Holds the destDir path of every file copied in; it is both the list passed to
            // install and the list rolled back on failure.
            List<File> needInstallDexFiles = new ArrayList<File>();
            try {
                File[] patchFiles = extractTargetDir.listFiles();
                for (File file : patchFiles) {
                    if (file.getName().endsWith(".dex")) {
                        new StringBuilder("mergeHotPatchFiles: ").append(file.getAbsolutePath());
                        File srcFile = file;
                        // On ART each dex is packed into a same-named .zip beside it, on other
                        // runtimes into a .jar; whenever packing fails or cannot be tried, file
                        // falls back to the raw .dex.
                        if (VmRuntime.isArt()) {
                            String moduleName = PatchInstaller.extractModuleName(file.getName());

                            // For example x.dex becomes x.zip in the same folder.
                            file = new File(file.getParent(), file.getName().replace(".dex", ".zip"));
                            // The module named app is merged through extractMainDex; any other
                            // module is merged with its installed file found by getModulePath.
                            if (moduleName.equals("app")) {
                                new StringBuilder("artModeMergeDexFile: Zip file:").append(file.getName())
                                        .append(" contain ").append(srcFile.getName()).append(" and base.classes.dex");
                                if (PatchInstaller.extractMainDex(srcFile, file)) {
                                    new StringBuilder("artModeMergeDexFile: base.apk merge success.")
                                            .append(file.getAbsolutePath());
                                    HotpatchStats.recordEvent("hotpatch_module_meger", "art_app");
                                } else {
                                    file = srcFile;
                                }
                            } else {

                                // 模块的dex，模块未安装时当成新模块
                                String installModulePath = PatchInstaller.getModulePath(context, moduleName);
                                new StringBuilder("artModeMergeDexFile:").append(moduleName).append(" ")
                                        .append(installModulePath);
                                new StringBuilder("artModeMergeDexFile: Zip file:").append(file.getName())
                                        .append(" contain ").append(srcFile.getName()).append(" and ")
                                        .append(installModulePath);
                                // Merging needs both the installed module file and the source dex
                                // on disk; if either is missing the raw dex is used instead.
                                if (!TextUtils.isEmpty(installModulePath)) {
                                    File installModel = new File(installModulePath);
                                    if (installModel.exists() && srcFile.exists()) {
                                        if (PatchInstaller.extractFromZip(installModel, srcFile, file)) {
                                            new StringBuilder("artModeMergeDexFile: ").append(moduleName)
                                                    .append(" merge success.").append(file.getAbsolutePath());
                                            HotpatchStats.recordEvent("hotpatch_module_meger", "art_module");
                                        } else {
                                            new StringBuilder("artModeMergeDexFile: ").append(moduleName)
                                                    .append(" merge failed.");
                                            file = srcFile;
                                        }
                                    } else {
                                        file = srcFile;
                                    }
                                } else {
                                    // 新模块，直接copy
                                    file = srcFile;
                                }
                            }
                        } else {
                            // A stale jar of the same name is removed before extractClassesZip
                            // writes a fresh one.
                            if (srcFile.exists()) {
                                file = new File(srcFile.getParent(),
                                        srcFile.getName().replace(".dex", ".jar"));
                                if (file.exists()) {
                                    file.delete();
                                }

                                boolean copySuc = PatchInstaller.extractClassesZip(srcFile,
                                        file);
                                if (!copySuc) {
                                    // 合包失败，那么用dex文件直接覆盖
                                    file = srcFile;
                                } else {
                                    HotpatchStats.recordEvent("hotpatch_module_meger", "dvm");
                                }
                            }
                        }
                        // 将文件复制到dex目录下
                        needInstallDexFiles.add(new File(destDir, file.getName()));
                        // The target path is recorded before copying, so a copy that throws still
                        // has its partly written file rolled back; the extracted dex is deleted
                        // afterward.
                        FileUtil.copyFile(file, destDir, file.getName());
                        srcFile.delete();
                    }
                }
                // install decides for the whole batch; only on success are update.json copied and
                // per-module CRCs saved.
                boolean isInstallOdexFile = PatchInstaller.install(context, needInstallDexFiles);
                boolean isCompleteInstall = false;
                if (isInstallOdexFile) {
                    HotpatchStats.recordEvent("hotpatch_install_pre_odex_file", "success");
                    File source = new File(extractTargetDir, MANIFEST_FILE);
                    if (source.exists()) {
                        try {
                            // With a regular file as source this writes destDir/update.json,
                            // replacing the manifest extractFile wrote at that same path.
                            FileUtil.copyTree(source, destDir, MANIFEST_FILE);
                            // 记录合包模块写入的crc值
                            for (File need : needInstallDexFiles) {
                                String moduleName = PatchInstaller.extractModuleName(need.getName());
                                // A file with no extractable module name gets no CRC record but
                                // stays installed.
                                if (!TextUtils.isEmpty(moduleName)) {
                                    PatchInstaller.saveModuleCrc(context, need, moduleName);
                                }
                            }
                            isCompleteInstall = true;
                        } catch (IOException e) {
                            new StringBuilder("saveHotPatchFileCrc: ").append(e.getMessage());
                            isCompleteInstall = false;
                        }
                    } else {
                        isCompleteInstall = false;
                    }
                    if (isCompleteInstall) {
                        // An old file is kept if a freshly installed file in destDir has its name,
                        // since File equality compares paths.
                        for (String cacheFilePath : cacheOldFiles) {
                            File cacheFile = new File(cacheFilePath);
                            if (!needInstallDexFiles.contains(new File(destDir, cacheFile.getName()))) {
                                cacheFile.delete();
                            }
                        }
                        HotpatchStats.recordEvent("hotpatch_completed_file", "success");
                    } else {
                        HotpatchStats.recordEvent("hotpatch_extract_upd_json", "failed");
                    }
                } else {
                    HotpatchStats.recordEvent("hotpatch_install_pre_odex_file", "failed");
                }
                // 如果安装odex文件失败，那么新下载的文件也是无效的文件
                if (!isInstallOdexFile || !isCompleteInstall) {
                    // A new file whose path matches a cached old path is kept, so a patch that
                    // overwrote an old file does not delete it.
                    for (File needFile : needInstallDexFiles) {
                        if (!cacheOldFiles.contains(needFile.getAbsolutePath())) {
                            new StringBuilder("Delete file 清除新的dex文件")
                                    .append(needFile.getAbsolutePath());
                            needFile.delete();
                        }
                    }
                }
                // Once merging ran without throwing, the working folder is removed whether
                // installation succeeded or not.
                FileUtil.deleteFile(extractTargetDir);
            } catch (IOException e) {
                // A thrown exception gets the same rollback as a failed install plus removal of
                // the working folder; both catch branches act alike.
                discardNewFiles(needInstallDexFiles, cacheOldFiles, extractTargetDir);
                String error = String.valueOf(e.getMessage());
                HotpatchStats.recordEvent("hotpatch_meger_file", "error");
            } catch (Exception e) {
                discardNewFiles(needInstallDexFiles, cacheOldFiles, extractTargetDir);
                String error = String.valueOf(e.getMessage());
                HotpatchStats.recordEvent("hotpatch_meger_file", "error");
            }
        }
    }

    /**
     * Deletes each new file whose path is not among the cached old paths, then the temporary tree.
     */
    private static void discardNewFiles(List<File> newFiles, List<String> oldPaths, File tempDir) {
        for (File newFile : newFiles) {
            if (!oldPaths.contains(newFile.getAbsolutePath())) {
                newFile.delete();
            }
        }
        try {
            FileUtil.deleteFile(tempDir);
        } catch (Exception ignored) {
            // ignore
        }
    }

    /**
     * Closes a zip that was opened and ignores close errors, so cleanup in finally cannot throw
     * over the outcome already reached.
     */
    private static void closeZip(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException ignored) {
                // ignore
            }
        }
    }

}
