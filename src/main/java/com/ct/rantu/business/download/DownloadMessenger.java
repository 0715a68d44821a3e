/*
 * Static helpers that turn download, install, launch and query requests into framework messages.
 * Each one builds a Bundle with BundleBuilder under fixed keys and hands it to the Framework
 * environment in one of three ways. sendMessage returns at once with no answer. sendMessageSync
 * returns a reply Bundle that is read on the spot. sendMessageForResult delivers its answer later
 * to an IResultListener. The class keeps no state of its own; isAutoDeleteApk only reads a shared
 * preference.
 */
package com.ct.rantu.business.download;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.download.listener.GetDownloadListResultListener;
import com.ct.rantu.business.download.listener.GetInstallListResultListener;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.DownloadStatData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.PkgBase;
import com.ct.rantu.business.launcher.LauncherApplication;

import java.util.ArrayList;

/**
 * 下载模块对外提供的消息工具类
 */
public final class DownloadMessenger {

    /**
     * Builds a GamePkg holding only gameId and an apk PkgBase with id and name, so its other
     * fields keep their defaults. The URL and target path travel as separate bundle entries, and
     * keyPkgType is fixed at 4, while installApkForeground sends 0.
     */
    public static void startDownloadFile(int gameId, int pkgId, String pkgName, String apkUrl, String downloadPath) {
        GamePkg gamePkg = new GamePkg();
        gamePkg.gameId = gameId;
        // apkPkg gets a fresh PkgBase before its fields are written; otherwise the next two
        // assignments would dereference null.
        gamePkg.apkPkg = new PkgBase();
        gamePkg.apkPkg.pkgId = pkgId;
        gamePkg.apkPkg.pkgName = pkgName;

        Bundle bundle = new BundleBuilder()
                .putParcelable("key_game", gamePkg)
                .putString("keyApkUrl", apkUrl)
                .putString("keyDownloadPath", downloadPath)
                .putInt("keyPkgType", 4)
                .bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_start_download_file", bundle);
    }

    /**
     * 添加下载任务
     */
    public static void startDownload(GamePkg gamePkg, boolean needPatch, @Nullable DownloadStatData stat) {
        Bundle bundle = new BundleBuilder()
                .putParcelable("key_game", gamePkg)
                .putBoolean("keyBool", needPatch)
                .bundle;

        // When stat is null, the keyDownloadStat entry is left out entirely, so the receiver finds
        // no such key rather than a null value.
        if (stat != null) {
            bundle.putParcelable("keyDownloadStat", stat);
        }

        Framework.getInstance().getEnvironment().sendMessage("msg_start_download", bundle);
    }

    /**
     * 恢复下载一个任务
     */
    public static void resumeDownload(GamePkg gamePkg, DownloadGameUIData downloadUIData) {
        // Sends both the package description and the caller's current UI data, so the handler gets
        // the task's known state along with the game.
        Bundle bundle = new BundleBuilder()
                .putParcelable("key_game", gamePkg)
                .putParcelable("key_download_ui_data", downloadUIData)
                .bundle;

        Framework.getInstance().getEnvironment().sendMessage("msg_resume_download", bundle);
    }

    /**
     * 暂停下载一个任务
     *
     * @param gameId  游戏 id
     * @param pkgName 游戏包名
     */
    public static void pauseDownload(int gameId, String pkgName) {
        // Pause, delete and unzip all use this same two-key bundle shape; only the message name
        // tells them apart.
        Bundle bundle = new BundleBuilder().putInt("key_game_id", gameId).putString("key_game_pkg", pkgName).bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_pause_download", bundle);
    }

    /**
     * 删除一个下载任务
     *
     * @param gameId  游戏 id
     * @param pkgName 游戏包名
     */
    public static void deleteDownload(int gameId, String pkgName) {
        Bundle bundle = new BundleBuilder().putInt("key_game_id", gameId).putString("key_game_pkg", pkgName).bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_delete_download", bundle);
    }

    /**
     * 安装一个游戏的 apk 到前台
     *
     * @param gameId      游戏 id
     * @param apkPkgName  游戏包名
     * @param apkPkgId    安装包 id
     * @param versionCode 游戏版本号
     */
    public static void installApkForeground(int gameId, String apkPkgName, int versionCode, int apkPkgId) {
        // keyInstallType is fixed at 1 and keyPkgType at 0. Note the parameter order in the
        // signature: versionCode comes before apkPkgId.
        Bundle bundle = new BundleBuilder()
                .putInt("keyInstallType", 1)
                .putInt("key_game_id", gameId).putString("key_game_pkg", apkPkgName)
                .putInt("key_game_version_code", versionCode)
                .putInt("key_game_apk_pkg_id", apkPkgId)
                .putInt("keyPkgType", 0)
                .bundle;

        Framework.getInstance().getEnvironment().sendMessage("msg_install_apk_foreground", bundle);
    }

    /**
     * 打开一个游戏
     *
     * @param gamePackName 游戏包名
     * @param dataPackId   游戏下载包 id
     */
    public static void openApp(String gamePackName, int dataPackId, @Nullable DownloadStatData stat) {
        // dataPackId is stored under key_game_id, the same key that other methods here use for a
        // game id.
        Bundle bundle = new BundleBuilder().putString("key_game_pkg", gamePackName).putInt("key_game_id", dataPackId).bundle;

        if (stat != null) {
            bundle.putParcelable("keyDownloadStat", stat);
        }

        Framework.getInstance().getEnvironment().sendMessage("msg_open_app", bundle);
    }

    /**
     * 解压一个游戏的数据包
     *
     * @param gameId  游戏 ID
     * @param pkgName 游戏包名
     */
    public static void unzipPkg(int gameId, String pkgName) {
        Bundle bundle = new BundleBuilder().putInt("key_game_id", gameId).putString("key_game_pkg", pkgName).bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_unzip_pkg", bundle);
        if (StatLog.DEBUG) {

        }
    }

    /**
     * 执行卸载一个 APP 的操作
     */
    public static void uninstallApp(String packageName) {
        Bundle bundle = new BundleBuilder().putString("key_game_pkg", packageName).bundle;
        Framework.getInstance().getEnvironment().sendMessage("msg_uninstall_app", bundle);
    }

    /**
     * 查询某个游戏的下载状态信息
     *
     * @param gamePkg 封装的游戏 pkg 信息
     */
    public static DownloadGameData queryGameDownloadInfo(GamePkg gamePkg) {
        Bundle bundle = new BundleBuilder().putParcelable("key_game", gamePkg).bundle;
        // Blocks until the handler replies, then reads keyDownloadGameUiData from the reply.
        // Bundle.getParcelable returns null when that key is absent, so callers must handle a null
        // result.
        return Framework.getInstance().getEnvironment().sendMessageSync("msg_query_game_download_info_sync", bundle).getParcelable("keyDownloadGameUiData");
    }

    /**
     * 查询已下载的游戏列表（非安装）
     */
    public static void queryDownloadGameList(final GetDownloadListResultListener listener) {
        // The request has no arguments (Bundle.EMPTY). The list arrives later through the listener
        // wrapped by DownloadListResult, not as a return value.
        IResultListener defaultResultListener = new DownloadListResult(listener);
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_query_download_game_list_info", Bundle.EMPTY, defaultResultListener);
    }

    /**
     * 查询已安装的游戏列表
     */
    public static void queryInstallGameList(final GetInstallListResultListener listener) {
        // Same pattern as the download list, with the listener wrapped by InstallListResult.
        IResultListener defaultResultListener = new InstallListResult(listener);
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_query_install_game_list_info", Bundle.EMPTY, defaultResultListener);
    }

    /**
     * 将 GamePkg 包写入到 db 中
     *
     * @param gamePkg GamePkg 对象
     */
    public static void writeGamePkgToDb(ArrayList<GamePkg> gamePkg) {
        Bundle bundle = new BundleBuilder().putParcelableArrayList("key_game_pkg_list", gamePkg).bundle;
        // Uses the synchronous send, so the handler has run before this method returns; the reply
        // Bundle is ignored.
        Framework.getInstance().getEnvironment().sendMessageSync("msg_write_game_pkg_to_db", bundle);
    }

    /**
     * 从 db 中读取指定游戏的 GamePkg 对象
     *
     * @param gameId 游戏 id
     * @return 返回 GamePkg 列表中的第一个 GamePkg，对应于该游戏 id 的对象。如果不存在，则返回 null。
     */
    public static GamePkg readGamePkgFromDb(Integer gameId) {
        // The message takes a list of ids, so the single id is wrapped in a one-element list; for
        // example, gameId 5 becomes [5].
        ArrayList<Integer> gameIdList = new ArrayList<>();
        gameIdList.add(gameId);
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.bundle.putIntegerArrayList("key_game_id_list", gameIdList);
        Bundle bundle = bundleBuilder.bundle;

        Bundle result = Framework.getInstance().getEnvironment().sendMessageSync("msg_read_game_pkg_from_db", bundle);
        ArrayList<GamePkg> listResult = result.getParcelableArrayList("key_game_pkg_list");
        // The reply list is dereferenced directly, so the handler must always put one there. An
        // empty list yields null; otherwise only the first entry is returned, even if several came
        // back.
        return listResult.isEmpty() ? null : listResult.get(0);
    }

    public static boolean isAutoDeleteApk() {
        // Reads the "app_main" preference file; a key that was never written yields true, so
        // auto-delete is on by default.
        return LauncherApplication.getInstance().getSharedPreferences("app_main", Context.MODE_PRIVATE).getBoolean("sp_autp_delete_apk", true);
    }

    /**
     * 请求打开或关闭“游戏已玩权限”开关。
     *
     * @param visibility 是否打开。true，打开，false，关闭。
     */
    public static void requestPlayedPermissionSwitch(boolean visibility, IResultListener resultListener) {
        Bundle bundle = new BundleBuilder()
                .putBoolean("key_game_played_time_switch", visibility)
                .bundle;
        // Unlike the two list queries, the caller's listener is passed through as is, with no
        // wrapper class.
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_request_game_played_permission_switch", bundle, resultListener);
    }
}
