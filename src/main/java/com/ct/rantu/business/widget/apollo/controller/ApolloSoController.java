/*
 * Manages the native player library files that the video player loads from the app's private
 * apollo directory, driven by framework messages and a download notification. On init, a current
 * local copy only points the player library at that directory. A copy that isn't current has its
 * stored version cleared and, only on Wi-Fi, its directory wiped and a download started. When that
 * download completes, the zip is checked and extracted on an IO thread, and on success the main
 * thread sets the path, records the version and deletes the zip. A player type string is also kept
 * for callers to read back.
 */
package com.ct.rantu.business.widget.apollo.controller;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.widget.apollo.ApolloVersionStore;
import com.uc.apollo.Settings;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RegisterMessages({
        "msg_init_apollo_so_controller",
        "msg_set_player_type",
        "sync_msg_get_player_type",
        "sync_msg_load_so"
})
public class ApolloSoController extends MessageService {

    static final String TAG = ApolloSoController.class.getName();

    // Ends with a separator so file names such as apollo.zip can be appended directly; the
    // prepare, download and extract steps all use it.
    final String apolloDir = LauncherApplication.getInstance().getFilesDir() + File.separator + "apollo" + File.separator;

    // Null until a msg_set_player_type message arrives; sync_msg_get_player_type returns it as it
    // stands, null included.
    private String playerType;

    @Override
    public void onNotify(Notification2 notification2) {
        if ("notification_download_complete".equals(notification2.mId)) {
            int gameId = notification2.extras.getInt("key_game_id");
            // -1000 is the id DownloadSoAction passes when it starts the download, so only that
            // download's completion starts extraction.
            if (gameId == -1000) {
                if (StatLog.DEBUG) {
                    new StringBuilder().append(TAG).append(" onNotify download so complete.");
                }
                // Unregistered before extracting, so further completion notifications no longer
                // reach this listener and extraction starts once per registration.
                unregisterNotification("notification_download_complete", this);
                Observable.create(new ExtractSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExtractResultAction(this));
            }
        }
    }

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener iResultListener) {
        if ("msg_init_apollo_so_controller".equals(msg)) {
            if (StatLog.DEBUG) {
                new StringBuilder().append(TAG).append(" handleMessage MSG_INIT_APOLLO_CONTROLLER");
            }
            boolean isWifi = NetworkUtil.getNetworkType(LauncherApplication.getInstance()) == NetworkUtil.NetworkType.WIFI;
            boolean isLocalVersionCurrent = ApolloVersionStore.isLocalVersionCurrent();
            // A version that isn't current is reset to an empty string; ExtractResultAction
            // records a new one only after a successful extraction.
            if (!isLocalVersionCurrent) {
                ApolloVersionStore.saveLocalVersion("");
            }
            // Off Wi-Fi nothing is downloaded, and the check runs again on the next init message.
            if (isWifi && !isLocalVersionCurrent) {
                if (StatLog.DEBUG) {
                    new StringBuilder().append(TAG).append(" handleMessage MSG_INIT_APOLLO_CONTROLLER, so have not loaded");
                }
                registerNotification("notification_download_complete", this);
                Observable.create(new SoDirPrepareSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadSoAction(this));
            } else if (!isWifi && StatLog.DEBUG) {
                new StringBuilder().append(TAG).append(" handleMessage MSG_INIT_APOLLO_CONTROLLER, not wifi.");
            }
            if (isLocalVersionCurrent) {
                Settings.setApolloSoPath(apolloDir);
                if (StatLog.DEBUG) {
                    new StringBuilder().append(TAG).append(" handleMessage MSG_INIT_APOLLO_CONTROLLER, so loaded.");
                }
            }
        } else if ("msg_set_player_type".equals(msg) && bundle != null) {
            String player = bundle.getString("player", "");
            if (!player.equals(playerType)) {
                playerType = player;
            }
        }
    }

    @Override
    public Bundle handleMessageSync(String msg, Bundle bundle) {
        if ("sync_msg_get_player_type".equals(msg)) {
            Bundle result = new Bundle();
            result.putString("player", playerType);
            return result;
        } else if ("sync_msg_load_so".equals(msg)) {
            // Sets the path whether or not a current copy has been extracted.
            Settings.setApolloSoPath(apolloDir);
            return null;
        } else {
            return null;
        }
    }

    final boolean deleteRecursively(File file) {
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        // The result tells only whether the top-level file was deleted; results for the children
        // are ignored, and a directory that still holds entries is not removed.
        return file.delete();
    }
}
