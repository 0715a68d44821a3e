/*
 * Turns parsed manifests into module entries keyed by module id. It records which module owns each
 * controller, message and fragment id in the shared registries. It owns the main-looper handler
 * and the single worker thread used for asynchronous loads. controllerRegistry, fragmentLauncher
 * and loadListener must be assigned before registerManifests, which reads all three.
 */
package cn.brivovia.genericframework.module;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.ControllerData;
import cn.brivovia.genericframework.basic.ControllerRegistry;
import cn.brivovia.genericframework.ui.FragmentLauncher;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ModuleManager {

    public ControllerRegistry controllerRegistry = null;

    public FragmentLauncher fragmentLauncher = null;

    public HashMap<String, IModuleEntry> entries = new HashMap<String, IModuleEntry>(2);

    /**
     * The first type-1 manifest registered becomes the main entry; later ones do not replace it.
     */
    public IModuleEntry mainEntry = null;

    public ILoadModuleListener loadListener;

    Handler handler = null;

    /**
     * One thread, so module loads never run in parallel.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    public final boolean registerManifests(IModuleManifest[] manifests) {
        // An empty array registers nothing and returns false.
        if (manifests.length == 0) {
            return false;
        }

        for (int i = 0; i < manifests.length; i++) {
            IModuleManifest manifest = manifests[i];
            AbstractModuleEntry moduleEntry = null;
            switch (manifest.getModuleType()) {
                case 1:
                    moduleEntry = new DirectModuleEntry();
                    if (mainEntry == null) {
                        mainEntry = moduleEntry;
                    }
                    break;
                // Every ModuleManifest reports type 2, so parsed manifests become
                // ActiveModuleEntry instances that share the handler and loadListener.
                case 2:
                    moduleEntry = new ActiveModuleEntry();
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper(), new ModuleEntryHandler(this));
                    }
                    moduleEntry.setHandler(handler);
                    moduleEntry.addLoadModuleListener(loadListener);
                    break;
                // Unknown types create no entry and are skipped without error.
                default:
                    break;
            }
            if (moduleEntry != null) {
                moduleEntry.setBaseContext(controllerRegistry.environment.getApplicationContext());
                moduleEntry.setApplicationID(manifest.getModuleApplication());
                moduleEntry.setModuleInfo(manifest.getModuleInfo());
                // A duplicate module id replaces the earlier entry in the map.
                entries.put(manifest.getModuleInfo().id, moduleEntry);
                updateControllerDatas(manifest.getControllerDatas(),
                        controllerRegistry, manifest.getModuleInfo().id);
                updateFragmentIDs(manifest.getFragmentIDs(), fragmentLauncher,
                        manifest.getModuleInfo().id);
                handler = new Handler(Looper.getMainLooper(), new ModuleEntryHandler(this));
            }
        }

        return true;
    }

    private void updateControllerDatas(ControllerData[] datas,
                                       ControllerRegistry registry,
                                       String moduleID) {
        if (datas == null || datas.length == 0) {
            return;
        }
        for (int i = 0; i < datas.length; i++) {
            ControllerData data = datas[i];
            // Controllers without an id or without messages are skipped entirely, including the
            // controllerModules mapping.
            if (TextUtils.isEmpty(data.id)
                    || data.messages == null || data.messages.length == 0) {
                continue;
            }
            // The id is registered with no instance; the controller itself is not created here.
            registry.controllers.put(data.id, null);
            String cName = data.id;
            String[] messages = data.messages;
            if (TextUtils.isEmpty(cName) || messages == null || messages.length == 0) {
                continue;
            }

            for (int j = 0; j < messages.length; j++) {
                String ms = messages[j];
                if (!TextUtils.isEmpty(ms)) {
                    String existing = registry.messageCenter.messageControllers.get(ms);
                    // The first controller to claim a message keeps it. For example, if A and B
                    // both list "m1", "m1" maps to A.
                    if (TextUtils.isEmpty(existing)) {
                        registry.messageCenter.messageControllers.put(ms, cName);
                    }
                }
            }
            registry.controllerModules.put(data.id, moduleID);
        }
    }

    private void updateFragmentIDs(String[] fragmentIDs,
                                   FragmentLauncher launcher,
                                   String moduleID) {
        if (fragmentIDs == null || fragmentIDs.length == 0) {
            return;
        }
        for (int i = 0; i < fragmentIDs.length; i++) {
            // A fragment id listed by several modules ends up mapped to the last one registered.
            launcher.moduleIdByFragment.put(fragmentIDs[i], moduleID);
        }
    }

    /**
     * 根据模块Id， 获取模块入口
     */
    public final IModuleEntry getModuleEntry(String moduleId) {
        // Empty or null ids return null.
        if (TextUtils.isEmpty(moduleId)) {
            return null;
        }
        // 获取模块入口
        return this.entries.get(moduleId);
    }
}
