/*
 * Message service that makes sure the native library weex needs is present and then initializes
 * weex. On msg_init_weex_controller it initializes at once when the stored version is current and
 * libv9uc.so exists. Otherwise it clears the stored version and, on wifi only, listens for
 * download completion, then clears the directory and starts the zip download off the main thread.
 * When the matching notification arrives, it stops listening, checks the zip's MD5, extracts it on
 * the io scheduler, and on success saves the version and initializes on the main thread.
 */
package com.ct.rantu.platformadapter.weex.controller;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.platformadapter.weex.WXConstants;
import com.ct.rantu.platformadapter.weex.WeexInitializer;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.ct.rantu.platformadapter.weex.util.WeexVersionStore;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RegisterMessages("msg_init_weex_controller")
public class WeexController extends MessageService {
    final static String TAG = WeexController.class.getName();

    /**
     * Target directory from WXConstants, computed once in the constructor; the zip and .so paths
     * are formed by appending file names to it.
     */
    String weexDir;

    public WeexController() {
        weexDir = WXConstants.getWeexDir(LauncherApplication.getInstance());
    }

    @Override
    public void handleMessage(String msgId, Bundle bundle, IResultListener resultListener) {
        if ("msg_init_weex_controller".equals(msgId)) {
            NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(LauncherApplication.getInstance());
            boolean isWifi = NetworkUtil.NetworkType.WIFI == networkType;

            File soFile = new File(weexDir + "libv9uc.so");
            boolean isSoLoaded = WeexVersionStore.isVersionCurrent() && soFile.exists();
            WeexLog.debug(TAG, "MSG_INIT_WEEX_CONTROLLER, isSoLoaded:" + isSoLoaded + " , isWifi:" + isWifi);

            if (!isSoLoaded) {
                WeexLog.debug(TAG, "MSG_INIT_WEEX_CONTROLLER, clear local version!");
                // Clearing keeps isVersionCurrent false until OnCopySuccessAction saves the
                // version after a verified extraction, so a partial download is never taken as
                // loaded.
                WeexVersionStore.saveLocalVersion("");

                // the so library is only downloaded over wifi
                if (isWifi) {
                    // Registered before the chain that starts the download is subscribed, so the
                    // completion notification is already being listened for; onNotify unregisters
                    // it.
                    registerNotification("notification_download_complete", this);
                    Observable.just(weexDir)
                            .flatMap(new PrepareTargetFunc(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new StartDownloadAction(this), new LogErrorAction(this));
                }
            } else {
                WeexLog.debug(TAG, "MSG_INIT_WEEX_CONTROLLER, init");
                WeexInitializer.initialize(LauncherApplication.getInstance());
            }
        }
    }

    @Override
    public void onNotify(final Notification2 notification) {
        String id = notification.mId;
        if ("notification_download_complete".equals(id)) {
            Bundle bundle = notification.extras;
            int gameId = bundle.getInt("key_game_id");
            // Only the game id -2000 set by StartDownloadAction belongs to this download; other
            // ids are ignored and the registration stays in place.
            if (-2000 == gameId) {
                unregisterNotification("notification_download_complete", this);
                // If the MD5 check fails, the filter emits nothing and ExtractFunc never runs. The
                // chain then completes without calling either callback, and the version stays
                // empty until the next init message.
                Observable.just(weexDir + "libv9uc.zip")
                        .flatMap(new FileObservableFunc(this))
                        .filter(new Md5CheckFunc(this))
                        .subscribeOn(Schedulers.io())
                        .flatMap(new ExtractFunc(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnCopySuccessAction(this), new OnCopyErrorAction(this));
            }
        }
    }

    /**
     * Deletes a file or directory tree depth first. The result reports only whether the top-level
     * delete succeeded; failures on children are ignored and make that final delete fail for a
     * directory that is still non-empty.
     */
    final boolean deleteRecursive(final File file) {
        if (file.exists()) {
            File files[] = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteRecursive(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }

        return file.delete();
    }
}
