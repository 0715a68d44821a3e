/*
 * Prepares a module package on disk and installs its code into the app's class loader by running a
 * state machine in loadModule. Each loop pass handles the step named by loadState: 7 clears files
 * left from another signature, 1 creates folders, 2 checks or extracts the module apk, 3 unpacks
 * the manifest and native libraries, and 5 installs the dex. Each step sets the next state; 0 ends
 * in success and a negative code ends in failure. handleLoadFailure and setLoadState share the
 * retrying flag, so most steps get one retry before failing. The apk type, cached in a field and
 * saved in a property file, chooses between the base apk and a module apk copied out of the host
 * apk. After the loop, the outcome is reported through StatManager and failures become exceptions.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;
import android.os.Build;

import cn.brivovia.genericframework.basic.CacheCleaner;
import cn.brivovia.genericframework.basic.DelegatingSecurityDelegate;
import cn.brivovia.genericframework.basic.ExceptionManager;
import cn.brivovia.genericframework.basic.ServiceRegistry;
import cn.brivovia.genericframework.basic.StatManager;
import cn.brivovia.genericframework.basic.exception.BaseException;
import cn.brivovia.genericframework.basic.exception.ModuleException;
import cn.brivovia.genericframework.common.ModulePaths;
import cn.brivovia.genericframework.tools.FileLock2;
import cn.brivovia.genericframework.tools.FileOps;
import cn.brivovia.genericframework.tools.ReflectUtils;
import cn.brivovia.genericframework.tools.ZipUtils;
import cn.brivovia.genericframework.tools.dex.ClassLoaderFields;
import cn.brivovia.genericframework.tools.dex.ClassLoaderFields.ClassLoaderCompat;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ModuleLoader {
    /**
     * Empty interface; the load states themselves are plain ints held in loadState.
     */
    public interface State {
    }

    private static final Integer[] errorCodes = new Integer[]{15, 16, 17, 18, 22};
    /**
     * File lock that loadModule releases at the start of state 5 and again after the loop, so it
     * must be set before loadModule runs.
     */
    FileLock2 moduleLock;
    /**
     * Static, so the low-storage cache cleanup in loadModule runs at most once for this class,
     * across all loader instances.
     */
    private static boolean cacheCleaned = false;
    /**
     * Current step: 7, 1, 2, 3 and 5 are work states, 0 means loaded, and -1, -2, -3, -4 and -6
     * are failure codes handled after the loop. The loop only runs while this is positive, so it
     * must hold a start state such as 7 before loadModule is called.
     */
    int loadState;
    /**
     * True when this version's manifest had not yet been extracted when loading began; it is sent
     * with the load time on success.
     */
    private boolean firstLoad;
    /**
     * apk类型（基础apk、模块apk）
     */
    private int apkType = -1;
    /**
     * 是否处于重试中
     */
    private boolean retrying = false;
    /**
     * 动态库验证类
     */
    private DelegatingSecurityDelegate securityChecker;
    /**
     * 低容量的清除缓存实现类
     */
    private CacheCleaner cacheCleaner;
    /**
     * 模块路径
     */
    private ModulePaths modulePaths;

    /**
     * Looks up the security checker and cache cleaner in ServiceRegistry. The checker is called
     * without a null check in state 2 and extractApk, while a null cleaner only skips cache
     * cleanup.
     */
    public ModuleLoader() {
        securityChecker = ServiceRegistry.getInstance().getService(DelegatingSecurityDelegate.class);
        cacheCleaner = ServiceRegistry.getInstance().getService(CacheCleaner.class);
        modulePaths = ModulePaths.getInstance();
    }

    /**
     * Runs the state machine until loadState is 0 or negative, then releases the lock and converts
     * the outcome. Success sends a timing stat. Codes -2, -3, -4 and -6 throw ModuleException when
     * storage is low and RuntimeException otherwise. Code -1 throws BaseException.
     */
    final void loadModule(Context context, ModuleInfo moduleInfo) throws Exception {
        new StringBuilder().append(moduleInfo.id).append(":load module start,pid:").append(android.os.Process.myPid());
        long time = System.currentTimeMillis();

        // 如果是首次使用模块,则其ModuleManifest.json未被释放
        firstLoad = !modulePaths.getManifestFile(moduleInfo.id, moduleInfo.version).exists();

        // Each pass runs one step. A step that neither advances nor sets a failure code repeats
        // the same state on the next pass; this happens after a first failure or after an apk
        // re-extraction.
        while (loadState > 0) {
            switch (loadState) {
                // Always moves on to state 1 once old files are dealt with.
                case 7: // 清理旧版本
                    cleanOldVersions(moduleInfo);
                    break;
                // Creates the module root, dex, optimized-dex and data folders. Results are
                // combined with a non-short-circuit &, so every missing folder is still attempted
                // after one fails.
                case 1: {
                    boolean success = true;
                    String moduleId = moduleInfo.id;
                    String moduleVersion = moduleInfo.version;
                    String moduleRoot = modulePaths.getModuleRoot(moduleId);
                    File moduleRootFile = new File(moduleRoot);
                    if (!moduleRootFile.exists()) {
                        // 创建模块根目录
                        success = success & moduleRootFile.mkdirs();
                    }
                    File dexDir = modulePaths.getDexDir(moduleId, moduleVersion);
                    if (!dexDir.exists()) {
                        // 创建模块dex文件夹
                        success = success & dexDir.mkdirs();
                    }
                    File optDexDir = modulePaths.getOptDexDir(moduleId, moduleVersion);
                    if (!optDexDir.exists()) {
                        // 创建模块dex优化文件夹
                        success = success & optDexDir.mkdirs();
                    }

                    String moduleRootPath = modulePaths.getModuleRoot(moduleId);
                    File moduleDataDir = new File(moduleRootPath, "data");
                    if (!moduleDataDir.exists()) {
                        // 创建模块数据目录
                        success = success & moduleDataDir.mkdirs();
                    }

                    if (success) {
                        if (retrying) {
                            reportStat("key_prepare_folder_retry_success", moduleId);
                        }

                        setLoadState(2); // 已建好目录状态
                    } else { // 建目录失败
                        if (!retrying) {
                            reportStat("key_prepare_folder_fail", moduleId);
                        }
                        // The first failure keeps state 1 for one retry; a second failure ends the
                        // load with -3.
                        handleLoadFailure(-3);
                    }
                }
                break;
                case 2: { // 校验模块apk
                    String moduleId = moduleInfo.id;
                    String moduleVersion = moduleInfo.version;
                    // This local shadows the field. extractApk sets the field to 1, so getApkType
                    // returns 1 on the next pass.
                    int apkType = getApkType(moduleId, moduleVersion);
                    File moduleApk = getModuleFile(apkType, moduleId, moduleVersion);
                    if (moduleApk.exists()) {
                        // The checksum is only checked when the security checker reports root and
                        // the registry is not yet initialized. A mismatch forces a copy from the
                        // host apk and re-runs state 2.
                        if (securityChecker.isRoot() && !checkSignature(moduleApk, moduleInfo.signature)) {
                            if (!ServiceRegistry.getInstance().initialized) {
                                if (1 == apkType) {
                                    reportStat("key_module_apk_no_available", moduleId);
                                    if (!moduleApk.delete()) {
                                        // Sets the failure directly. extractApk below then finds
                                        // the apk still present, leaves the state unchanged, and
                                        // the loop ends with -1.
                                        loadState = -1;
                                        reportStat("key_module_apk_delete_fail", moduleId);
                                    }
                                } else {
                                    reportStat("lib_apk_no_available", moduleId);
                                }
                                // apk verification failed, force extract
                                extractApk(context, moduleId, moduleVersion);
                                break;
                            }
                        }
                        // On hardware names containing mt65, a base apk never passes this state:
                        // the module apk is extracted and state 2 repeats with type 1.
                        if (apkType == 0 && Build.HARDWARE.toLowerCase().contains("mt65")) {
                            extractApk(context, moduleId, moduleVersion);
                            break;
                        }
                        if (retrying) {
                            reportStat("key_extract_module_apk_retry_success", moduleId);
                        }

                        setLoadState(3);
                    } else {
                        if (1 == apkType) { // 模块apk,缺少统计
                            reportStat("module_apk_miss", moduleId);
                        }
                        // Missing apk: it is copied from the host apk and checked again on the
                        // next pass. A failed copy goes through the -6 retry rule.
                        extractApk(context, moduleId, moduleVersion);
                    }
                }
                break;
                // Opens the apk only when the manifest or the lib folder is missing, so later
                // loads of the same version skip the zip entirely.
                case 3: // 释放动态库和配置文件
                    String moduleId = moduleInfo.id;
                    String moduleVersion = moduleInfo.version;
                    int apkType = getApkType(moduleId, moduleVersion);
                    File moduleFile = getModuleFile(apkType, moduleId, moduleVersion);
                    boolean manifestFileExist = modulePaths.getManifestFile(moduleId, moduleVersion).exists();
                    boolean libDirExist = modulePaths.getLibDir(moduleId, moduleVersion).exists();
                    if (!manifestFileExist || !libDirExist) {
                        ZipFile moduleZipFile = null;
                        try {
                            moduleZipFile = new ZipFile(moduleFile);
                            File manifestFile = modulePaths.getManifestFile(moduleId, moduleVersion);
                            if (!manifestFile.exists()) { // 释放配置文件
                                ZipEntry manifestEntry = moduleZipFile.getEntry("ModuleManifest.json");
                                if (manifestEntry != null) {
                                    boolean ret = ZipUtils.extractEntry(moduleZipFile, manifestEntry, manifestFile);
                                    // A failed extraction deletes the partial manifest so a later
                                    // load extracts it again; a missing entry leaves no manifest
                                    // at all.
                                    if (!ret) {
                                        FileOps.deleteFile(manifestFile);
                                    }
                                }
                            }
                            File libDir = modulePaths.getLibDir(moduleId, moduleVersion);
                            // The lib folder is created before native libraries are unpacked into
                            // the native lib dir. Its existence is what later loads test to skip
                            // this step.
                            if (!libDir.exists()) {
                                libDir.mkdirs();
                                ZipUtils.extractDirectory(moduleZipFile, "lib", modulePaths.getNativeLibDir(moduleId, moduleVersion));
                            }

                            moduleZipFile.close();
                        } catch (Exception e) {
                            if (moduleZipFile != null) {
                                try {
                                    moduleZipFile.close();
                                } catch (IOException ignored) {
                                }
                            }
                            reportStat("key_extract_file_fail", moduleId);
                            // Extraction errors fail at once with -4, bypassing the one-retry
                            // rule.
                            loadState = -4;
                            break;
                        }
                    }
                    setLoadState(5);
                    break;
                case 5: { // 安装dex
                    moduleLock.release();
                    new StringBuilder().append(moduleInfo.id).append(" release the module lock");
                    String id = moduleInfo.id;
                    String version = moduleInfo.version;
                    int type = getApkType(id, version);
                    File moduleApk = getModuleFile(type, id, version);
                    File optDir = modulePaths.getOptDexDir(id, version);
                    try {
                        // 把dex文件安装到context的classloader中
                        ClassLoader cl = context.getClassLoader();
                        // Only the single apk chosen by the apk type is installed, into the
                        // context's own class loader.
                        List<File> dexFiles = new ArrayList<File>();
                        dexFiles.add(moduleApk);
                        try {
                            if (!dexFiles.isEmpty()) {
                                // Lex-capable runtimes: a LexClassLoader is built over the apk
                                // with the optimized-dex folder as output. Its raw path (split on
                                // colons), files, zips and dexes are then appended to cl's
                                // PathClassLoader fields mPaths, mFiles, mZips and mLexs.
                                if (ClassLoaderCompat.isLexSupported()) {
                                    File thisFile = dexFiles.get(0);
                                    // Every dot-suffix in the name becomes .lex; for example,
                                    // module.apk maps to optDir/module.lex.
                                    String realDexPath = optDir + File.separator + thisFile.getName().replaceAll("\\.[a-zA-Z0-9]+", ".lex");
                                    Class lcl = Class.forName("dalvik.system.LexClassLoader");
                                    Constructor lexCons = lcl.getConstructor(String.class, String.class, String.class, ClassLoader.class);
                                    Object lcl_instance = lexCons.newInstance(realDexPath, optDir.getPath(), thisFile.getAbsolutePath(), cl);
                                    Method lcl_m_loadClass = lcl.getMethod("loadClass", new Class[]{String.class});
                                    try {
                                        // Loading this class name only serves to make the new
                                        // loader initialize, and any failure is ignored.
                                        lcl_m_loadClass.invoke(lcl_instance, "call.ensureInit.function");
                                    } catch (Exception e) {
                                    }
                                    ClassLoaderCompat.setFieldValue(cl, PathClassLoader.class, "mPaths", ClassLoaderCompat.concatArrays(ClassLoaderCompat.getFieldValue(cl, PathClassLoader.class, "mPaths"), ((String) ClassLoaderCompat.getFieldValue(lcl_instance, lcl, "mRawDexPath")).split(":")));
                                    ClassLoaderCompat.setFieldValue(cl, PathClassLoader.class, "mFiles", ClassLoaderCompat.concatArrays(ClassLoaderCompat.getFieldValue(cl, PathClassLoader.class, "mFiles"), ClassLoaderCompat.getFieldValue(lcl_instance, lcl, "mFiles")));
                                    ClassLoaderCompat.setFieldValue(cl, PathClassLoader.class, "mZips", ClassLoaderCompat.concatArrays(ClassLoaderCompat.getFieldValue(cl, PathClassLoader.class, "mZips"), ClassLoaderCompat.getFieldValue(lcl_instance, lcl, "mZips")));
                                    ClassLoaderCompat.setFieldValue(cl, PathClassLoader.class, "mLexs", ClassLoaderCompat.concatArrays(ClassLoaderCompat.getFieldValue(cl, PathClassLoader.class, "mLexs"), ClassLoaderCompat.getFieldValue(lcl_instance, lcl, "mDexs")));
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Object dexPathList = ReflectUtils.getField(cl, "pathList").get(cl);
                                    List<IOException> exceptions = new ArrayList();
                                    Object[] dexElements = (Object[]) ReflectUtils.getMethod(dexPathList,
                                            "makeDexElements", new Class[]{List.class, File.class, List.class, ClassLoader.class})
                                            .invoke(dexPathList, dexFiles, optDir, exceptions, cl);
                                    if (dexElements.length == 0) {
                                        throw new IOException();
                                    }
                                    ClassLoaderFields.setField(dexPathList, "dexElements", dexElements);
                                    if (exceptions.size() > 0) {
                                        Field f = ReflectUtils.getField(dexPathList, "dexElementsSuppressedExceptions");
                                        IOException[] exceptionsArray = (IOException[]) f.get(dexPathList);
                                        if (exceptionsArray == null) {
                                            exceptionsArray = exceptions.toArray(new IOException[exceptions.size()]);
                                        } else {
                                            // New exceptions go first, then the existing ones.
                                            // With 2 new and 3 old, combined has 5 entries: new
                                            // ones at 0 and 1, old ones at 2 to 4.
                                            IOException[] combined = new IOException[exceptions.size() + exceptionsArray.length];
                                            exceptions.toArray(combined);
                                            System.arraycopy(exceptionsArray, 0, combined, exceptions.size(),
                                                    exceptionsArray.length);
                                            exceptionsArray = combined;
                                        }
                                        f.set(dexPathList, exceptionsArray);
                                    }
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Object dexPathList = ReflectUtils.getField(cl, "pathList").get(cl);
                                    List<IOException> exceptions = new ArrayList();
                                    Object[] dexElements = (Object[]) ReflectUtils.getMethod(dexPathList,
                                            "makePathElements", new Class[]{List.class, File.class, List.class})
                                            .invoke(dexPathList, dexFiles, optDir, exceptions);
                                    if (dexElements.length == 0) {
                                        throw new IOException();
                                    }
                                    ClassLoaderFields.setField(dexPathList, "dexElements", dexElements);

                                    if (exceptions.size() > 0) {
                                        Field f = ReflectUtils.getField(dexPathList, "dexElementsSuppressedExceptions");
                                        IOException[] exceptionsArray = (IOException[]) f.get(dexPathList);
                                        if (exceptionsArray == null) {
                                            exceptionsArray = exceptions.toArray(new IOException[exceptions.size()]);
                                        } else {
                                            IOException[] combined = new IOException[exceptions.size() + exceptionsArray.length];
                                            exceptions.toArray(combined);
                                            System.arraycopy(exceptionsArray, 0, combined, exceptions.size(),
                                                    exceptionsArray.length);
                                            exceptionsArray = combined;
                                        }
                                        f.set(dexPathList, exceptionsArray);
                                    }
                                } else if (Build.VERSION.SDK_INT >= 19) {
                                    Object dexPathList = ReflectUtils.getField(cl, "pathList").get(cl);
                                    ArrayList<IOException> exceptions = new ArrayList<IOException>();
                                    Object[] dexElements = ClassLoaderFields.DexElementsV19.makeDexElements(
                                            dexPathList, new ArrayList(dexFiles), optDir);
                                    if (dexElements.length == 0) {
                                        throw new IOException();
                                    }
                                    ClassLoaderFields.setField(dexPathList, "dexElements", dexElements);
                                    if (exceptions.size() > 0) {
                                        Field f = ReflectUtils.getField(dexPathList, "dexElementsSuppressedExceptions");
                                        IOException[] exceptionsArray = (IOException[]) f.get(dexPathList);
                                        if (exceptionsArray == null) {
                                            exceptionsArray = (IOException[]) exceptions
                                                    .toArray(new IOException[exceptions.size()]);
                                        } else {
                                            IOException[] combined = new IOException[exceptions.size()
                                                    + exceptionsArray.length];
                                            exceptions.toArray(combined);
                                            System.arraycopy(exceptionsArray, 0, combined, exceptions.size(),
                                                    exceptionsArray.length);
                                            exceptionsArray = combined;
                                        }
                                        f.set(dexPathList, exceptionsArray);
                                    }
                                } else if (Build.VERSION.SDK_INT >= 14) {
                                    Object dexPathList = ReflectUtils.getField(cl, "pathList").get(cl);
                                    Object[] dexElements = ClassLoaderFields.DexElementsV14.makeDexElements(dexPathList,
                                            new ArrayList(dexFiles), optDir);
                                    if (dexElements.length == 0) {
                                        throw new IOException();
                                    }
                                    ClassLoaderFields.setField(dexPathList, "dexElements", dexElements);
                                } else {
                                    ClassLoaderFields.DexInstallerFallback.install(cl, dexFiles, optDir);
                                }
                            }
                            // On API 14 to 23, installation only counts as done once the optimized
                            // dex exists, named after the apk with its last extension replaced.
                            // For example, module.apk requires optDir/module.dex. The end index
                            // past the length is clamped by StringBuffer.replace.
                            if ((Build.VERSION.SDK_INT >= 14) && (Build.VERSION.SDK_INT < 24)) {
                                StringBuffer apkFileName = new StringBuffer(((File) dexFiles.get(0)).getName());
                                apkFileName.replace(apkFileName.lastIndexOf("."), apkFileName.length() + 1, ".dex");
                                File apkOptFile = new File(optDir, apkFileName.toString());
                                if (!apkOptFile.exists()) {
                                    throw new IOException();
                                }
                            }

                        } catch (IOException e) {
                            // Wraps install failures so the outer catch handles them together with
                            // reflection errors.
                            throw new IOException("installDexes fail", e);
                        }
                        if (retrying) {
                            reportStat("key_load_module_retry_success", id);
                        }
                        setLoadState(0);
                    } catch (Exception e) {
                        // With a module apk, or when storage is low, installation is retried once
                        // and then fails with -2. A base apk with enough space is instead replaced
                        // by an extracted module apk.
                        if (type != 0 || ExceptionManager.isStorageLow()) {
                            // dex装载失败
                            handleLoadFailure(-2);
                        } else {
                            // 提取apk
                            extractApk(context, id, version);
                            // The field is 1 only if extraction succeeded, and the flow then
                            // restarts at state 3 to unpack files for the module apk. If
                            // extraction failed, extractApk has already applied the -6 retry rule
                            // and state 5 repeats.
                            if (this.apkType == 1) {
                                setLoadState(3);
                            }
                        }
                    }
                }
            }// switch
        }// while
        // Runs on every exit from the loop, including after state 5 has already released the lock.
        moduleLock.release();
        long dexLoadTime = System.currentTimeMillis() - time;
        new StringBuilder().append(moduleInfo.id).append(":load dex end, consume:").append(dexLoadTime);

        // Success sends the dex load time, plus whether this was the version's first load, as a
        // jank stat.
        if (loadState == 0) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("key_jank_type", "key_mdl_dex_jank");
            parameters.put("key_mdl_id", moduleInfo.id);
            parameters.put("key_jank_interval", String.valueOf(dexLoadTime));
            parameters.put("key_mdl_version_first", String.valueOf(firstLoad));
            ServiceRegistry.getInstance().getService(StatManager.class).addStat("ctPerf", parameters);
        } else if (loadState == -6 || loadState == -4 || loadState == -3 || loadState == -2) {
            if (ExceptionManager.isStorageLow()) {
                reportStat("key_full_disk_error", moduleInfo.id);
                // The flag is set before the call, so any later failure, in this or another
                // loader, skips cleanup.
                if (cacheCleaner != null && !cacheCleaned) {
                    cacheCleaned = true;
                    cacheCleaner.cleanCache(new ModuleCacheCleanListener(this));
                }
                throw new ModuleException(moduleInfo, "load module fail because of disk is full");
            } else {
                reportStat("key_unknow_error", moduleInfo.id);
                throw new RuntimeException(String.format("load module fail module = %s", moduleInfo.id));
            }
        } else if (loadState == -1) {
            throw new BaseException("can not delete file which has bean modified!");
        }
    }

    /**
     * Compares the new signature with the one stored in the signature file. When none is stored or
     * they differ, it passes the new signature to ModuleSignature and deletes every entry under
     * the module root except this module's version path. It always moves on to state 1.
     */
    private void cleanOldVersions(ModuleInfo newModule) {
        String moduleId = newModule.id;
        String moduleRoot = modulePaths.getModuleRoot(moduleId);
        File moduleRootFile = new File(moduleRoot);
        String moduleVersionRoot = modulePaths.getVersionPath(moduleId);
        ModuleSignature moduleSignature = new ModuleSignature(newModule.id);
        if (moduleRootFile.exists()) {
            String oldSignature = null;
            File signatureFile = ModulePaths.getInstance().getSignatureFile(moduleSignature.moduleId);
            if (signatureFile.exists()) {
                oldSignature = FileOps.readProperty(signatureFile, moduleSignature.moduleId);
            }
            if (oldSignature == null || !newModule.signature.equals(oldSignature)) {
                moduleSignature.setSignature(newModule.signature);
                File[] files = moduleRootFile.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // The version path is kept; every other file or folder directly under the
                        // root is deleted.
                        if (f.getPath().equals(moduleVersionRoot)) {
                            continue;
                        }
                        boolean ret = FileOps.deleteDirectory(f);
                        new StringBuilder("deleteOldVersion, path = ").append(f.getPath()).append(",  ret = ").append(ret);
                    }
                }
            }
        } else {
            // A module with no root yet only records its signature, since there is nothing to
            // delete.
            moduleSignature.setSignature(newModule.signature);
        }
        setLoadState(1);
    }

    /**
     * Makes sure the versioned module apk exists and switches loading to it. On failure, it
     * applies the -6 retry rule through handleLoadFailure.
     */
    private void extractApk(Context context, String moduleId, String version) {
        File moduleApk = modulePaths.getModuleApkFile(moduleId, version);
        boolean ret;
        if (!moduleApk.exists()) { // 从宿主apk中拷贝模块apk
            String apkName = ModulePaths.getApkName(moduleId);
            // Copies the entry named by ModulePaths.getApkName out of the host apk at sourceDir.
            // Only a successful copy gets a dynamic file signature.
            ret = ZipUtils.extractFromApk(context.getApplicationInfo().sourceDir, apkName, moduleApk);
            if (ret) {
                // 为释放出的模块文件添加签名
                securityChecker.initDynamicFileSignature(moduleApk.getPath());
            }
        } else {
            // An existing module apk is reused as it is, without copying.
            ret = true;
        }

        if (ret) {
            // update to module apk type
            apkType = 1;
            // Caches and saves type 1, so getApkType returns 1 for the rest of this load and in
            // later loads.
            FileOps.writeProperty(modulePaths.getApkTypeFile(moduleId, version), "module_apk_dir", String.valueOf(apkType));
        } else {
            reportStat("unzip_apk_from_lib_fail", moduleId);
            moduleApk = modulePaths.getModuleApkFile(moduleId, version);
            // The partial copy is removed so a retry copies it afresh.
            if (moduleApk.exists()) {
                moduleApk.delete();
            }
            handleLoadFailure(-6);
        }
    }

    /**
     * Compares the decimal string of ZipUtils.computeChecksum with the expected signature. Any
     * exception leaves the checksum empty, which mismatches any non-empty signature.
     */
    private static boolean checkSignature(File apkFile, String signature) {
        String checksum = "";
        try {
            checksum = String.valueOf(ZipUtils.computeChecksum(apkFile));
        } catch (Exception e) {
        }
        return checksum.equals(signature);
    }

    /**
     * Gives each state one retry. The first call only sets retrying, leaving loadState unchanged
     * so the loop repeats that state. The second call stores retCode and clears the flag. For
     * example, two folder failures in state 1 end the load with -3.
     */
    private void handleLoadFailure(int retCode) {
        if (retrying) { // 还在重试中,则设置失败状态码
            loadState = retCode;
            retrying = false;
        } else {
            retrying = true;
        }
    }

    /**
     * Moving to any state clears retrying, so each state gets its own retry.
     */
    private void setLoadState(int state) {
        loadState = state;
        retrying = false;
    }

    /**
     * Sends one ctPerf stat naming the event and the module.
     */
    private static void reportStat(String paramName, String moduleId) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("key_load_module_type", paramName);
        parameters.put("key_mdl_id", moduleId);
        ServiceRegistry.getInstance().getService(StatManager.class).addStat("ctPerf", parameters);
    }

    /**
     * Reads the type once and caches it in the field, so id and version only matter on the first
     * call. A missing type file is created, and an empty or absent value defaults to 0, which is
     * written back.
     */
    public final int getApkType(String id, String version) {
        if (apkType == -1) {
            File apkTypeFile = modulePaths.getApkTypeFile(id, version);
            if (!apkTypeFile.exists()) {
                try {
                    apkTypeFile.createNewFile();
                } catch (IOException e) {
                }
            }
            String oldApkDir = FileOps.readProperty(apkTypeFile, "module_apk_dir");
            if (oldApkDir != null && !"".equals(oldApkDir)) {
                apkType = Integer.valueOf(oldApkDir);
            } else {
                apkType = 0;
                FileOps.writeProperty(apkTypeFile, "module_apk_dir", String.valueOf(apkType));
            }
        }
        return apkType;
    }

    /**
     * Type 0 uses the base apk path, which depends only on the id; any other type uses the
     * versioned module apk.
     */
    private File getModuleFile(int apkType, String moduleId, String version) {
        return (apkType == 0) ? modulePaths.getBaseApkFile(moduleId)
                : modulePaths.getModuleApkFile(moduleId, version);
    }

}
