package com.ct.rantu.libraries.maso;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.maso.base.ConfigFetchTask;
import cn.brivovia.maso.base.GatewayResultInterceptor;
import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.base.StatisticsHelper;
import cn.brivovia.maso.network.net.host.DnsCache;
import cn.brivovia.maso.notify.HostConfig;
import cn.brivovia.maso.statistics.StatisticsManager;

import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.libraries.maso.model.MasoCacheDao;

import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Start-up of the gateway client (called by LauncherApplication): init sets up MagaManager (config,
 * keys, the Realm response cache, executor, the gateway interceptor, cached vids and gateways); start gives it the
 * signed-in user, again on each account state change, and fetches the gateway config and vids in the background.
 */
public final class MasoBootstrap {

    /** Setting (system property) holding the gateway host the client starts from, as host[:port]. */
    public static final String GATEWAY_SETTING = "rantu.backend";

    static final String APP_KEY = "rantu-android";
    static final String APP_KEY_V2 = "rantu-android-v2";
    static final String APP_SECRET = "rantu-android-secret";

    /** Hands the signed-in user (ucid and ast; a guest as 0) to the gateway client's requests. */
    static final INotify ACCOUNT_STATE = new INotify() {
        @Override
        public void onNotify(Notification2 notification) {
            MagaManager.setUserId(RTLogin.getUcid(), RTLogin.getAst());
        }
    };

    private MasoBootstrap() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MagaManager manager = MagaManager.INSTANCE;
        manager.mContext = app;

        // The host must be set before MasoClient is first used: its client is built from it.
        String host = System.getProperty(GATEWAY_SETTING, "localhost");
        HostConfig hostConfig = HostConfig.HostConfigHolder.getInstance();
        hostConfig.host = host;
        hostConfig.hostList = Collections.singletonList(host);
        hostConfig.hostCount = 1;

        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            // the version stays empty
        }
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        MagaManager.MagaConfig config = new MagaManager.MagaConfig(TextUtils.isEmpty(deviceId) ? "-" : deviceId,
                "", "", versionName, versionCode, APP_KEY, APP_SECRET, app.getPackageName(), APP_KEY_V2);
        MagaManager.MagaConfig.ExtInfo extInfo = new MagaManager.MagaConfig.ExtInfo();
        extInfo.model = Build.MODEL;
        extInfo.brand = Build.BRAND;
        extInfo.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        extInfo.versionCode = versionCode;
        extInfo.width = String.valueOf(app.getResources().getDisplayMetrics().widthPixels);
        extInfo.height = String.valueOf(app.getResources().getDisplayMetrics().heightPixels);
        config.extInfo = extInfo;
        manager.config = config;
        manager.appkey = APP_KEY;
        manager.appkeyV2 = APP_KEY_V2;
        manager.appSecret = APP_SECRET;

        if (manager.cacheDao == null) {
            manager.cacheDao = new MasoCacheDao();
        }
        if (manager.executor == null) {
            manager.executor = new ThreadPoolExecutor(MagaManager.CORE_POOL_SIZE, MagaManager.MAX_POOL_SIZE, 30,
                    TimeUnit.SECONDS, MagaManager.POOL_WORK_QUEUE, new MagaManager.NamedThreadFactory());
            MagaManager.addInterceptor(new GatewayResultInterceptor(manager));
            // request statistics (maga.system.stat) upload only when the config enables them
            StatisticsManager.configure(config.statEnabled, 30, 300, 0, new StatisticsHelper(manager));
        }

        // vids and the gateway config of the last run
        manager.loadVidCache();
        manager.applyConfigJson(DnsCache.getString("maso_getway_config", ""));
    }

    public static void start(Context context) {
        // the user signed in now, and again on each sign-in or sign-out the account service tells of
        ACCOUNT_STATE.onNotify(null);
        Framework.getInstance().getEnvironment().registerNotification("notify_account_state_changed", ACCOUNT_STATE);
        MagaManager.INSTANCE.executor.execute(new ConfigFetchTask(MagaManager.INSTANCE, context));
    }
}
