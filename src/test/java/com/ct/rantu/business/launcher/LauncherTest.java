/*
 * Checks the start under LauncherApplication: the singletons it sets up, InitManager's callback,
 * and which activity the splash starts. The static BusinessActivity.isRunning flag decides between
 * a cold start and a warm start. Each test sets that flag itself, and the warm test restores it.
 */
package com.ct.rantu.business.launcher;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.init.initlib.ICallback;
import com.ct.rantu.libraries.init.InitManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app start under the manifest's application (LauncherApplication), with no backend running:
 * the start runs to its end, the splash waits for InitManager and opens HomeFragment in
 * BusinessActivity, and a warm start brings BusinessActivity forward at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void appStartRunsToItsEndAndInitFinishes() throws Exception {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        assertSame(app, LauncherApplication.getInstance());
        assertTrue(Framework.getInstance().initialized);
        assertNotNull(Framework.getInstance().getEnvironment());
        assertSame(app, DynamicConfigCenter.getInstance().loader.mContext);

        // The latch records InitManager's callback, whether it comes at once or later.
        final CountDownLatch initialized = new CountDownLatch(1);
        InitManager.runWhenInitialized(new ICallback() {
            @Override
            public void onCall() {
                initialized.countDown();
            }
        });
        runUntil(200, 500, 50, () -> initialized.getCount() == 0);
        // The latch await is the check that counts, giving the callback one more second after the
        // polling above.
        assertTrue(initialized.await(1, TimeUnit.SECONDS));
    }

    @Test
    public void coldStartOpensHomeFragmentInBusinessActivity() throws Exception {
        // isRunning is static and shared between tests, so a cold start must clear it before the
        // splash is built.
        BusinessActivity.isRunning = false;
        final LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        assertFalse(splash.isFinishing());
        // The splash finishes only once its wait is over, so the test polls for that rather than
        // checking once.
        runUntil(200, 500, 50, splash::isFinishing);

        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        // The ftag extra carries HomeFragment's class name as a one-element array.
        assertArrayEquals(new String[]{HomeFragment.class.getName()}, next.getStringArrayExtra("ftag"));
    }

    @Test
    public void warmStartBringsBusinessActivityForward() {
        BusinessActivity.isRunning = true;
        try {
            LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class,
                    new Intent(Intent.ACTION_MAIN)).setup().get();
            // On a warm start the splash is already finishing right after setup, without any
            // polling.
            assertTrue(splash.isFinishing());
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
            // No ftag extra is sent on a warm start.
            assertEquals(null, next.getStringArrayExtra("ftag"));
        } finally {
            // Reset in finally, so that a failed assertion cannot leak the flag into later tests.
            BusinessActivity.isRunning = false;
        }
    }
}
