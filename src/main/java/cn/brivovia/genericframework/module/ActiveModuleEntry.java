/*
 * Loads a module packaged as a separate APK. doLoad takes a per-module file lock, runs
 * ModuleLoader, and builds Resources from the module APK. It wraps those Resources in a
 * ModuleContextWrapper that becomes this entry's context, then creates the module's component
 * once. The load runs on ModuleManager's single worker thread through ModuleLoadTask, or on the
 * caller's thread through loadModuleSyn. The load state moves through the inherited notify
 * methods. Fragments, dialogs and controllers are created by class name through reflection and
 * linked back to this entry.
 */
package cn.brivovia.genericframework.module;

import android.content.Context;
import android.content.res.Resources;

import cn.brivovia.genericframework.basic.ExceptionManager;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IController;
import cn.brivovia.genericframework.basic.ServiceRegistry;
import cn.brivovia.genericframework.basic.StatManager;
import cn.brivovia.genericframework.common.ModulePaths;
import cn.brivovia.genericframework.tools.FileLock2;
import cn.brivovia.genericframework.tools.ReflectUtils;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.genericframework.ui.BaseFragment;

import java.io.File;
import java.util.HashMap;

public final class ActiveModuleEntry extends AbstractModuleEntry {
    /**
     * Set only after a successful doLoad; until then getContext returns null.
     */
    private Context mContext;
    public ActiveModuleEntry() {
    }

    @Override
    public final BaseDialogFragment loadDialogFragment(String name) {
        // A null result from reflective creation is passed on to the caller unchanged.
        BaseDialogFragment fragment = (BaseDialogFragment) ReflectUtils.newInstance(name);
        if (fragment != null) {
            fragment.setModuleEntry(this);
        }
        return fragment;
    }

    @Override
    public final BaseFragment loadFragment(String name) {
        BaseFragment fragment = (BaseFragment) ReflectUtils.newInstance(name);
        if (fragment != null) {
            fragment.setModuleEntry(this);
        }

        return fragment;
    }

    @Override
    public final IController loadController(String name) {
        IController controller = (IController) ReflectUtils.newInstance(name);

        if (controller != null) {
            controller.setModuleEntry(this);
        }
        return controller;
    }

    @Override
    protected final synchronized boolean doLoad() {
        boolean loadSuccess = false;
        // 开始加载
        try {
            super.notifyLoadStart();

            ModuleInfo moduleInfo = getModuleInfo();
            // 初始化加载器
            ModuleLoader loader = new ModuleLoader();
            Context ctx = this.baseContext;
            // 获取模块锁
            loader.moduleLock = new FileLock2(ModulePaths.getModuleLockPath(ctx, moduleInfo.id));
            // Holds the file lock on this module's lock path before the module is loaded.
            loader.moduleLock.lock();
            new StringBuilder().append(moduleInfo.id).append(" get the module lock");
            loader.loadState = 7;
            // 模块加载
            loader.loadModule(ctx, moduleInfo);

            // =============创建Resources和模块的Context===============
            Context context = this.baseContext;
            // Type 0 builds Resources from the base APK file; any other value uses the APK file
            // for this module version.
            int apkType = loader.getApkType(moduleInfo.id, moduleInfo.version);
            // t1 and t2 measure only how long the Resources and the wrapping context take to
            // build; the interval is reported as a "ctPerf" statistic.
            long t1 = System.currentTimeMillis();
            Resources moduleRes = ModuleAssetLoader.createResources(context , ((apkType == 0) ?
                    ModulePaths.getInstance().getBaseApkFile(moduleInfo.id)
                    : ModulePaths.getInstance().getModuleApkFile(moduleInfo.id , moduleInfo.version)).getAbsolutePath());
            ModuleContextWrapper newContextWrapper = new ModuleContextWrapper(context ,
                    moduleRes);
            long t2 = System.currentTimeMillis();
            //埋点处理
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key_jank_type" , "key_mdl_res_jank");
            params.put("key_mdl_id" , moduleInfo.id);
            params.put("key_jank_interval" , String.valueOf(t2 - t1));
            ServiceRegistry.getInstance().getService(StatManager.class).addStat("ctPerf", params);
            mContext = newContextWrapper;
            // 初始化模块组件
            if (applicationId != null) {
                if (component == null) {
                    component = (ModuleComponent) ReflectUtils.newInstance(applicationId);
                    if (component != null) {
                        component.setModuleEntry(this);
                        component.setEnvironment(Framework.getInstance().getEnvironment());
                        component.onCreate();
                    }
                }
            }
            // 加载完成
            super.notifyLoadFinish();
            loadSuccess = true;
        } catch (Exception e) {
            // Resets the state to 0 and forwards the exception to the ExceptionManager service
            // instead of throwing it to the caller.
            super.notifyLoadError();
            ExceptionManager exceptionManager = ServiceRegistry.getInstance()
                    .getService(ExceptionManager.class);
            exceptionManager.handleException(e);
        }
        return loadSuccess;
    }

    @Override
    public final boolean isNotLoad() {
        return loadState == 0;
    }

    @Override
    public final boolean isNeverLoad() {
        // True when no APK file exists for the current module version.
        File apk = ModulePaths.getInstance().getModuleApkFile(moduleInfo.id, moduleInfo.version);
        return !apk.exists();
    }

    @Override
    public final Context getContext() {
        return mContext;
    }

    @Override
    public final int getModuleType() {
        return 2;
    }
}
