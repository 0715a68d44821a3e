/*
 * Called when a FlowTask's work returns or an InitTaskFlow is marked finished.
 */
package com.ct.rantu.libraries.init.initlib;

public interface OnTaskFinishedListener {
    /**
     * 当任务以及其所有的子任务全部执行完的时候回调通知
     */
    void onFinished();
}
