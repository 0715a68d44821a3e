/*
 * Starts the library zip download into the prepared directory. It first asks the framework to
 * delete any earlier download filed under the same game id and package.
 */
package com.ct.rantu.platformadapter.weex.controller;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.download.DownloadMessenger;

import rx.functions.Action1;

final class StartDownloadAction implements Action1 {
    final WeexController controller;

    StartDownloadAction(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object it) {
        String filePath = (String) it;
        // -2000 is the game id that WeexController.onNotify looks for in the download-complete
        // notification to recognize this download.
        int gameId = -2000;
        String packageName = "com.zendavo.aligameweex";
        int versionCode = -2000;
        // The setting rantu.backend ("host:port") points the download at that server instead.
        String backend = System.getProperty("rantu.backend");
        String downloadUrl = (backend != null ? "http://" + backend : "http://cdn.example") + "/client/libv9uc.zip";

        // filePath is weexDir joined to the name without a separator, so weexDir has to end with
        // one; onNotify builds the same path to find the zip.
        String path = filePath + "libv9uc.zip";
        Bundle bundle = new BundleBuilder().putInt("key_game_id", gameId).putString("key_game_pkg", packageName).bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_delete_download_file", bundle);

        DownloadMessenger.startDownloadFile(gameId, versionCode, packageName, downloadUrl, path);
    }
}
