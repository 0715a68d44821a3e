package com.alralix.core;

/**
 * Receives the outcome of a result that had not finished at registration and routes it back into
 * its task.
 */
final class ImageFetchCallback extends com.facebook.imagepipeline.f.c {
    private com.facebook.d.d dataSource = null;
    private LoadAndDisplayTask loadAndDisplayTask = null;

    ImageFetchCallback(LoadAndDisplayTask loadAndDisplayTask, com.facebook.d.d dataSource) {
        this.loadAndDisplayTask = loadAndDisplayTask;
        this.dataSource = dataSource;
    }

    public final void a() {
        // Stored on the task first, so a synchronous waiter can read it after being notified.
        this.loadAndDisplayTask.imageResult = (com.facebook.c.g.a_2) this.dataSource.a();
        // In synchronous mode the waiting thread does the processing, so this only wakes it.
        if (this.loadAndDisplayTask.isSyncLoading()) {
            synchronized (this.loadAndDisplayTask.loadLock) {
                this.loadAndDisplayTask.loadLock.notify();
            }
        } else if (this.loadAndDisplayTask.imageResult != null) {
            this.loadAndDisplayTask.processResult(this.loadAndDisplayTask.imageResult);
            this.loadAndDisplayTask.imageResult.close();
        } else {
            this.loadAndDisplayTask.handleException(new RuntimeException("imageResult is null"));
        }
        // e() is called on the source after every path above.
        this.dataSource.e();
    }

    public final void b(com.facebook.d.d dataSource) {
        // Failures go through the task's handleException, which counts them and reports IO_ERROR.
        this.loadAndDisplayTask.handleException(dataSource.xS());
        dataSource.e();
    }
}
