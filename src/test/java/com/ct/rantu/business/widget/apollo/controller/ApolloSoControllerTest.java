package com.ct.rantu.business.widget.apollo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.module.IModuleManifest;
import cn.brivovia.genericframework.module.ModuleInfo;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.download.DownloadController;
import com.ct.rantu.business.widget.apollo.ApolloVersionStore;
import com.uc.apollo.Settings;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The player library install under the app's start: HomeFragment's msg_init_apollo_so_controller
 * on Wi-Fi has the download module fetch the library zip from the server stand-in; its MD5 is
 * checked, it is unpacked into files/apollo/, the version is stored and the player is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApolloSoControllerTest {

    public static class DownloadModule extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{DownloadController.class.getName()};
        }
    }

    @Test
    public void initOnWifiInstallsTheLibraryAndPointsThePlayerAtIt() throws Exception {
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        // the start's framework, as LauncherApplication sets it up (tests before may have replaced
        // it, or built its controllers for an earlier application's files)
        AppTestSupport.freshFramework();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File so = new File(app.getFilesDir(), "apollo" + File.separator + "libapollo.so");
        assertFalse(so.exists());
        assertFalse(ApolloVersionStore.isLocalVersionCurrent());

        Framework framework = Framework.getInstance();
        if (!framework.controllerRegistry.messageCenter.messageControllers.containsKey("msg_start_download_file")) {
            // the download module answers DownloadMessenger, as in the app's module list
            DownloadModule module = new DownloadModule();
            module.moduleInfo = new ModuleInfo();
            module.moduleInfo.id = "download";
            framework.moduleManager.registerManifests(new IModuleManifest[]{module});
        }
        framework.getEnvironment().sendMessage("msg_init_apollo_so_controller", null);
        for (int i = 0; i < 200 && !ApolloVersionStore.isLocalVersionCurrent(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }

        assertTrue(ApolloVersionStore.isLocalVersionCurrent());
        assertTrue(so.exists());
        assertEquals(app.getFilesDir() + File.separator + "apollo" + File.separator, Settings.getApolloSoPath());
        assertEquals("apollo", Settings.getPlayerType());
    }
}
