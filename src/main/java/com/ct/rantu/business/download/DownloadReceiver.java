/*
 * Turns the system's package-added and package-removed broadcasts into framework notifications
 * that carry the package name, so download views can match a game by its package. intentFilter
 * builds the filter this receiver must be registered with, and onReceive reads the package from
 * the intent's data URI and chooses the notification id.
 */
package com.ct.rantu.business.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;

/**
 * 监听应用安装 / 卸载的广播，转为下载模块的通知（DownloadViewProxy、DownloadStateUtil 按包名匹配）。
 * DownloadReceiverTask 在主进程注册。
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static IntentFilter intentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and a filter with no data scheme does not
        // match intents that have data.
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        // For the data "package:com.example.game", the scheme-specific part is "com.example.game".
        String pkgName = intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String id;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            id = "notification_install_complete";
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
            id = "notification_uninstall_complete";
        } else {
            return;
        }
        Framework.getInstance().getEnvironment().sendNotification(
                Notification2.create(id, new BundleBuilder().putString("key_game_pkg", pkgName).bundle));
    }
}
