/*
 * Receives a result bundle, reads its keyBool flag (false when absent) and posts a
 * GamePlayTimeUpdater carrying that flag.
 */
package com.ct.rantu.business.settings.fragment;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;

class GamePlayTimeResultListener extends IResultListener {
    final DownloadSwitchListener downloadSwitchListener;

    GamePlayTimeResultListener(DownloadSwitchListener downloadSwitchListener) {
        this.downloadSwitchListener = downloadSwitchListener;
    }

    @Override
    public final void onResult(Bundle bundle) {
        final boolean isWifi = bundle.getBoolean("keyBool", false);
        // Posting makes the update run on the main thread, whatever thread delivered the result.
        ThreadDispatcher.postToMain(new GamePlayTimeUpdater(this, isWifi));
    }
}
