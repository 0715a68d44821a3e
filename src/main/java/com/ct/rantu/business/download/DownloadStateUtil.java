/*
 * Maps a game's numeric download state to user actions and button labels, and keeps that state in
 * step with framework notifications. applyGameAction reads the state from a DownloadGameData and
 * asks DownloadMessenger to start, resume, pause, install, unzip or open. getStatusText turns a
 * state into a label. An INotify passed to registerNotifications receives twelve notification ids;
 * each one fed to updateMatchingGames rewrites downloadState on matching items through
 * applyNotificationState. unregisterNotifications must later be called with the same INotify.
 */
package com.ct.rantu.business.download;

import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.GamePkg;

import java.util.List;

public final class DownloadStateUtil {

    /**
     * 更新状态
     */
    public @interface UpdateState {
    }

    /**
     * Does nothing if the UI data or the package is missing. States not listed in the switch, such
     * as 0 or 2, are also ignored. rootPage goes only into the stat records built for
     * start-download and open.
     */
    public static void applyGameAction(DownloadGameData downloadGameData, String rootPage) {

        DownloadGameUIData downloadGameUIData = downloadGameData.gameInfo;
        GamePkg gamePkg = downloadGameData.gamePkg;

        if (downloadGameUIData == null || gamePkg == null) {
            return;
        }

        // States 1 and 3 both start a fresh download, 4, 12 and 14 all resume, and 10 and 11 both
        // pause.
        switch (downloadGameUIData.downloadState) {
            case 1:
                //下载安装安装包
                DownloadMessenger.startDownload(gamePkg, false, DownloadStatFactory.createDownloadStat(String.valueOf(gamePkg.gameId), "game_down", rootPage, "xz"));
                break;
            case 3:
                //下载安装安装包
                DownloadMessenger.startDownload(gamePkg, false, DownloadStatFactory.createDownloadStat(String.valueOf(gamePkg.gameId), "game_down", rootPage, "xz"));
                break;
            case 4:
                //继续下载
                DownloadMessenger.resumeDownload(gamePkg, downloadGameUIData);
                break;
            case 10:
                //暂停下载
                DownloadMessenger.pauseDownload(gamePkg.gameId, gamePkg.getPkgName());
                break;
            case 11:
                //暂停下载
                DownloadMessenger.pauseDownload(gamePkg.gameId, gamePkg.getPkgName());
                break;
            case 12:
                //继续下载
                DownloadMessenger.resumeDownload(gamePkg, downloadGameUIData);
                break;
            case 13:
                //安装，优先安装数据包
                if (!gamePkg.hasDataPkg()) {
                    DownloadMessenger.installApkForeground(gamePkg.gameId, gamePkg.getPkgName(), gamePkg.getVersionCode(), gamePkg.getPkgId());
                } else {
                    DownloadMessenger.unzipPkg(gamePkg.gameId, gamePkg.getPkgName());
                }
                break;
            case 14:
                //继续下载
                DownloadMessenger.resumeDownload(gamePkg, downloadGameUIData);
                break;
            case 17:
                // State 17 always unzips, whatever hasDataPkg returns.
                DownloadMessenger.unzipPkg(gamePkg.gameId, gamePkg.getPkgName());
                break;
            case 20:
                DownloadMessenger.installApkForeground(gamePkg.gameId, gamePkg.getPkgName(), gamePkg.getVersionCode(), gamePkg.getPkgId());
                break;
            case 30:
                // Opening records a "game_open" stat with an empty tag instead of a download tag.
                DownloadMessenger.openApp(gamePkg.getPkgName(), gamePkg.gameId, DownloadStatFactory.createDownloadStat(String.valueOf(gamePkg.gameId), "game_open", rootPage, ""));
                break;
            case 31:
                //下载更新安装包
                DownloadMessenger.startDownload(gamePkg, true, DownloadStatFactory.createDownloadStat(String.valueOf(gamePkg.gameId), "game_down", rootPage, "gx"));
                break;
        }

    }

    /**
     * Only 0, 30 and 31 and the default ignore needUpdate. For example, status 12 gives "更新" with
     * needUpdate and "下载" without it, while status 10 gives "更新中" or "安装中". Unknown values fall
     * back to "暂无下载", the same text as 0.
     */
    public static String getStatusText(int status, boolean needUpdate) {

        switch (status) {
            case -1:
            case 1:
            case 3:
            case 4:
            case 12:
            case 13:
            case 14:
            case 17:
            case 20:
                return needUpdate ? "更新" : "下载";
            case 0:
                return "暂无下载";
            case 2:
            case 10:
            case 11:
            case 15:
            case 16:
            case 18:
            case 19:
            case 21:
                return needUpdate ? "更新中" : "安装中";
            case 30:
                return "打开";
            case 31:
                return "更新";
            default:
                return "暂无下载";
        }
    }

    /**
     * Applies one notification to every item whose package name or game id matches, so several
     * items can change at once. The list, its uiData entries, their pkgName and
     * notification.extras must be non-null.
     */
    public static void updateMatchingGames(List<DownloadGameData> downloadGameDataList, Notification2 notification) {
        // An empty list returns at once, before any extras are read.
        if (downloadGameDataList.isEmpty()) {
            return;
        }

        for (DownloadGameData data : downloadGameDataList) {

            DownloadGameUIData uiData = data.gameInfo;

            //通知是否与游戏对象相匹配
            final int notificationGameId = notification.extras.getInt("key_game_id");
            final String notificationPkgName = notification.extras.getString("key_game_pkg");
            // Either key is enough to match. An item with the same package but a different id, or
            // the same id but a different package, still matches. A missing key_game_pkg reads as
            // null, which equals no item's package name, so then only the id decides. A missing
            // key_game_id reads as 0.
            boolean matched = uiData.pkgName.equals(notificationPkgName) || uiData.gameId == notificationGameId;

            if (matched) {
                // notification.mId decides the item's new state.
                applyNotificationState(data, notification.mId);
            }

        }

    }

    /**
     * 根据通知更新游戏对象
     */
    public static void applyNotificationState(DownloadGameData downloadGameData, String notificationId) {

        DownloadGameUIData uiData = downloadGameData.gameInfo;
        GamePkg pkg = downloadGameData.gamePkg;

        // A null notificationId throws NullPointerException in a string switch. Ids outside these
        // cases leave the item unchanged.
        switch (notificationId) {
            case "notification_download_check_fail":
                // Each case below overwrites downloadState outright, whatever the previous state
                // was.
                uiData.downloadState = 3;
                break;
            case "notification_download_error":
                uiData.downloadState = 14;
                break;
            case "notification_download_pause":
                uiData.downloadState = 12;
                break;
            case "notification_install_complete":
                // Install completion is the only case that sets installed to true, and it pairs
                // that flag with state 30.
                uiData.installed = true;
                uiData.downloadState = 30;
                break;
            case "notification_uninstall_complete":
                uiData.installed = false;
                // After an uninstall, an item whose package has a name returns to state 1; one
                // without a name goes to 0.
                uiData.downloadState = pkg.hasPkgName() ? 1 : 0;
                break;
            case "notification_download_delete":
                // Deleting keeps the installed flag. Installed items move to 31; the others go to
                // 1, or to 0 when the package has no name.
                uiData.downloadState = uiData.installed
                        ? 31
                        : (pkg.hasPkgName() ? 1 : 0);
                break;
            case "notification_unzip_error":
                uiData.downloadState = 17;
                break;
            case "notification_resume_check_fail":
                uiData.downloadState = 4;
                break;
            case "notification_download_prepare":
                uiData.downloadState = 10;
                break;
            case "notification_download_queue":
                uiData.downloadState = 19;
                break;
            case "notification_unzip_prepare":
                uiData.downloadState = 15;
                break;
            case "notification_unzip_queue":
                uiData.downloadState = 21;
                break;

        }
    }

    /**
     * Registers the same listener for exactly the ids applyNotificationState handles. If the two
     * lists drift apart, an added id is either never delivered or delivered and ignored.
     */
    public static void registerNotifications(INotify notify) {
        Framework.getInstance().getEnvironment().registerNotification("notification_download_check_fail", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_install_complete", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_error", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_pause", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_delete", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_error", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_uninstall_complete", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_resume_check_fail", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_prepare", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_download_queue", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_prepare", notify);
        Framework.getInstance().getEnvironment().registerNotification("notification_unzip_queue", notify);
    }

    /**
     * Must list the same ids as registerNotifications and use the same INotify. Any id left out
     * keeps the listener registered for it.
     */
    public static void unregisterNotifications(INotify notify) {
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_check_fail", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_install_complete", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_error", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_pause", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_delete", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_error", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_uninstall_complete", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_resume_check_fail", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_prepare", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_download_queue", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_prepare", notify);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_unzip_queue", notify);
    }
}
