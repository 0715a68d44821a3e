/*
 * Android service that holds no logic of its own. Each lifecycle callback is relayed as a
 * framework message, so the code handling those messages does the actual work. The service returns
 * START_NOT_STICKY and refuses binding.
 */
package com.ct.rantu.business.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

public class DownloadService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        // Sent after super.onCreate, so the service is fully created when handlers hear of it.
        Framework.getInstance().getEnvironment().sendMessage("msg_download_service_on_create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Packs the start intent, flags and start id so the message handler sees the same
        // arguments the system passed in.
        BundleBuilder builder = new BundleBuilder()
                .putParcelable("keyIntent", intent).putInt("keyFlag", flags).putInt("keyStartId", startId);
        Framework.getInstance().getEnvironment().sendMessage("msg_download_service_on_start_command", builder.bundle);
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through start
        // commands.
        return null;
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy, so handlers are told while the service is still alive.
        Framework.getInstance().getEnvironment().sendMessage("msg_download_service_on_destroy");
        super.onDestroy();

    }
}
