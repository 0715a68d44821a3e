/*
 * Sends msg_init_weex_controller through the framework environment and checks how Weex gets
 * installed and started, with the network type faked on the ConnectivityManager shadow. Success is
 * read off WeexManager's config: the test keeps the config object from before the message and
 * waits until a different one is in place. The Wi-Fi test starts with no library on disk, then
 * checks the downloaded and unpacked result and each adapter and component asserted as registered.
 * The mobile test writes the library and the saved version first, then checks that nothing
 * replaced them.
 */
package com.ct.rantu.platformadapter.weex.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.platformadapter.weex.WXConstants;
import com.ct.rantu.platformadapter.weex.adapter.ImageLoaderAdapter;
import com.ct.rantu.platformadapter.weex.adapter.MagaHttpAdapter;
import com.ct.rantu.platformadapter.weex.adapter.NavBarSetterAdapter;
import com.ct.rantu.platformadapter.weex.adapter.UserTrackAdapter;
import com.ct.rantu.platformadapter.weex.util.WeexVersionStore;
import com.ct.rantu.platformadapter.weex.widget.image.RtWxImageComponent;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.dom.WXDomObject;
import com.zendavo.aligameweex.WeexManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The Weex start under the app's start: HomeFragment's msg_init_weex_controller on Wi-Fi has the
 * download module (DownloadController) fetch libv9uc.zip from the server stand-in; its MD5 is
 * checked, it is unzipped and WeexInitializer registers the adapters and the image component.
 * Once installed, the message initializes Weex at once, on any network.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexControllerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        GatewayTestSupport.startGateway();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
    }

    /**
     * Makes the connectivity shadow report a connected, available network of the given type, such
     * as ConnectivityManager.TYPE_WIFI.
     */
    private void setNetwork(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void initMessageOnWifiDownloadsTheLibraryAndInitializesWeex() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // This is the config object from before the message; the checks below only ask that it has
        // been replaced.
        WeexManager.WeexConfig before = WeexManager.getInstance().config;
        File so = new File(WXConstants.getWeexDir(app) + "libv9uc.so");
        assertFalse(so.exists());

        Framework.getInstance().getEnvironment().sendMessage("msg_init_weex_controller", null);
        // Each round advances the main looper by 100 ms of looper time and then sleeps 25 ms of
        // real time, so work on other threads can go on. There are at most 200 rounds, and the
        // loop ends as soon as the config changes.
        for (int i = 0; i < 200 && WeexManager.getInstance().config == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }

        assertNotSame(before, WeexManager.getInstance().config);
        assertTrue(so.exists());
        // After unpacking, the archive is gone while the library sits in the Weex directory.
        assertFalse(new File(WXConstants.getWeexDir(app) + "libv9uc.zip").exists());
        assertTrue(WeexVersionStore.isVersionCurrent());
        assertEquals("RanTu", WXSDKEngine.getCustomOptions().get("appName"));
        assertTrue(WeexManager.getInstance().config.activityNavBarSetter instanceof NavBarSetterAdapter);
        assertTrue(WeexManager.getInstance().config.customModules.containsKey("event"));
        assertTrue(WXSDKManager.getInstance().getIWXHttpAdapter() instanceof MagaHttpAdapter);
        assertTrue(WXSDKManager.getInstance().getIWXImgLoaderAdapter() instanceof ImageLoaderAdapter);
        assertTrue(WXSDKManager.getInstance().getIWXUserTrackAdapter() instanceof UserTrackAdapter);
        assertTrue(WXSDKEngine.getComponent("img").createInstance(new WXSDKInstance(app), new WXDomObject(), null)
                instanceof RtWxImageComponent);
    }

    @Test
    public void installedLibraryInitializesWeexAtOnceOffWifi() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        File so = new File(WXConstants.getWeexDir(app) + "libv9uc.so");
        // With a library file and the saved version already present, the message on a mobile
        // network initializes Weex after a single looper idle.
        Files.write(so.toPath(), new byte[]{1, 2, 3});
        WeexVersionStore.saveLocalVersion("0.13.0");
        WeexManager.WeexConfig before = WeexManager.getInstance().config;

        Framework.getInstance().getEnvironment().sendMessage("msg_init_weex_controller", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(before, WeexManager.getInstance().config);
        // The file still holds the three bytes written above, so no download or unpacking
        // overwrote it.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(so.toPath()));
    }
}
