/*
 * Creates normal-priority threads named ProcessPipe for a given pipe, so the threads it makes can
 * be identified by name in dumps.
 */
package com.ct.rantu.libraries.ipc;

import java.util.concurrent.ThreadFactory;

final class PipeThreadFactory implements ThreadFactory {

    final ProcessPipe pipe;

    PipeThreadFactory(ProcessPipe pipe) {
        this.pipe = pipe;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        Thread result = new Thread(r);
        result.setPriority(Thread.NORM_PRIORITY);
        result.setName("ProcessPipe");
        return result;
    }
}
