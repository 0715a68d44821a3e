/*
 * Decides whether a game upgrade notice may be built. It requires Wi-Fi and at least three days
 * since the last notice, then asks DownloadMessenger for the installed game list, handing the
 * callback to UpgradeListListener. Each rejected path reports its own failure code and passes null
 * to the callback, so the caller always hears back on these branches.
 */
package com.ct.rantu.business.modules.message.local;

import android.content.Context;

import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.data.MessageConfig;
import com.ct.rantu.business.modules.message.stat.MessageStats;

/**
 * 发现待升级游戏的本地消息
 */
public final class GameUpgradeNotifyTask implements LocalNotifyTask {
    Context mContext;

    public GameUpgradeNotifyTask(Context c) {
        mContext = c;
    }

    /**
     * 游戏升级提示业务逻辑
     */
    @Override
    public final void execute(NotifyTaskResult cb) {
        MessageStats.reportLocalMsgTag(1);
        // Both checks are needed: the network type alone could read WIFI while not connected.
        boolean isWifi = NetworkUtil.isConnected(mContext) && NetworkUtil.getNetworkType(mContext) == NetworkUtil.NetworkType.WIFI;
        if (isWifi) {
            long lastCheckTimestamp = ModuleMessageDef.getMessagePrefs(mContext).getLong(MessageConfig.PrefKeys.gameUpdateCheckTimeKey, 0);
            // Zero means no notice was ever recorded; the timestamp is written by
            // UpgradeListListener only after a notice is built.
            if (lastCheckTimestamp == 0 || System.currentTimeMillis() - lastCheckTimestamp > MessageConfig.threeDaysMillis) {
                // 符合触发初始场景
                DownloadMessenger.queryInstallGameList(new UpgradeListListener(this, cb));
            } else {
                MessageStats.reportLocalMsgTagFail(1, 2);
                cb.onTaskResult(null);
            }
        } else {
            // Failure code 1 is the no-Wi-Fi exit; code 2 above is the too-soon exit.
            MessageStats.reportLocalMsgTagFail(1, 1);
            cb.onTaskResult(null);
        }
    }
}
