/*
 * Android service that relays its lifecycle callbacks as framework messages for unzip work and
 * holds no logic of its own. It returns START_NOT_STICKY and refuses binding.
 */
package com.ct.rantu.business.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

public class ZipService extends Service {

    @Override
    public void onCreate() {
        // The message is sent before super.onCreate, the reverse of DownloadService's order.
        Framework.getInstance().getEnvironment().sendMessage("msg_zip_service_on_create");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Packs the start intent, flags and start id so the message handler sees the system's
        // original arguments.
        BundleBuilder builder = new BundleBuilder()
                .putParcelable("keyIntent", intent).putInt("keyFlag", flags).putInt("keyStartId", startId);
        Framework.getInstance().getEnvironment().sendMessage("msg_zip_service_on_start_command", builder.bundle);
        // START_NOT_STICKY means the system does not restart the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service.
        return null;
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy, so handlers are told while the service is still alive.
        Framework.getInstance().getEnvironment().sendMessage("msg_zip_service_on_destroy");
        super.onDestroy();
    }
}
