/*
 * Applies a queried download state on the main thread after GamePkgQueryListener posts it. It
 * stores the result as the proxy's uiData and turns state 0 into a booking state based on
 * appointFlag. It then refreshes the label without animation when the state differs from
 * lastState, and pushes progress for states 10, 11 and 12.
 */
package com.ct.rantu.business.download.widget;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;

/**
 * 在主线程中应用查询到的下载状态
 */
final class DownloadStateTask extends Task {
    final GamePkgQueryListener proxyListener;
    final DownloadGameUIData uiData;

    DownloadStateTask(GamePkgQueryListener proxyListener, String taskName, TaskType taskType, DownloadGameUIData uiData) {
        super(taskName, taskType);
        this.proxyListener = proxyListener;
        this.uiData = uiData;
    }
    @Override
    public final void run() {
        // Setting uiData first is what lets performAction and NotifyReceiver act, because both
        // return early or skip while it is null.
        proxyListener.proxy.uiData = uiData;
        if (uiData != null) {
            if (uiData.downloadState == 0) {
                if (proxyListener.proxy.appointFlag == 1) { //已预约
                    uiData.downloadState = 1002;
                } else if (proxyListener.proxy.appointFlag == 0) { //未预约
                    uiData.downloadState = 1001;
                }
            }
            proxyListener.proxy.state = uiData.downloadState;
            if (proxyListener.proxy.state != proxyListener.proxy.lastState) {
                proxyListener.proxy.view.setDownloadState(proxyListener.proxy.uiData, false);
                proxyListener.proxy.lastState = proxyListener.proxy.state;
            }
            if (proxyListener.proxy.state == 11 ||
                    proxyListener.proxy.state == 12 ||
                    proxyListener.proxy.state == 10) {
                proxyListener.proxy.view.setProgress(uiData);
            }
        }
    }
}
