/*
 * Runs FrameworkLauncher.init against the app under Robolectric and inspects what it registered in
 * the Framework singleton: its environment and interceptor, the controllers and messages, and the
 * module entries. The first test covers the manifest shipped in the assets. The second waits until
 * that manifest has been copied to the module directory, replaces the copy with one naming a
 * module, and runs init again. Because Framework is process-wide, setUp clears its initialized
 * flag before each test, and the second test clears it again between its two init calls.
 */
package com.ct.rantu.platformadapter.gundam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.brivovia.genericframework.basic.FrameworkEnvironment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.MessageCenter;
import cn.brivovia.genericframework.common.ModulePaths;
import cn.brivovia.genericframework.module.ActiveModuleEntry;
import cn.brivovia.genericframework.module.IModuleEntry;

import com.vellatia.commonlibrary.setting.ThreadSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** FrameworkLauncher.init wires the framework from ControllerListModule plus the module manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameworkLauncherTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singleton keeps this flag across tests; it is cleared so each test starts from a
        // framework marked as not initialized.
        Framework.getInstance().initialized = false;
        // AdapterRegistry fills this slot at start.
        ThreadSetting.setThreadSetting(new ThreadSetting() {
            // A setting whose init always reports success.
            @Override
            public boolean init() {
                return true;
            }
        });
    }

    /** Waits for CopyManifestTask to copy the shipped manifest into the module directory. */
    private File awaitManifestCopy() throws Exception {
        InputStream asset = app.getAssets().open("ModuleManifest.json");
        int assetLength = asset.available();
        asset.close();
        File manifest = ModulePaths.getInstance().getManifestFile();
        // Polls every 10 ms, at most 500 times (about five seconds), until the copy's length
        // equals the length the asset stream reported. Only lengths are compared, not contents.
        for (int i = 0; i < 500 && manifest.length() != assetLength; i++) {
            Thread.sleep(10);
        }
        assertEquals(assetLength, manifest.length());
        return manifest;
    }

    @Test
    public void initRegistersTheAppControllersFromTheShippedManifest() {
        FrameworkLauncher.init(app);
        Framework framework = Framework.getInstance();
        FrameworkEnvironment env = (FrameworkEnvironment) framework.getEnvironment();
        assertNotNull(env);
        assertTrue(env.interceptor instanceof LoginPermissionInterceptor);
        MessageCenter center = framework.controllerRegistry.messageCenter;
        // Each id that ControllerListModule lists must be a key in either controllerModules or
        // controllers.
        for (String id : new ControllerListModule().getControllerIds()) {
            assertTrue(id, framework.controllerRegistry.controllerModules.containsKey(id)
                    || framework.controllerRegistry.controllers.containsKey(id));
        }
        assertEquals("cn.brivovia.genericframework.hybrid.NativeAppEventController",
                center.messageControllers.get("msg_common_register_event"));
        // the shipped assets/ModuleManifest.json has no modules: only the app's own entry exists
        assertEquals(1, framework.moduleManager.entries.size());
        assertNotNull(framework.moduleManager.getModuleEntry(app.getPackageName()));
    }

    @Test
    public void manifestFileOfAnUnchangedInstallRegistersItsModules() throws Exception {
        FrameworkLauncher.init(app);
        File manifest = awaitManifestCopy();
        // Overwrites the copied manifest with a single module, game.review, that declares one
        // fragment and one controller answering msg_review.
        FileOutputStream out = new FileOutputStream(manifest);
        out.write(("{\"modules\":[{\"id\":\"game.review\",\"version\":\"3\",\"signature\":\"1\","
                + "\"fragments\":[\"game.review.ReviewFragment\"],"
                + "\"controllers\":[{\"id\":\"game.review.ReviewController\",\"messages\":[\"msg_review\"]}]}]}").getBytes("UTF-8"));
        out.close();

        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(app);
        Framework framework = Framework.getInstance();
        IModuleEntry entry = framework.moduleManager.getModuleEntry("game.review");
        assertTrue(entry instanceof ActiveModuleEntry);
        assertEquals("game.review", framework.controllerRegistry.controllerModules.get("game.review.ReviewController"));
        assertEquals("game.review.ReviewController", framework.controllerRegistry.messageCenter.messageControllers.get("msg_review"));
        // There are two entries: the app's own entry and game.review.
        assertEquals(2, framework.moduleManager.entries.size());
    }
}
