/*
 * Drives BusinessActivity under Robolectric with PageFragment opened in a fresh framework before
 * each test. The tests check that the activity becomes the framework's current activity, and that
 * permission and third-party activity requests sent as framework messages come back to the
 * sender's listener exactly once. A last test checks that two back presses finish the activity.
 * setUp installs the env, stat and thread settings before the page is opened, and tearDown
 * destroys the activity after every test.
 */
package com.ct.rantu.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.platformadapter.setting.AppStatSetting;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;
import com.vellatia.commonlibrary.setting.ThreadSetting;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** BusinessActivity hosts the framework pages and hands activity and permission results to StartActivityController. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessActivityTest {

    /**
     * A minimal page whose target activity class makes the framework host it in BusinessActivity;
     * its view is a bare FrameLayout, so no layout resource is needed.
     */
    public static class PageFragment extends BaseFragment {
        @Override
        public Class getTargetActivityClass() {
            return BusinessActivity.class;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * Keeps every bundle passed to onResult in arrival order, so a test can count deliveries as
     * well as read their contents.
     */
    static final class Results extends IResultListener {
        final List<Bundle> bundles = new ArrayList<>();

        @Override
        public void onResult(Bundle bundle) {
            bundles.add(bundle);
        }
    }

    private ActivityController<BusinessActivity> controller;
    private BusinessActivity activity;

    @Before
    public void setUp() {
        // AdapterRegistry fills these slots at start.
        EnvSetting.setInstance(new EnvSetting() {
            @Override
            public boolean init() {
                // Reports success with no other work, so the setting counts as ready without
                // touching the device.
                return true;
            }
        });
        // Unlike the env and thread slots, the stat slot gets the app's own setting class.
        StatSetting.setStatSetting(new AppStatSetting());
        ThreadSetting.setThreadSetting(new ThreadSetting() {
            @Override
            public boolean init() {
                return true;
            }
        });
        // Runs only after all three settings are in place; the controller is kept for tearDown and
        // the activity for the tests.
        controller = AppTestSupport.openInFreshFramework(PageFragment.class);
        activity = controller.get();
    }

    /** BusinessActivity.isRunning is process-wide: a later splash in this sandbox must start cold. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void hostsTheStartedPageAndIsCurrent() {
        assertTrue(activity.getTopFragment() instanceof PageFragment);
        // Identity check: the framework's current activity must be this very instance, not merely
        // one of the same class.
        assertSame(activity, Framework.getInstance().getEnvironment().getCurrentActivity());
        assertTrue(BusinessActivity.isRunning);
    }

    @Test
    public void permissionResultReachesTheRequester() {
        Results results = new Results();
        Bundle request = new Bundle();
        // The permissions to ask for travel under "key_permissions"; here the array holds only
        // CAMERA.
        request.putStringArray("key_permissions", new String[]{Manifest.permission.CAMERA});
        Framework.getInstance().getEnvironment().sendMessageForResult("request_permission", request, results);
        // Robolectric records the request instead of prompting, and its request code is what ties
        // the later result back to this listener.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Nothing reaches the listener until the activity receives the result.
        assertEquals(0, results.bundles.size());

        // A grant result of 0 equals PackageManager.PERMISSION_GRANTED, so this simulates the user
        // allowing the camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertEquals(1, results.bundles.size());
        // keyBool true marks a delivered answer, and the grant results are passed through
        // unchanged.
        assertTrue(results.bundles.get(0).getBoolean("keyBool"));
        assertEquals(0, results.bundles.get(0).getIntArray("key_grant_results")[0]);

        // a second result for the same code finds no listener any more
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertEquals(1, results.bundles.size());
    }

    @Test
    public void activityResultReachesTheStarter() {
        Results results = new Results();
        Bundle request = new Bundle();
        request.putParcelable("intent", new Intent(Intent.ACTION_PICK));
        Framework.getInstance().getEnvironment().sendMessageForResult("start_activity_third", request, results);
        // The request code is kept in the shadow so that receiveResult can address this start.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());

        // receiveResult finds the request code of the started intent and calls onActivityResult
        // with RESULT_OK and the data intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("picked", "p1"));
        assertEquals(1, results.bundles.size());
        assertEquals(Activity.RESULT_OK, results.bundles.get(0).getInt("resultCode"));
        // The returned data intent comes back under "intent", with its extras intact.
        assertEquals("p1", ((Intent) results.bundles.get(0).getParcelable("intent")).getStringExtra("picked"));

        Results refused = new Results();
        // A bundle with no intent is answered at once; reading keyBool with a default of true
        // makes the assertion fail if the key is missing, so false must be present.
        Framework.getInstance().getEnvironment().sendMessageForResult("start_activity_third", new Bundle(), refused);
        assertFalse(refused.bundles.get(0).getBoolean("keyBool", true));
    }

    @Test
    public void backPressedTwiceQuits() {
        // The first press only arms the quit; the activity finishes only on the second.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
