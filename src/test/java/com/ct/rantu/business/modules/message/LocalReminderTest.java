package com.ct.rantu.business.modules.message;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.GatewayTestSupport;

import com.alralix.core.AlraLixImpl;
import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.TaobaoIntentService;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.PkgBase;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.ipc.ProcessType;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The install reminder: the app starts as the process the manifest runs the push service in, takes
 * its switches from the backend stand-in, and the system's screen unlock, which the push SDK hands to
 * the push service and that relays, shows a downloaded, not installed game as a desktop notice, at
 * most once a day.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocalReminderTest {

    /**
     * The process the app found, its framework and its image loader live as long as the Robolectric
     * sandbox (statics a fresh process would not have): the start here runs as in a fresh process,
     * and leaves none of its own.
     */
    @Before
    @After
    public void freshProcess() {
        ReflectionHelpers.setStaticField(ProcessType.class, "instance", null);
        ReflectionHelpers.setStaticField(ProcessHelper.class, "sInstance", null);
        Framework.getInstance().initialized = false;
        AlraLixImpl.getInstance().uninit();
    }

    /** A screen unlock: the system's broadcast, then the service start it led to, run as the system would. */
    private static void unlock(Application app) {
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, TaobaoIntentService.class), started.getComponent());
        Robolectric.buildService(TaobaoIntentService.class, started).create().startCommand(0, 1);
    }

    private static List<String> noticeTitles(Application app) throws Exception {
        List<String> titles = new ArrayList<>();
        runUntil(80, 100, 50, () -> {
            WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
                if (view instanceof TopDownNotificationView) {
                    titles.add(((TextView) view.findViewById(R.id.tv_title)).getText().toString());
                }
            }
            return !titles.isEmpty();
        });
        return titles;
    }

    @Test
    public void unlockInThePushProcessRemindsOfADownloadedGameOnceADay() throws Exception {
        String process = "com.ct.rantu:channel";
        Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        shadowOf((ActivityManager) system.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(process, Process.myPid(), null)));
        // the backend stand-in before the app, so that its start fetches the config from it
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.reloadConfig();
        // the push service runs in this process
        assertEquals(process, app.getPackageManager().getServiceInfo(new ComponentName(app, TaobaoIntentService.class), 0).processName);

        GamePkg game = new GamePkg();
        game.gameId = 101;
        game.gameName = "星海远航";
        game.apkPkg = new PkgBase.PkgBaseBuilder().setPkgId(1001).setPkgName("com.example.starvoyage").setVersionCode(3).pkgBase;
        DownloadMessenger.startDownload(game, false, null);
        runUntil(600, 100, 50, () -> DynamicConfigCenter.getInstance().getBoolean("open_game_install_remind")
                && DownloadMessenger.queryGameDownloadInfo(game).gameInfo.downloadState == 13);

        unlock(app);
        assertEquals("[星海远航]", noticeTitles(app).toString());
        // the notice goes away on its own; a second unlock the same day builds none
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        unlock(app);
        assertEquals("[]", noticeTitles(app).toString());
    }
}
