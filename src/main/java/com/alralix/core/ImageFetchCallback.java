/*
 * Receives the asynchronous result of a pipeline fetch for one LoadAndDisplayTask. In synchronous
 * mode it only stores the result and wakes the waiting thread, which then processes and closes it.
 * Otherwise it processes the result on the callback's executor, or reports a failure.
 */
package com.alralix.core;

final class ImageFetchCallback extends com.facebook.datasource.BaseDataSubscriber {
    private com.facebook.datasource.DataSource dataSource = null;
    private LoadAndDisplayTask loadAndDisplayTask = null;

    ImageFetchCallback(LoadAndDisplayTask loadAndDisplayTask, com.facebook.datasource.DataSource dataSource) {
        this.loadAndDisplayTask = loadAndDisplayTask;
        this.dataSource = dataSource;
    }

    @Override
    protected final void onNewResultImpl(com.facebook.datasource.DataSource dataSource) {
        // The result is read from the data source passed to the constructor, not from the
        // parameter, and stored where the waiting task can find it.
        this.loadAndDisplayTask.imageResult = (com.facebook.common.references.CloseableReference) this.dataSource.getResult();
        if (this.loadAndDisplayTask.isSyncLoading()) {
            synchronized (this.loadAndDisplayTask.loadLock) {
                // The notify happens while holding loadLock, which pairs with the null check and
                // wait in LoadAndDisplayTask.run so the wake-up cannot slip in between them.
                this.loadAndDisplayTask.loadLock.notify();
            }
        } else if (this.loadAndDisplayTask.imageResult != null) {
            this.loadAndDisplayTask.processResult(this.loadAndDisplayTask.imageResult);
            this.loadAndDisplayTask.imageResult.close();
        } else {
            this.loadAndDisplayTask.handleException(new RuntimeException("imageResult is null"));
        }
        // The data source is closed on every branch, after the result has been taken or handed to
        // the waiting thread.
        this.dataSource.close();
    }

    @Override
    protected final void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
        this.loadAndDisplayTask.handleException(dataSource.getFailureCause());
        dataSource.close();
    }
}
