package cn.brivovia.genericframework.module;

import android.os.Message;

/**
 * Worker-thread job that runs an entry's doLoad and, only on success, posts message 1002 to the
 * main-looper handler to replay queued requests. On failure nothing is posted, and the queued
 * requests wait for a later successful load.
 */
final class ModuleLoadTask implements Runnable {
    final AbstractModuleEntry entry;
    final ModuleEntryHandler callbackHandler;

    ModuleLoadTask(ModuleEntryHandler callbackHandler,
                   AbstractModuleEntry entry) {
        this.callbackHandler = callbackHandler;
        this.entry = entry;
    }

    @Override
    public final void run() {
        if (entry.doLoad()) {
            // load完成，触发所有缓存的操作
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = entry;
            callbackHandler.manager.handler.sendMessage(msg);
        }

    }
}
