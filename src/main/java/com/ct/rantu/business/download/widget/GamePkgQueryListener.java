/*
 * Receives the framework's answer to the state query sent by DownloadViewProxy.setGamePkg and
 * posts it as a DownloadStateTask to the main thread, where the proxy and its view are updated.
 */
package com.ct.rantu.business.download.widget;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;

/**
 * 查询当前Proxy所绑定游戏的状态信息的回调
 */
class GamePkgQueryListener extends IResultListener {
    final DownloadViewProxy proxy;

    GamePkgQueryListener(DownloadViewProxy proxy) {
        this.proxy = proxy;
    }
    
    /**
     * 将查询结果安全地切换到主线程中执行
     */
    @Override
    public final void onResult(Bundle bundle) {
        DownloadGameUIData uiData = (DownloadGameUIData) bundle.getParcelable("key_download_ui_data");
        // A bundle without key_download_ui_data is dropped, leaving uiData null, so clicks and
        // notifications stay ignored.
        if (uiData != null) {
            ThreadDispatcher.postTaskToMain(new DownloadStateTask(this, "DownloadViewProxy[setGamePkg]", TaskType.UI, uiData));
        }
    }
}
