/*
 * Handler callback on the main looper that drives module loading. Code 1001 hands a module load to
 * ModuleManager's single-thread executor. Code 1002, posted after a successful load, replays the
 * entry's queued requests on the main thread.
 */
package cn.brivovia.genericframework.module;

import android.os.Handler;
import android.os.Message;

final class ModuleEntryHandler implements Handler.Callback {
    final ModuleManager manager;

    ModuleEntryHandler(ModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // 加载模块
                ModuleInfo moduleInfo = (ModuleInfo) msg.obj;
                // The entry is looked up by id in ModuleManager's map.
                AbstractModuleEntry moduleEntry = (AbstractModuleEntry) manager.getModuleEntry(moduleInfo.id);
                new StringBuilder("submit load task:").append(moduleInfo.id);
                // The executor has a single thread, so module loads run one at a time in
                // submission order.
                manager.executor.submit(new ModuleLoadTask(this, moduleEntry));
                break;
            }
            case 1002:
                // 触发操作
                AbstractModuleEntry moduleEntry = (AbstractModuleEntry) msg.obj;
                moduleEntry.triggerCache();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
