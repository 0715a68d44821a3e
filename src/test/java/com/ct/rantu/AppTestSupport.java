package com.ct.rantu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.module.IModuleManifest;
import cn.brivovia.genericframework.module.ModuleInfo;

import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.libraries.dynamicconfig.ConfigLoader;
import com.ct.rantu.libraries.dynamicconfig.ConfigUpdateHandler;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Set-up and waiting shared by the tests that run under the app's start. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** A fresh framework, as at the start (earlier tests in this sandbox had theirs, and their pages). */
    public static void freshFramework() {
        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(RuntimeEnvironment.getApplication());
    }

    /** A fresh framework that opens the page as the start opens its first one: in BusinessActivity. */
    public static ActivityController<BusinessActivity> openInFreshFramework(Class<?> page) {
        freshFramework();
        Framework.getInstance().getEnvironment().startFragment(page.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BusinessActivity.class, intent).setup();
    }

    /** The controller is no app controller: its module joins the running framework. */
    public static void addController(String moduleId, Class<?> controller) {
        ControllerModule module = new ControllerModule() {
            @Override
            public String[] getControllerIds() {
                return new String[]{controller.getName()};
            }
        };
        module.moduleInfo = new ModuleInfo();
        module.moduleInfo.id = moduleId;
        Framework.getInstance().moduleManager.registerManifests(new IModuleManifest[]{module});
    }

    /**
     * The start's config update (DynamicConfigTask) runs again: an app start earlier in this sandbox
     * may have pointed the gateway client elsewhere before the stand-in was known, or stopped it.
     */
    public static void reloadConfig() {
        ConfigLoader loader = DynamicConfigCenter.getInstance().loader;
        loader.loadConfig(0, new ConfigUpdateHandler(loader));
    }

    /**
     * Runs the main looper's clock (idleMillis a step) while the app's worker threads work (sleepMillis
     * a step) until done or for at most steps steps; says whether done.
     */
    public static boolean runUntil(int steps, long idleMillis, long sleepMillis, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < steps; i++) {
            if (done.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
            Thread.sleep(sleepMillis);
        }
        return done.call();
    }

    /** runUntil in steps of 100 ms of the main looper's clock and 20 ms of the worker threads'. */
    public static boolean runUntil(int steps, Callable<Boolean> done) throws Exception {
        return runUntil(steps, 100, 20, done);
    }
}
