/*
 * Runs PermissionHelper against an activity built by Robolectric, with a Recorder callback that
 * logs each outcome as a single word. A permission already granted through the application's
 * shadow gives success with no request reaching the activity; a missing one goes to the activity
 * as a request, and only a result carrying that request's code turns into success. The last test
 * checks PermissionConfig's bundle helper for a known album fragment class and for an unknown
 * class name.
 */
package com.ct.rantu.libraries.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions: held ones succeed at once, missing ones are requested and the result decides. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {

    static final class Recorder implements PermissionHelper.PermissionRequestCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPermissionRequestSuccess(String[] permissions) {
            events.add("success");
        }

        @Override
        public void onPermissionRequestCanceled(String[] permissions) {
            events.add("canceled");
        }

        @Override
        public void onWaitingForUserManualConfig() {
            events.add("manual");
        }
    }

    private Activity activity;
    private Recorder recorder;
    private PermissionHelper helper;

    @Before
    public void setUp() {
        // setup takes the activity through its start-up callbacks; @Before builds a fresh
        // activity, recorder and helper for each test, so permission requests do not carry over
        // between tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recorder = new Recorder();
        helper = new PermissionHelper(activity, recorder);
    }

    @Test
    public void heldPermissionSucceedsWithoutRequest() {
        // The grant is set on the application's shadow, and the helper sees it, as the next two
        // asserts show.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        helper.requestPermissionsIfNeeded(Manifest.permission.CAMERA);
        assertEquals("[success]", recorder.events.toString());
        // Null here means the helper never asked the activity for anything.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionIsRequestedAndGrantedResultSucceeds() {
        helper.requestPermissionsIfNeeded(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // No callback yet: the outcome waits for the permission result.
        assertEquals(0, recorder.events.size());

        // a result for another request code is not ours
        helper.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{0});
        assertEquals(0, recorder.events.size());
        // 0 is PackageManager.PERMISSION_GRANTED, so this result with the matching code grants
        // CAMERA.
        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals("[success]", recorder.events.toString());
    }

    @Test
    public void addPermissionsIfRequiredNamesTheAlbumPermission() {
        Bundle album = PermissionConfig.addPermissionsIfRequired(new Bundle(), PermissionConfig.albumFragmentClasses[0]);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, album.getStringArray(PermissionConfig.permissionsKey));
        // For an unknown class no array is stored under permissionsKey, so the lookup yields null.
        assertNull(PermissionConfig.addPermissionsIfRequired(new Bundle(), "other.Fragment").getStringArray(PermissionConfig.permissionsKey));
    }
}
