/*
 * Drives the upgrade check from UpgradeHelper.requestUpgradeInfo to the dialog and the downloaded
 * package. Each test starts a test server from a copy of the stub data with a chosen upgrade
 * versionCode. It then initialises MasoBootstrap and runs a config fetch synchronously.
 * awaitDialog pumps the looper until a dialog shows and returns null if none appears. The first
 * test confirms the upgrade and the data-use dialog, then polls the external upgrade folder until
 * a file named for the new version holds the full served bytes. The second test cancels and asks
 * again. The third uses the client's own version.
 */
package com.ct.rantu.libraries.upgrade;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.base.ConfigFetchTask;
import cn.brivovia.maso.base.MagaManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.libraries.maso.MasoBootstrap;
import com.vellatia.commonlibrary.util.FileUtil;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The upgrade check as HomeFragment starts it (UpgradeHelper.requestUpgradeInfo with an
 * UpgradeQueryCallback), under the app's start: a newer package on the server stand-in brings up the
 * upgrade dialog, whose confirm hands the package to the app's download module, which fetches it into
 * the upgrade folder; a cancelled version is not offered again within a week, and a client as new as
 * the package gets no dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Before
    public void setUp() {
        // ShadowDialog keeps the latest dialog across tests, so it is cleared to stop awaitDialog
        // from returning an earlier test's dialog.
        ShadowDialog.reset();
    }

    /** Runs the main looper while the call goes out on the gateway's threads, until a dialog shows. */
    private static AlertDialog awaitDialog() throws Exception {
        runUntil(200, 100, 50, () -> ShadowDialog.getLatestDialog() != null);
        // If no dialog appeared, this returns null, which the no-dialog tests rely on.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A server stand-in whose upgrade package has the given versionCode, set up as the start does. */
    private static BackendServer serverWithPackage(int versionCode) throws Exception {
        File folder = Files.createTempDirectory("upgrade").toFile();
        // Only upgrade.versionCode is changed in a copy of the shared stub data. The stub files
        // stay untouched for other tests.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()),
                StandardCharsets.UTF_8));
        JSONObject upgrade = data.getJSONObject("upgrade");
        upgrade.put("versionCode", versionCode);
        Files.write(new File(folder, "data.json").toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        File files = new File(folder, "files");
        files.mkdirs();
        // The server serves files from its files subfolder, so the package named by upgrade.file
        // is copied there.
        Files.copy(new File("stubs/backend/files", upgrade.getString("file")).toPath(), new File(files, upgrade.getString("file")).toPath());
        BackendServer server = BackendServer.start(folder);
        Application app = RuntimeEnvironment.getApplication();
        // The bootstrap runs first and the config fetch second, synchronously on this thread, so
        // configuration is loaded before the upgrade request. The caller owns the returned server
        // and must stop it.
        MasoBootstrap.init(app);
        new ConfigFetchTask(MagaManager.INSTANCE, app).run();
        return server;
    }

    @Test
    public void newerPackageShowsTheDialogAndConfirmDownloadsIt() throws Exception {
        GatewayTestSupport.startGateway();
        AppTestSupport.freshFramework();
        // A versionCode 100 above the client's makes the package newer.
        BackendServer server = serverWithPackage(VersionInfo.getVersionCode() + 100);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The download writes to external storage, so the write permission is granted and the
            // storage is reported as mounted.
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

            // the download module fetches the package the server names into the upgrade folder
            byte[] served = Files.readAllBytes(new File("stubs/backend/files/rantu-upgrade.apk").toPath());
            File folder = FileUtil.getExternalDir(RuntimeEnvironment.getApplication(), "upgrade");
            // The pattern escapes the dots of 1.1.0, takes the new versionCode, then 32 lowercase
            // hex characters.
            String name = "noah_1\\.1\\.0_" + (VersionInfo.getVersionCode() + 100) + "_[0-9a-f]{32}\\.apk";
            File[] apks = new File[0];
            // Polls up to 200 times, each advancing the looper 100 ms and sleeping 50 ms of real
            // time. It stops once a matching file exists and is as long as the served package,
            // since the download runs off the main thread.
            for (int i = 0; i < 200 && (apks.length == 0 || apks[0].length() < served.length); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                apks = folder.listFiles((dir, file) -> file.matches(name));
            }
            assertEquals(1, apks.length);
            // The saved file must equal the served package byte for byte.
            assertArrayEquals(served, Files.readAllBytes(apks[0].toPath()));
        } finally {
            // The server is stopped and the gateway started again in finally, so a failed
            // assertion does not leave this test's server in place.
            server.stop();
            GatewayTestSupport.startGateway();
        }
    }

    @Test
    public void cancelledVersionIsNotOfferedAgainWithinAWeek() throws Exception {
        GatewayTestSupport.startGateway();
        // A versionCode 200 above the client's keeps this offer distinct from the one in the
        // confirm test.
        BackendServer server = serverWithPackage(VersionInfo.getVersionCode() + 200);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));
            AlertDialog dialog = awaitDialog();
            assertNotNull("no upgrade dialog", dialog);
            // The negative button cancels this version.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ShadowDialog.reset();
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));
            // The same version asked for again within the week brings no dialog.
            assertNull(awaitDialog());
        } finally {
            server.stop();
            GatewayTestSupport.startGateway();
        }
    }

    @Test
    public void upToDateClientGetsNoDialog() throws Exception {
        GatewayTestSupport.startGateway();
        // An equal versionCode is not newer, so no dialog may show.
        BackendServer server = serverWithPackage(VersionInfo.getVersionCode());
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
