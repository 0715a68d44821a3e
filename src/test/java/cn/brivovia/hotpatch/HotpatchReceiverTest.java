package cn.brivovia.hotpatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alralix.core.AlraLixImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A patch zip handed to the app by broadcast: HotpatchReceiver (from the manifest) starts
 * CroperPatchService, which extracts the patch's dex into the app's hotpatch folder and hands it to
 * PatchInstaller.install. Loading the dex is the device's part; here install's APK check is seen.
 */
@RunWith(RobolectricTestRunner.class)
public class HotpatchReceiverTest {

    /** The app's start here set up the image loader, a static a fresh process would not have: none is left. */
    @After
    public void tearDown() {
        AlraLixImpl.getInstance().uninit();
    }

    @Test
    public void broadcastPatchIsExtractedAndHandedToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(inner)) {
            out.putNextEntry(new ZipEntry("apatch_app_7.dex"));
            out.write("dex\n035\0".getBytes(StandardCharsets.ISO_8859_1));
        }
        File patch = new File(app.getCacheDir(), "patch.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(patch))) {
            out.putNextEntry(new ZipEntry("update.json"));
            out.write("{\"moduleInfo\":{\"versionName\":\"7\",\"category\":\"app\",\"fileName\":\"inner.zip\"}}"
                    .getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("inner.zip"));
            out.write(inner.toByteArray());
        }

        app.sendBroadcast(new Intent(HotpatchStats.hotpatchAction).setPackage(app.getPackageName())
                .putExtra(HotpatchStats.hotpatchPathKey, patch.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CroperPatchService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(CroperPatchService.class, started).create().startCommand(0, 1);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        File dex = new File(new File(app.getApplicationInfo().dataDir, "hotpatch"), "apatch_app_7.jar");
        for (int i = 0; i < 100 && (!prefs.contains("time_stamp") || dex.exists()); i++) {
            Thread.sleep(50);
        }
        // install refused the patch (first start of this APK), so its new dex is not left in the hotpatch folder
        assertFalse(dex.exists());
        // install ran: its APK check keeps the APK's size and time it checks the patches against
        assertTrue(prefs.contains("time_stamp"));
    }
}
