/*
 * Starts the module framework once per process and records which modules loaded. init compares the
 * APK's modification time and CRC with the values saved in the "app_upgrade" preferences, and
 * deletes the copied manifest file when the package has changed. It reads manifests from that
 * file, then from the bundled asset, and otherwise uses an empty list, with ControllerListModule
 * placed in front. Still on the UI thread, it wires the framework's registry, dispatcher, launcher
 * and notification objects, registers the manifests and sends the launcher message. Afterwards
 * CopyManifestTask writes the asset manifest to disk. ModuleLoadListener fills loadedModules and
 * failedModules for getLoadStatusText.
 */
package com.ct.rantu.platformadapter.gundam;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.brivovia.genericframework.basic.ControllerRegistry;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.DelegatingSecurityDelegate;
import cn.brivovia.genericframework.basic.ExceptionManager;
import cn.brivovia.genericframework.basic.FragmentDispatcher;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.FrameworkConfig;
import cn.brivovia.genericframework.basic.FrameworkEnvironment;
import cn.brivovia.genericframework.basic.IExceptionHandler;
import cn.brivovia.genericframework.basic.MessageCenter;
import cn.brivovia.genericframework.basic.NotificationCallback;
import cn.brivovia.genericframework.basic.NotificationCenter;
import cn.brivovia.genericframework.basic.ServiceRegistry;
import cn.brivovia.genericframework.common.FrameworkConstants;
import cn.brivovia.genericframework.common.ModulePaths;
import cn.brivovia.genericframework.module.BaseModuleManifest;
import cn.brivovia.genericframework.module.IModuleManifest;
import cn.brivovia.genericframework.module.ModuleInfo;
import cn.brivovia.genericframework.module.ModuleManager;
import cn.brivovia.genericframework.module.ModuleManifestParser;
import cn.brivovia.genericframework.module.flashbuild.FlashbuildReceiver;
import cn.brivovia.genericframework.tools.ChecksumUtils;
import cn.brivovia.genericframework.tools.StreamUtils;
import cn.brivovia.genericframework.ui.FragmentLauncher;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.vellatia.commonlibrary.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 框架启动器
 */
public final class FrameworkLauncher {
    /**
     * Manifests from the latest init call, excluding the ControllerListModule entry that is put in
     * front of them only for registration.
     */
    private static IModuleManifest[] modules;

    // 记录是否模块是否加载成功
    final static Set<String> loadedModules = new HashSet<String>();
    /**
     * Ids reported through onLoadError. As sets, each id appears once however many times it
     * succeeds or fails, and one id can sit in both sets.
     */
    final static Set<String> failedModules = new HashSet<String>();

    /**
     * Example: loaded {a, b} and failed {c} give "Module loaded list: \n\t[ a b ]\nModule load
     * fail list: \n\t[ c ]\n". The order within each list follows HashSet iteration and is not
     * fixed.
     */
    public static String getLoadStatusText() {
        StringBuilder buf = new StringBuilder();

        buf.append("Module loaded list: \n\t[ ");
        for (String m : loadedModules) {
            buf.append(m).append(" ");
        }
        buf.append("]\nModule load fail list: \n\t[ ");
        for (String m : failedModules) {
            buf.append(m).append(" ");
        }
        buf.append("]\n");

        return buf.toString();
    }

    /**
     * 初始化框架
     *
     * @param mContext 全局的applicationContext
     */
    public static void init(Context mContext) {
        // FIXME 现将模块开始加载的context设置为application
        ModulePaths.getInstance().mContext = mContext;

        // 安装包变化时（安装、更新覆盖安装）都应该将本地的模块都删除
        boolean needDeleteExists = false;
        String mModifyTimeKey = "framework_launcher_modify_time";
        String crcKey = "framework_launcher_crc";
        // sourceDir is the installed APK, so its modification time and CRC together identify the
        // package that was installed.
        File sourceFile = new File(mContext.getApplicationInfo().sourceDir);
        long modifyTime = sourceFile.lastModified();
        // -1 is the default read back when nothing is stored, so a real -1 is shifted to -2 and
        // can never match the missing-value default.
        if (modifyTime == -1) {
            modifyTime = modifyTime - 1;
        }
        long crc = ChecksumUtils.getCrc(sourceFile);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_upgrade", Context.MODE_MULTI_PROCESS);
        long lastModifyTime = sharedPreferences.getLong(mModifyTimeKey, -1L);
        long lastCrc = sharedPreferences.getLong(crcKey, -1L);
        // On first launch both stored values read as -1, so this branch runs and the new
        // fingerprint is saved. A reinstall or update changes at least one value and triggers the
        // deletion below.
        if (lastModifyTime != modifyTime || lastCrc != crc) {
            needDeleteExists = true;

            // modify new time
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(mModifyTimeKey, modifyTime);
            editor.putLong(crcKey, crc);
            // apply() is only available from API 9
            if (Build.VERSION.SDK_INT < 9) {
                editor.commit();
            } else {
                editor.apply();
            }
        }

        File manifestFile = ModulePaths.getInstance().getManifestFile();
        // Deleting the old copy makes this launch read the new package's asset.
        // prepareManifestFile copies only when the file is absent, so the task at the end then
        // refreshes it.
        if (needDeleteExists && manifestFile.exists()) {
            manifestFile.delete();
        }

        // 从外部文件加载
        IModuleManifest[] manifests = null;
        // The copied file takes precedence over the asset, and the asset is used only when the
        // file is absent or fails to parse.
        if (manifestFile.exists()) {
            manifests = loadManifestFromFile(manifestFile);
        }

        // 本地 Module Manifest 加载处理
        if (manifests == null) {
            manifests = loadManifestFromAssets(mContext, FrameworkConstants.MANIFEST_ASSET);
        }

        // With no manifest at all, the framework still starts with just the controller module.
        if (manifests == null) {
            manifests = new IModuleManifest[]{};
        }
        modules = manifests;

        // One extra slot at index 0 holds the controller module. For example, three loaded
        // manifests give an array of four, with the loaded ones at 1 to 3.
        IModuleManifest[] manifests2Start = new IModuleManifest[modules.length + 1];
        // 生成程序启动默认 Manifest
        BaseModuleManifest m = new ControllerListModule();
        ModuleInfo controllerInfo = new ModuleInfo();
        controllerInfo.id = mContext.getPackageName();
        m.moduleInfo = controllerInfo;
        manifests2Start[0] = m;
        System.arraycopy(modules, 0, manifests2Start, 1, modules.length);

        Framework framework = Framework.getInstance();
        FrameworkConfig.Builder builder = new FrameworkConfig.Builder();

        // 设置是否为Debug模式
        builder.debugMode = false;

        builder.securityDelegate = new SecurityDelegate();  // 配置安全代理

        builder.exceptionHandler = new NoopExceptionHandler(); // 配置异常管理
        builder.loadModuleListener = new ModuleLoadListener();

        builder.fragmentDispatcher = new LoginPermissionInterceptor();

        // Later steps read the security delegate, exception handler, load listener and dispatcher
        // from this config rather than from the builder.
        FrameworkConfig config = new FrameworkConfig(builder);

        // 初始化GF框架，必须在UI线程中调用 -----------------------------------
        if (!framework.initialized) {
            // The flag is set before the thread check, so if that check throws, later init calls
            // still skip setup.
            framework.initialized = true;
            if (manifests2Start.length != 0 && mContext != null) {
                // Setup has to run on the main looper, partly because the Handler created below
                // binds to the looper of the calling thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new RuntimeException("Framework must be started in UI Thread");
                }
                ServiceRegistry registry = ServiceRegistry.getInstance();
                registry.initialized = FrameworkConfig.debugMode;
                // The framework's shared security service forwards its calls to this app's
                // SecurityDelegate.
                registry.getService(DelegatingSecurityDelegate.class).delegate = config.securityDelegate;
                ExceptionManager exceptionManager = registry.getService(ExceptionManager.class);
                IExceptionHandler exceptionHandler = config.exceptionHandler;
                // The handler is added to the exception manager's list of handlers instead of
                // replacing the existing ones.
                exceptionManager.handlers.add(exceptionHandler);
                ModulePaths.getInstance().mContext = mContext;

                framework.moduleManager = new ModuleManager();
                framework.moduleManager.loadListener = config.loadModuleListener;
                framework.controllerRegistry = new ControllerRegistry();

                FrameworkEnvironment environment = new FrameworkEnvironment();
                MessageCenter messageCenter = new MessageCenter();
                environment.messageCenter = messageCenter;
                environment.setApplicationContext(mContext);

                FragmentDispatcher fragmentDispatcher;
                // The default dispatcher is used only when the config gives none.
                if (config.fragmentDispatcher == null) {
                    fragmentDispatcher = new DefaultFragmentDispatcher();
                } else {
                    fragmentDispatcher = config.fragmentDispatcher;
                }
                fragmentDispatcher.environment = environment;
                // The dispatcher and the environment reference each other: the dispatcher uses the
                // environment, and the environment routes fragment requests through the dispatcher
                // as its interceptor.
                environment.interceptor = fragmentDispatcher;

                // Message center, controller registry, module manager and fragment launcher all
                // share the one environment and registry built here, so they must be linked before
                // the manifests are registered.
                messageCenter.controllerRegistry = framework.controllerRegistry;
                framework.controllerRegistry.environment = environment;
                framework.controllerRegistry.moduleManager = framework.moduleManager;
                framework.controllerRegistry.messageCenter = messageCenter;

                FragmentLauncher fragmentLauncher = new FragmentLauncher();
                fragmentLauncher.environment = environment;
                fragmentLauncher.moduleManager = framework.moduleManager;
                environment.moduleUiManager = fragmentLauncher;

                NotificationCenter notificationCenter = new NotificationCenter();
                // The handler runs on the main thread, because the code above has already made
                // sure this is the UI thread.
                notificationCenter.mHandler = new Handler(new NotificationCallback(notificationCenter));
                environment.notificationCenter = notificationCenter;

                framework.moduleManager.controllerRegistry = framework.controllerRegistry;
                framework.moduleManager.fragmentLauncher = fragmentLauncher;

                // The launcher message is sent only when registration succeeds, so on failure no
                // controller gets fr_msg_launcher_invoke.
                if (framework.moduleManager.registerManifests(manifests2Start)) {
                    // Debug 模式下监听快速安装广播
                    if (FrameworkConfig.debugMode) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("cn.brivovia.gundam.flashinstall");
                        framework.flashbuildReceiver = new FlashbuildReceiver();
                        mContext.registerReceiver(framework.flashbuildReceiver, filter);
                    }
                    environment.sendMessageSync("fr_msg_launcher_invoke");
                }
            }
        }

        // 异步拷贝Manifest文件
        ThreadDispatcher.executeTask(new CopyManifestTask(TaskType.IO, TaskPriority.HIGHER, mContext));
    }

    /**
     * Returns null when the asset cannot be opened or parsed, or when the parser gives null. All
     * errors are swallowed, so the caller falls back to an empty list.
     */
    private static IModuleManifest[] loadManifestFromAssets(Context context, String manifestName) {
        IModuleManifest[] resultManifests = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(manifestName);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);

            ModuleManifestParser parser = new ModuleManifestParser();
            IModuleManifest[] manifests = parser.parseManifests(buffer);

            if (manifests != null) {
                resultManifests = manifests;
            }
        } catch (Throwable e) {
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }

        return resultManifests;
    }

    /**
     * Returns null for a null or missing file, a parse failure or a null parse result. Only an
     * exception also deletes the file, so the next start reads the asset and the copy task writes
     * a fresh file.
     */
    private static IModuleManifest[] loadManifestFromFile(File manifestFile) {
        IModuleManifest[] resultManifests = null;

        if (manifestFile != null && manifestFile.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(manifestFile);

                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);

                ModuleManifestParser parser = new ModuleManifestParser();
                IModuleManifest[] manifests = parser.parseManifests(buffer);

                if (manifests != null) {
                    resultManifests = manifests;
                }
            } catch (Throwable e) {
                // 处理失败的情况
                FileUtil.deleteRecursive(manifestFile);
            } finally {
                StreamUtils.closeQuietly(inputStream);
            }
        }

        return resultManifests;
    }

    /**
     * Copies the bundled manifest asset to the manifest file only when that file does not exist
     * yet. On any failure the partial file is deleted, so the next start neither reads a truncated
     * copy nor skips the retry.
     */
    public static void prepareManifestFile(Context context) {
        File manifestFile = ModulePaths.getInstance().getManifestFile();

        if (manifestFile.exists()) {
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            FileUtil.getOrCreateFile(manifestFile.getPath());
            inputStream = context.getAssets().open(FrameworkConstants.MANIFEST_ASSET);
            outputStream = new BufferedOutputStream(new FileOutputStream(manifestFile));
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1. For example, a 10000-byte asset is
            // written as 4096, 4096 and 1808 bytes.
            for (int n = inputStream.read(buffer); n != -1; n = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, n);
            }
        } catch (Throwable e) {
            // 处理失败的情况
            FileUtil.deleteRecursive(manifestFile);
        } finally {
            // The buffered output is closed first so its remaining bytes are flushed to the file.
            StreamUtils.closeQuietly(outputStream);
            StreamUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Returns the live set, not a copy, so callers see later additions and any change they make
     * alters the launcher's own record.
     */
    public static Set<String> getLoadedModules() {
        return loadedModules;
    }

}
