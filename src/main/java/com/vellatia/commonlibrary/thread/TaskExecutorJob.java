/*
 * Groups four callback interfaces under one final class: a job that returns a value, a listener
 * that receives that value, a background step and a step meant for the UI thread.
 */
package com.vellatia.commonlibrary.thread;

/**
 * 后台任务相关的回调接口
 */
public final class TaskExecutorJob<JobResult> {

    /**
     * 应用于异步作业
     *
     * @param <JobResult>
     */
    public interface AsyncAction<JobResult> {
        JobResult executeJob();
    }

    /**
     * 应用于监听异步结果
     *
     * @param <JobResult>
     */
    public interface AsyncResultAction<JobResult> {
        /**
         * 执行后回调
         *
         * @param result
         */
        void onResult(final JobResult result);
    }

    public interface OnBackgroundJob {
        /**
         * 执行后台作业
         */
        void doOnBackground();
    }

    public interface OnMainThreadJob {
        /**
         * 执行在UI主线程
         */
        void doInUIThread();
    }
}
