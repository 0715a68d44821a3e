/*
 * Creates normal-priority threads named ForeProcessProxy for the proxy's single-thread executor,
 * so bind and send work can be identified by name.
 */
package com.ct.rantu.libraries.ipc;

import java.util.concurrent.ThreadFactory;

final class ForeThreadFactory implements ThreadFactory {

    final ForeProcessProxy proxy;

    ForeThreadFactory(ForeProcessProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = new Thread(r);
        result.setPriority(Thread.NORM_PRIORITY);
        result.setName("ForeProcessProxy");
        return result;
    }
}
