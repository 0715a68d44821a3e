/*
 * Runs game downloads, apk installs and data-package unzips for messages routed through handle,
 * and keeps one DownloadTask per game id in tasks. A start message builds a task. fetchUrlAndStart
 * then looks up each part's address on an io thread, and startPart hands that part to the download
 * engine. The engine's callbacks on the task either move on to the next part or report a state.
 * Each state change goes out as a notification with the game id, the package name and a parcel
 * copy of the view data. Game packages are stored as JSON in shared preferences, so queries and
 * installs still work once no task holds them.
 */
package com.ct.rantu.business.download;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.adapter.CacheAwareCall.CachePolicy;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.uc.downloadlib.UCDownloadManagerImpl;
import cn.uc.downloadlib.parameter.ITaskStateEvent;
import cn.uc.downloadlib.parameter.InitConfig;
import cn.uc.downloadlib.parameter.TaskConfig;
import cn.uc.downloadlib.parameter.TaskCreateOption;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownResponse;
import com.ct.rantu.business.download.api.service.noah_game_biz.PackagesServiceProvider;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.InstallGameData;
import com.ct.rantu.business.download.model.pojo.InstallGameUIData;
import com.ct.rantu.business.download.model.pojo.PkgData;
import com.ct.rantu.libraries.zip.IZipListener;
import com.ct.rantu.libraries.zip.core.ZipExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 下载模块：处理 DownloadMessenger 的消息。安装包 / 数据包的地址由 noah_game_biz.packages.down 取得，交给
 * cn.uc.downloadlib 下载，之后安装 apk、解压数据包；每一步以通知（key_game_id、key_game_pkg、key_download_ui_data）
 * 告诉 DownloadViewProxy 等界面。DownloadService 在有任务时运行，让进程留在前台服务之下。
 */
@RegisterMessages({
        "msg_start_download", "msg_start_download_file", "msg_start_app_upgrade", "msg_resume_download", "msg_pause_download",
        "msg_delete_download", "msg_delete_download_file", "msg_install_apk_foreground", "msg_unzip_pkg",
        "msg_open_app", "msg_uninstall_app", "msg_query_game_download_info", "msg_query_game_download_info_sync",
        "msg_query_download_game_list_info", "msg_query_install_game_list_info",
        "msg_query_download_list_info_by_pkg_list", "msg_query_downloading_game_count_sync",
        "msg_write_game_pkg_to_db", "msg_read_game_pkg_from_db", "msg_game_played_permission",
        "msg_get_game_played_time_data", "msg_request_game_played_permission_switch",
        "msg_download_service_on_create", "msg_download_service_on_start_command", "msg_download_service_on_destroy",
        "msg_zip_service_on_create", "msg_zip_service_on_start_command", "msg_zip_service_on_destroy"
})
public class DownloadController extends MessageService {

    // Preferences file mapping each game id, written as a string, to its GamePkg JSON;
    // msg_write_game_pkg_to_db fills it, and readPkg and the install list read it.
    private static final String PREFS_PKG = "download_game_pkg";
    // Key in the "app_main" preferences for the played-time switch, which playedSwitch reads with
    // a default of true.
    private static final String SP_PLAYED_SWITCH = "sp_game_played_time_switch";

    /**
     * One download of a game: its package, the state shown to the views and the engine task.
     */
    final class DownloadTask implements ITaskStateEvent {
        final GamePkg gamePkg;
        /**
         * The live view state that engine callbacks change; notifications and queries send a copy
         * of it rather than this object.
         */
        final DownloadGameUIData ui = new DownloadGameUIData();
        /**
         * The files to fetch: the apk, then each data package (pkgId, file).
         */
        final List<int[]> parts = new ArrayList<>();
        /**
         * Set only for a direct file download, and used instead of a server lookup when a part's
         * package id is -1.
         */
        String url;
        /**
         * Target of the apk part (kind 0); data parts go to dataFile names in the download
         * directory instead.
         */
        String filePath;
        /**
         * Index into parts of the file being fetched now; onComplete advances it.
         */
        int partIndex;
        /**
         * Bytes of the parts already finished; they are added to the engine's per-file counts so
         * progress covers the whole game.
         */
        long doneBytes;
        /**
         * Engine task id of the running part, or -1 while none is held.
         */
        long taskId = -1;

        /**
         * Seeds the view data from the package, so the first notification already shows the name,
         * icon and expected total size.
         */
        DownloadTask(GamePkg gamePkg) {
            this.gamePkg = gamePkg;
            ui.gameId = gamePkg.gameId;
            ui.gameName = gamePkg.gameName;
            ui.gameIcon = gamePkg.iconUrl;
            ui.pkgName = gamePkg.getPkgName();
            ui.totalSize = gamePkg.getTotalFileSize();
        }

        @Override
        public void onPrepare() {
            // Each callback pairs a state code with a notification id through update; this one
            // sends 10.
            update(10, "notification_download_prepare");
        }

        @Override
        public void onReceiveFileLength(long downloadedBytes, long fileLength) {
        }

        @Override
        public void onProgressUpdate(long downloadedBytes, long fileLength, int speed) {
            // The engine counts only the current file, so the bytes of earlier parts are added
            // back. Example: doneBytes 300, downloadedBytes 50, fileLength 200 and totalSize 400
            // give downloadedSize 350. Because 350 + 150 = 500 exceeds 400, totalSize grows to 500
            // and progress becomes 70.
            ui.downloadedSize = doneBytes + downloadedBytes;
            if (ui.totalSize < ui.downloadedSize + fileLength - downloadedBytes) {
                ui.totalSize = ui.downloadedSize + fileLength - downloadedBytes;
            }
            // A zero total gives progress 0 instead of a division by zero.
            ui.progress = ui.totalSize > 0 ? ui.downloadedSize * 100f / ui.totalSize : 0f;
            update(11, "notification_download_ing");
        }

        @Override
        public void onRetry(int retryCount, int delaySeconds) {
        }

        @Override
        public void onPause() {
            update(12, "notification_download_pause");
        }

        @Override
        public void onError(long downloadedBytes, Throwable error, int responseCode) {
            // Engine errors carry their message. Errors raised here pass a null throwable and show
            // the response code instead, such as 404 from startPart when no address was found.
            ui.message = error != null ? error.getMessage() : String.valueOf(responseCode);
            // Dropping the engine task first sets taskId to -1, so a later msg_resume_download
            // starts this game over instead of restarting the dead engine task.
            releaseEngineTask(this);
            update(14, "notification_download_error");
        }

        @Override
        public void onComplete(long downloadedBytes, long fileLength, int durationSeconds) {
            // Adds the finished file's full length, so the next part's progress starts from the
            // right base.
            doneBytes += fileLength;
            releaseEngineTask(this);
            // While parts remain, the task moves on and looks up the next address; the complete
            // notification is sent only after the last part.
            if (partIndex + 1 < parts.size()) {
                partIndex++;
                fetchUrlAndStart(this);
                return;
            }
            ui.progress = 100f;
            ui.downloadedSize = doneBytes;
            update(13, "notification_download_complete");
            // The identity check keeps a newer task for the same id from being removed. Negative
            // ids, used for files that are not games, end here. Other tasks stay in tasks, so
            // queries still see their state 13.
            if (tasks.get(gamePkg.gameId) == this && gamePkg.gameId < 0) {
                // 非游戏文件（weex、播放器库）下载完即结束
                tasks.remove(gamePkg.gameId);
            }
        }

        /**
         * paused is true only for state 12, so any later state clears it.
         */
        final void update(int state, String notificationId) {
            ui.downloadState = state;
            ui.paused = state == 12;
            sendStateNotification(notificationId, gamePkg.gameId, ui.pkgName, ui);
        }
    }

    // Keyed by game id in insertion order, which is the order that list queries and findTask's
    // package-name search see. A new download for an id replaces its entry.
    final Map<Integer, DownloadTask> tasks = new LinkedHashMap<>();
    // Set by ensureEngine once init succeeds; a failed init leaves it false, so the next start
    // tries again.
    private boolean engineReady;

    // Uses the app's external files directory, or internal storage when that is null. mkdirs runs
    // on every call, so the directory exists before any file is placed in it.
    File downloadDir() {
        File root = getContext().getExternalFilesDir(null);
        File dir = new File(root != null ? root : getContext().getFilesDir(), "Download");
        dir.mkdirs();
        return dir;
    }

    // Named from the package name and version code, so each version gets its own file and
    // queryUiData can tell whether this version's apk is already on disk.
    static File apkFile(File dir, GamePkg pkg) {
        return new File(dir, pkg.getPkgName() + "_" + pkg.getVersionCode() + ".apk");
    }

    // Named by game id and data package id; startPart writes and unzip reads these same names.
    static File dataFile(File dir, GamePkg pkg, int dataPkgId) {
        return new File(dir, pkg.gameId + "_" + dataPkgId + ".zip");
    }

    // A null ui sends only the id and package name, as notification_new_task does.
    void sendStateNotification(String id, int gameId, String pkgName, DownloadGameUIData ui) {
        BundleBuilder builder = new BundleBuilder().putInt("key_game_id", gameId).putString("key_game_pkg", pkgName);
        if (ui != null) {
            builder.putParcelable("key_download_ui_data", copyOf(ui));
        }
        sendNotification(id, builder.bundle);
    }

    // Round-trips the data through a Parcel to build a new object, so what receivers hold does not
    // change as engine callbacks keep updating the task's ui.
    private static DownloadGameUIData copyOf(DownloadGameUIData ui) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        ui.writeToParcel(parcel, 0);
        // Rewinds the parcel, so createFromParcel reads from the start of what was just written.
        parcel.setDataPosition(0);
        DownloadGameUIData copy = DownloadGameUIData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    // Synchronized because it is reached from io threads. Init gets the download directory as its
    // save path, and both 10000 and 10002 count as ready.
    private synchronized boolean ensureEngine() {
        if (!engineReady) {
            InitConfig init = new InitConfig();
            init.savePath = downloadDir().getAbsolutePath();
            int rlt = UCDownloadManagerImpl.getInstance().init(getContext(), init);
            engineReady = rlt == 10000 || rlt == 10002;
        }
        return engineReady;
    }

    void releaseEngineTask(DownloadTask task) {
        // Resetting taskId to -1 makes a second call do nothing and tells pause and resume that no
        // engine task exists.
        if (task.taskId >= 0) {
            UCDownloadManagerImpl.getInstance().releaseTask(task.taskId);
            task.taskId = -1;
        }
    }

    /**
     * Asks the server for the address of the current part (off the main thread), then starts it.
     */
    void fetchUrlAndStart(final DownloadTask task) {
        // Runs the blocking executeSync on an io thread instead of the caller's thread.
        Observable.just(task).subscribeOn(Schedulers.io()).subscribe(new Action1<DownloadTask>() {
            @Override
            public void call(DownloadTask t) {
                // part[0] is the package id or -1; part[1] is 0 for the apk and 1 for a data
                // package.
                int[] part = t.parts.get(t.partIndex);
                String url = t.url;
                // A non-negative id needs an address from the server; -1 keeps the url given to
                // startDownload.
                if (part[0] >= 0) {
                    DownRequest request = new DownRequest();
                    request.data.pkgId = part[0];
                    request.data.type = 1;
                    NGExecutorCall<DownResponse> call = (NGExecutorCall<DownResponse>)
                            PackagesServiceProvider.INSTANCE.packagesService.down(request);
                    // FORCE_NET keeps a cached answer from being used for the address.
                    call.setCachePolicy(CachePolicy.FORCE_NET);
                    DownResponse response = call.executeSync();
                    // A missing response or result leaves url null, which startPart turns into an
                    // error.
                    url = response != null && response.result != null ? response.result.data : null;
                }
                // The apk goes to the task's filePath, and each data package gets its own name
                // from dataFile.
                startPart(t, url, part[1] == 0 ? new File(t.filePath)
                        : dataFile(downloadDir(), t.gamePkg, part[0]));
            }
        });
    }

    void startPart(DownloadTask task, String url, File target) {
        // No address, or an engine that could not be initialised, ends the part at once with code
        // 404.
        if (TextUtils.isEmpty(url) || !ensureEngine()) {
            task.onError(0, null, 404);
            return;
        }
        // Removes any old file at the target, so the engine writes the file anew.
        target.getParentFile().mkdirs();
        target.delete();
        TaskConfig config = new TaskConfig();
        config.url = url;
        // The engine takes the directory, with a trailing separator, and the file name as separate
        // fields.
        config.filePath = target.getParent() + File.separator;
        config.fileName = target.getName();
        config.taskFlag = task;
        TaskCreateOption option = new TaskCreateOption();
        UCDownloadManagerImpl manager = UCDownloadManagerImpl.getInstance();
        // A result other than 10000 from either call ends the attempt with code 0. The id is
        // stored only after both calls succeed, so a failed start leaves taskId at -1.
        if (manager.createTask(config, option) != 10000 || manager.startTask(option.taskId) != 10000) {
            task.onError(0, null, 0);
            return;
        }
        task.taskId = option.taskId;
    }

    // A null url means a game download whose addresses come from the server. A given url, with an
    // optional path, fetches that one file directly.
    void startDownload(GamePkg gamePkg, String url, String filePath) {
        // Releases the engine task of any earlier download for this id; the put below replaces
        // that task's entry.
        DownloadTask old = tasks.get(gamePkg.gameId);
        if (old != null) {
            releaseEngineTask(old);
        }
        DownloadTask task = new DownloadTask(gamePkg);
        task.url = url;
        // Without a given path, the apk goes to apkFile's name in the download directory.
        task.filePath = filePath != null ? filePath : apkFile(downloadDir(), gamePkg).getAbsolutePath();
        // 安装包（url 给定时不向服务器查询）在前，数据包在后
        task.parts.add(new int[]{url != null ? -1 : gamePkg.getPkgId(), 0});
        // Data packages are added only when addresses come from the server; a direct url fetches
        // just the one file.
        if (url == null && gamePkg.dataPkgList != null) {
            for (PkgData data : gamePkg.dataPkgList) {
                task.parts.add(new int[]{data.pkgId, 1});
            }
        }
        tasks.put(gamePkg.gameId, task);
        getContext().startService(new Intent(getContext(), DownloadService.class));
        // Announces the task without view data, then sends the queued state 19 before the address
        // lookup starts.
        sendStateNotification("notification_new_task", gamePkg.gameId, task.ui.pkgName, null);
        task.update(19, "notification_download_queue");
        fetchUrlAndStart(task);
    }

    /**
     * 游戏的显示状态：下载中的任务优先，其次是已安装（有更新时 31）、已下载完的安装包（13）、可下载（1）、无包（0）。
     */
    DownloadGameUIData queryUiData(GamePkg gamePkg) {
        // A live task's copy is the base. Without one, the fields are filled from the package the
        // same way DownloadTask's constructor does.
        DownloadTask task = tasks.get(gamePkg.gameId);
        DownloadGameUIData ui = task != null ? copyOf(task.ui) : new DownloadGameUIData();
        if (task == null) {
            ui.gameId = gamePkg.gameId;
            ui.gameName = gamePkg.gameName;
            ui.gameIcon = gamePkg.iconUrl;
            ui.pkgName = gamePkg.getPkgName();
            ui.totalSize = gamePkg.getTotalFileSize();
        }
        PackageInfo installed = installedPackage(gamePkg.getPkgName());
        ui.installed = installed != null;
        // The package state replaces the task state in three cases: there is no task, the task
        // already shows installed (30), or it finished (13) and the installed version is the same
        // or newer. Example: installed versionCode 5 against package version 6 gives 31, and a
        // finished task with version 6 installed shows 30.
        if (task == null || task.ui.downloadState == 30 || (task.ui.downloadState == 13 && installed != null && installed.versionCode >= gamePkg.getVersionCode())) {
            if (installed != null) {
                ui.downloadState = installed.versionCode < gamePkg.getVersionCode() ? 31 : 30;
            } else if (gamePkg.hasPkgName() && apkFile(downloadDir(), gamePkg).exists()) {
                ui.downloadState = 13;
                ui.progress = 100f;
            } else {
                // 1 when there is something to download; 0 when hasPkgName is false.
                ui.downloadState = gamePkg.hasPkgName() ? 1 : 0;
            }
        }
        return ui;
    }

    // Null for an empty name or a package that is not installed, so callers treat both as not
    // installed.
    PackageInfo installedPackage(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            return getContext().getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    SharedPreferences pkgPrefs() {
        return getContext().getSharedPreferences(PREFS_PKG, Context.MODE_PRIVATE);
    }

    // A running task's package wins over the stored JSON; the result is null when neither exists.
    GamePkg readPkg(int gameId) {
        DownloadTask task = tasks.get(gameId);
        if (task != null) {
            return task.gamePkg;
        }
        String json = pkgPrefs().getString(String.valueOf(gameId), null);
        return json == null ? null : JSON.parseObject(json, GamePkg.class);
    }

    // Looks up by game id first. Only when that misses and a package name is given does it return
    // the first task, in insertion order, with that package name.
    DownloadTask findTask(int gameId, String pkgName) {
        DownloadTask task = tasks.get(gameId);
        if (task == null && pkgName != null) {
            for (DownloadTask t : tasks.values()) {
                if (pkgName.equals(t.ui.pkgName)) {
                    return t;
                }
            }
        }
        return task;
    }

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener listener) {
        // A null bundle becomes Bundle.EMPTY, so handle can read keys without null checks. The
        // listener is called only when handle returned a bundle.
        Bundle result = handle(msg, bundle == null ? Bundle.EMPTY : bundle);
        if (listener != null && result != null) {
            listener.onResult(result);
        }
    }

    @Override
    public Bundle handleMessageSync(String msg, Bundle bundle) {
        // Sync callers always get a bundle, which is empty when the message has no result.
        Bundle result = handle(msg, bundle == null ? Bundle.EMPTY : bundle);
        return result != null ? result : new Bundle();
    }

    Bundle handle(String msg, Bundle args) {
        // Set before any key is read, so the GamePkg parcelables in the bundle are read with the
        // app's class loader.
        bundleClassLoader(args);
        // Missing keys read as 0 and null.
        int gameId = args.getInt("key_game_id");
        String pkgName = args.getString("key_game_pkg");
        switch (msg) {
            case "msg_start_download":
            case "msg_resume_download": {
                GamePkg gamePkg = args.getParcelable("key_game");
                DownloadTask task = gamePkg == null ? null : tasks.get(gamePkg.gameId);
                // Resume restarts the held engine task only when one exists. Otherwise, as with
                // start, a new task fetches every part from the first.
                if (task != null && task.taskId >= 0 && "msg_resume_download".equals(msg)) {
                    UCDownloadManagerImpl.getInstance().startTask(task.taskId);
                } else if (gamePkg != null) {
                    startDownload(gamePkg, null, null);
                }
                return null;
            }
            case "msg_start_download_file":
            case "msg_start_app_upgrade": {
                GamePkg gamePkg = args.getParcelable("key_game");
                // When keyApkUrl is set, the file comes from that address without a server lookup,
                // and keyDownloadPath can choose where it is saved.
                startDownload(gamePkg, args.getString("keyApkUrl"), args.getString("keyDownloadPath"));
                return null;
            }
            case "msg_pause_download": {
                DownloadTask task = findTask(gameId, pkgName);
                // Needs a live engine task. stopTask halts it and onPause sends state 12, while
                // taskId is kept so resume can start the same engine task again.
                if (task != null && task.taskId >= 0) {
                    UCDownloadManagerImpl.getInstance().stopTask(task.taskId);
                    task.onPause();
                }
                return null;
            }
            case "msg_delete_download":
            case "msg_delete_download_file": {
                DownloadTask task = findTask(gameId, pkgName);
                if (task != null) {
                    // Releases and removes the task and deletes its file, then still notifies
                    // state 0 with the task's last view data and progress reset to 0.
                    releaseEngineTask(task);
                    tasks.remove(task.gamePkg.gameId);
                    new File(task.filePath).delete();
                    new File(task.filePath + ".dat").delete();
                    task.ui.progress = 0f;
                    task.update(0, "notification_download_delete");
                }
                return null;
            }
            case "msg_install_apk_foreground": {
                GamePkg gamePkg = readPkg(gameId);
                DownloadTask task = tasks.get(gameId);
                // A live task's path wins; otherwise the name is rebuilt from the stored package.
                // Nothing happens when no such file exists.
                File apk = task != null ? new File(task.filePath)
                        : gamePkg != null ? apkFile(downloadDir(), gamePkg) : null;
                if (apk != null && apk.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                return null;
            }
            case "msg_unzip_pkg":
                unzip(gameId, pkgName);
                return null;
            case "msg_open_app": {
                // Does nothing when the name is empty or the package has no launch intent.
                Intent intent = TextUtils.isEmpty(pkgName) ? null
                        : getContext().getPackageManager().getLaunchIntentForPackage(pkgName);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                return null;
            }
            case "msg_uninstall_app": {
                // Opens the system uninstall screen for pkgName through a "package:" uri.
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkgName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return null;
            }
            case "msg_query_game_download_info":
            case "msg_query_game_download_info_sync": {
                GamePkg gamePkg = args.getParcelable("key_game");
                if (gamePkg == null) {
                    return new Bundle();
                }
                DownloadGameUIData ui = queryUiData(gamePkg);
                // The same state goes out under two keys: on its own, and wrapped with its package
                // in DownloadGameData.
                return new BundleBuilder().putParcelable("key_download_ui_data", ui)
                        .putParcelable("keyDownloadGameUiData", new DownloadGameData(ui, gamePkg)).bundle;
            }
            case "msg_query_download_game_list_info": {
                ArrayList<DownloadGameData> list = new ArrayList<>();
                for (DownloadTask task : tasks.values()) {
                    // Only positive ids are listed, which leaves out the negative-id tasks for
                    // files that are not games.
                    if (task.gamePkg.gameId > 0) {
                        list.add(new DownloadGameData(queryUiData(task.gamePkg), task.gamePkg));
                    }
                }
                return new BundleBuilder().putParcelableArrayList("keyDownloadGameList", list).bundle;
            }
            case "msg_query_download_list_info_by_pkg_list": {
                // Unlike the task list, every requested package gets an entry, whether or not a
                // task exists for it.
                ArrayList<GamePkg> games = args.getParcelableArrayList("key_game_list");
                ArrayList<DownloadGameData> list = new ArrayList<>();
                if (games != null) {
                    for (GamePkg gamePkg : games) {
                        list.add(new DownloadGameData(queryUiData(gamePkg), gamePkg));
                    }
                }
                return new BundleBuilder().putParcelableArrayList("key_download_ui_data_list", list).bundle;
            }
            case "msg_query_install_game_list_info": {
                ArrayList<InstallGameData> list = new ArrayList<>();
                // Keys are the game ids written by msg_write_game_pkg_to_db, parsed back to ints.
                // Only packages installed now are listed, with queryUiData's state as their
                // status.
                for (String key : pkgPrefs().getAll().keySet()) {
                    GamePkg gamePkg = readPkg(Integer.parseInt(key));
                    DownloadGameUIData ui = gamePkg == null ? null : queryUiData(gamePkg);
                    if (ui != null && ui.installed) {
                        InstallGameData data = new InstallGameData();
                        data.gamePkg = gamePkg;
                        data.installGameUIData = new InstallGameUIData();
                        data.installGameUIData.gameId = gamePkg.gameId;
                        data.installGameUIData.gameName = gamePkg.gameName;
                        data.installGameUIData.gameIcon = gamePkg.iconUrl;
                        data.installGameUIData.pkgName = gamePkg.getPkgName();
                        data.installGameUIData.status = ui.downloadState;
                        list.add(data);
                    }
                }
                return new BundleBuilder().putParcelableArrayList("keyInstallGameList", list).bundle;
            }
            case "msg_query_downloading_game_count_sync": {
                int count = 0;
                for (DownloadTask task : tasks.values()) {
                    int state = task.ui.downloadState;
                    // Counts games in prepare (10), downloading (11), paused (12) or queued (19);
                    // finished, failed and non-game tasks are not counted.
                    if (task.gamePkg.gameId > 0 && (state == 10 || state == 11 || state == 12 || state == 19)) {
                        count++;
                    }
                }
                return new BundleBuilder().putInt("keyDownloadGameCount", count).bundle;
            }
            case "msg_write_game_pkg_to_db": {
                ArrayList<GamePkg> list = args.getParcelableArrayList("key_game_pkg_list");
                SharedPreferences.Editor editor = pkgPrefs().edit();
                if (list != null) {
                    for (GamePkg gamePkg : list) {
                        if (gamePkg != null) {
                            // Stores each package as JSON under its game id, replacing any earlier
                            // entry; apply runs even when the list is null.
                            editor.putString(String.valueOf(gamePkg.gameId), JSON.toJSONString(gamePkg));
                        }
                    }
                }
                editor.apply();
                return new Bundle();
            }
            case "msg_read_game_pkg_from_db": {
                ArrayList<Integer> ids = args.getIntegerArrayList("key_game_id_list");
                ArrayList<GamePkg> list = new ArrayList<>();
                if (ids != null) {
                    for (Integer id : ids) {
                        // Ids with neither a live task nor a stored package are skipped, so the
                        // result can be shorter than the request.
                        GamePkg gamePkg = id == null ? null : readPkg(id);
                        if (gamePkg != null) {
                            list.add(gamePkg);
                        }
                    }
                }
                return new BundleBuilder().putParcelableArrayList("key_game_pkg_list", list).bundle;
            }
            case "msg_game_played_permission":
                // keyBool needs both the user's switch and the system permission; the second key
                // reports the permission alone.
                return new BundleBuilder().putBoolean("keyBool", playedSwitch() && hasUsagePermission())
                        .putBoolean("key_has_game_played_permission_real", hasUsagePermission()).bundle;
            case "msg_get_game_played_time_data":
                return new BundleBuilder().putParcelableArrayList("key_game_played_time_result", usageStats()).bundle;
            case "msg_request_game_played_permission_switch": {
                boolean on = args.getBoolean("key_game_played_time_switch");
                getContext().getSharedPreferences("app_main", Context.MODE_PRIVATE).edit()
                        .putBoolean(SP_PLAYED_SWITCH, on).apply();
                // Turning the switch on without the permission opens the usage-access settings,
                // and only from API 21 on.
                if (on && !hasUsagePermission() && Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                return new BundleBuilder().putBoolean("keyBool", on).bundle;
            }
            default:
                return null;
        }
    }

    private void bundleClassLoader(Bundle args) {
        // Bundle.EMPTY is a shared instance, so it is left as it is.
        if (args != Bundle.EMPTY) {
            args.setClassLoader(GamePkg.class.getClassLoader());
        }
    }

    boolean playedSwitch() {
        // Reads as on until a choice is saved.
        return getContext().getSharedPreferences("app_main", Context.MODE_PRIVATE).getBoolean(SP_PLAYED_SWITCH, true);
    }

    @TargetApi(21)
    boolean hasUsagePermission() {
        // Usage stats need API 21, so older devices always report no permission.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; any other mode, or a missing AppOpsManager, is treated as no
        // permission.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                getContext().getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    @TargetApi(21)
    ArrayList<UsageStats> usageStats() {
        ArrayList<UsageStats> list = new ArrayList<>();
        if (hasUsagePermission()) {
            UsageStatsManager manager = (UsageStatsManager) getContext().getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> stats = manager == null ? null
                    : manager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, 0, System.currentTimeMillis());
            if (stats != null) {
                list.addAll(stats);
            }
        }
        return list;
    }

    /**
     * 解压游戏的数据包到外部存储的 extractPath（ZipService 运行期间）。
     */
    void unzip(final int gameId, final String pkgName) {
        // Needs a live or stored package that has data packages; otherwise nothing is sent.
        final GamePkg gamePkg = readPkg(gameId);
        if (gamePkg == null || !gamePkg.hasDataPkg()) {
            return;
        }
        // Starts from the game's current view state, so the unzip notifications keep its name and
        // sizes.
        final DownloadGameUIData ui = queryUiData(gamePkg);
        getContext().startService(new Intent(getContext(), ZipService.class));
        // State 21 marks it queued. Then come 15 for prepare, 16 for progress, and either 17 for
        // an error or 20 for complete.
        ui.downloadState = 21;
        sendStateNotification("notification_unzip_queue", gameId, pkgName, ui);
        Observable.just(gamePkg).subscribeOn(Schedulers.io()).subscribe(new Action1<GamePkg>() {
            @Override
            public void call(GamePkg pkg) {
                // Extracts the packages in list order on an io thread, each into the external
                // storage root joined with its extractPath.
                final int count = pkg.dataPkgList.size();
                for (int i = 0; i < count; i++) {
                    final PkgData data = pkg.dataPkgList.get(i);
                    final int index = i;
                    // An array, so the anonymous listener can set the flag; it is read right after
                    // extractTo returns.
                    final boolean[] failed = {false};
                    File root = Environment.getExternalStorageDirectory();
                    try {
                        new ZipExtractor(dataFile(downloadDir(), pkg, data.pkgId), new IZipListener() {
                            @Override
                            public void onPrepare() {
                                // Only the first package sends prepare, so the progress starts
                                // once, at 0.
                                if (index == 0) {
                                    ui.downloadState = 15;
                                    ui.progress = 0f;
                                    sendStateNotification("notification_unzip_prepare", gameId, pkgName, ui);
                                }
                            }

                            @Override
                            public void onProgressUpdate(double progress) {
                                ui.downloadState = 16;
                                // Spreads progress over all packages. Example: with 2 packages,
                                // progress 0.5 in the second (index 1) gives (1 + 0.5) * 100 / 2 =
                                // 75.
                                ui.progress = (float) ((index + progress) * 100 / count);
                                sendStateNotification("notification_unzip_ing", gameId, pkgName, ui);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(int errorCode) {
                                failed[0] = true;
                            }
                        }).extractTo(new File(root, data.extractPath == null ? "" : data.extractPath).getAbsolutePath());
                    } catch (Exception e) {
                        // A thrown exception is handled the same way as an error reported through
                        // the listener.
                        failed[0] = true;
                    }
                    // The first failing package ends the work; later packages are not extracted
                    // and no complete is sent.
                    if (failed[0]) {
                        ui.downloadState = 17;
                        sendStateNotification("notification_unzip_error", gameId, pkgName, ui);
                        return;
                    }
                }
                // Reached only when every package was extracted without an error.
                ui.downloadState = 20;
                ui.progress = 100f;
                sendStateNotification("notification_unzip_complete", gameId, pkgName, ui);
            }
        });
    }
}
