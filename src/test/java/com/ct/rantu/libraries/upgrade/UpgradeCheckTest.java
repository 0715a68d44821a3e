package com.ct.rantu.libraries.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.base.ConfigFetchTask;
import cn.brivovia.maso.base.MagaManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ct.rantu.R;
import com.ct.rantu.business.commdata.VersionInfo2;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.libraries.maso.MasoBootstrap;
import com.vellatia.commonlibrary.setting.TestSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The upgrade check as HomeFragment starts it (UpgradeHelper.requestUpgradeInfo with an
 * UpgradeQueryCallback): a newer package on the server stand-in brings up the upgrade dialog, whose
 * confirm hands the package to the download part; a cancelled version is not offered again within
 * a week, and a client as new as the package gets no dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {

    /** The download part's end of "msg_start_app_upgrade". */
    @RegisterMessages({"msg_start_app_upgrade"})
    public static class DownloadPart extends MessageService {
        static Bundle received;

        @Override
        public void handleMessage(String msg, Bundle bundle, IResultListener listener) {
            received = bundle;
        }
    }

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{DownloadPart.class.getName()};
        }
    }

    @Before
    public void setUp() {
        TestSettings.setStatSetting();
        ShadowDialog.reset();
        DownloadPart.received = null;
    }

    /** Runs the main looper while the call goes out on the gateway's threads, until a dialog shows. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 80 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A server stand-in whose upgrade package has the given versionCode, set up as the start does. */
    private static BackendServer serverWithPackage(int versionCode) throws Exception {
        File folder = Files.createTempDirectory("upgrade").toFile();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()),
                StandardCharsets.UTF_8));
        JSONObject upgrade = data.getJSONObject("upgrade");
        upgrade.put("versionCode", versionCode);
        Files.write(new File(folder, "data.json").toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        File files = new File(folder, "files");
        files.mkdirs();
        Files.copy(new File("stubs/backend/files", upgrade.getString("file")).toPath(), new File(files, upgrade.getString("file")).toPath());
        BackendServer server = BackendServer.start(folder);
        Application app = RuntimeEnvironment.getApplication();
        MasoBootstrap.init(app);
        new ConfigFetchTask(MagaManager.INSTANCE, app).run();
        return server;
    }

    @Test
    public void newerPackageShowsTheDialogAndConfirmHandsItToTheDownloadPart() throws Exception {
        GatewayTestSupport.startGateway();
        TestFramework.start(RuntimeEnvironment.getApplication(), new DefaultFragmentDispatcher(), new Controllers());
        BackendServer server = serverWithPackage(VersionInfo2.getVersionCode() + 100);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));

            AlertDialog dialog = awaitDialog();
            assertNotNull("no upgrade dialog", dialog);
            assertEquals("新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            assertEquals("修复问题，提升体验。", ((TextView) dialog.findViewById(R.id.description)).getText().toString());

            // confirm; on the mobile network (Robolectric's) the data-use dialog asks once more
            ShadowDialog.reset();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dataDialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("no data-use dialog", dataDialog);
            dataDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Bundle handed = DownloadPart.received;
            assertNotNull("the package was not handed to the download part", handed);
            handed.setClassLoader(GamePkg.class.getClassLoader());
            assertTrue(handed.getString("keyApkUrl"), handed.getString("keyApkUrl").endsWith("/files/rantu-upgrade.apk"));
            GamePkg pkg = handed.getParcelable("key_game");
            assertEquals(VersionInfo2.getVersionCode() + 100, pkg.apkPkg.versionCode);
            assertEquals("com.ct.rantu", pkg.apkPkg.pkgName);
            assertTrue(handed.getString("keyDownloadPath"), handed.getString("keyDownloadPath")
                    .matches(".*/upgrade/noah_1\\.1\\.0_" + pkg.apkPkg.versionCode + "_[0-9a-f]{32}\\.apk"));
            assertEquals(2, handed.getInt("keyPkgType"));
        } finally {
            server.stop();
            GatewayTestSupport.startGateway();
        }
    }

    @Test
    public void cancelledVersionIsNotOfferedAgainWithinAWeek() throws Exception {
        GatewayTestSupport.startGateway();
        BackendServer server = serverWithPackage(VersionInfo2.getVersionCode() + 200);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));
            AlertDialog dialog = awaitDialog();
            assertNotNull("no upgrade dialog", dialog);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ShadowDialog.reset();
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));
            assertNull(awaitDialog());
        } finally {
            server.stop();
            GatewayTestSupport.startGateway();
        }
    }

    @Test
    public void upToDateClientGetsNoDialog() throws Exception {
        GatewayTestSupport.startGateway();
        BackendServer server = serverWithPackage(VersionInfo2.getVersionCode());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));
            assertNull(awaitDialog());
        } finally {
            server.stop();
            GatewayTestSupport.startGateway();
        }
    }
}
