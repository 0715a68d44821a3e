/*
 * Drives the app's fragment dispatcher through the framework environment, with a real host
 * activity under Robolectric. setUp points the first slot of PermissionConfig's album pages and of
 * AccountFragments' paths at the test's own page classes. tearDown puts the saved names back,
 * because both arrays are static and outlive the test. A first startFragment of a plain page
 * launches HostActivity, which is then built from the captured intent so that later fragment
 * starts land in it. Each check first idles the main looper, so any posted fragment work has run.
 */
package com.ct.rantu.platformadapter.gundam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import account.AccountController;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.modules.account.AccountFragments;
import com.ct.rantu.libraries.permission.PermissionConfig;
import com.ct.rantu.libraries.permission.PermissionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's fragment dispatcher (LoginPermissionInterceptor) under the app's start: a page that
 * needs a permission first opens PermissionFragment and goes on once granted; a login page waits
 * for sign-in, also when started with no args.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPermissionInterceptorTest {

    /**
     * An empty activity that the pages name as their target, so the framework starts it to host
     * them.
     */
    public static class HostActivity extends BaseActivity {
    }

    public static class PageFragment extends BaseFragment {
        @Override
        public Class getTargetActivityClass() {
            return HostActivity.class;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare FrameLayout lets the page show without any layout resource.
            return new FrameLayout(inflater.getContext());
        }
    }

    /** Stands for the album page, which needs the storage permission. */
    public static class AlbumPage extends PageFragment {
    }

    /** Stands for a page of the account module (user home, equipment, message center). */
    public static class LoginPage extends PageFragment {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private String albumPage;
    private String loginPage;
    private Environment env;
    private HostActivity host;

    @Before
    public void setUp() {
        albumPage = PermissionConfig.albumFragmentClasses[0];
        // Only index 0 is swapped, and the original name is kept so tearDown can restore it.
        PermissionConfig.albumFragmentClasses[0] = AlbumPage.class.getName();
        loginPage = AccountFragments.fragmentPaths[0];
        AccountFragments.fragmentPaths[0] = LoginPage.class.getName();
        AppTestSupport.freshFramework();
        env = Framework.getInstance().getEnvironment();
        env.startFragment(PageFragment.class.getName());
        // Under Robolectric the plain page start only records an intent; building the activity
        // from that intent gives the host the tests inspect.
        Intent intent = shadowOf(app).getNextStartedActivity();
        host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        PermissionConfig.albumFragmentClasses[0] = albumPage;
        AccountFragments.fragmentPaths[0] = loginPage;
    }

    @Test
    public void permissionPageComesFirstAndTheHeldStartGoesOnWhenGranted() {
        env.startFragment(AlbumPage.class.getName(), new Bundle(), false, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof PermissionFragment);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, and after it the held album
        // start reaches the top.
        host.getTopFragment().onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof AlbumPage);
        assertEquals(2, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void loginPageStartedWithNoArgsWaitsForSignIn() {
        // There are three starts before sign-in: one with no args, one with an empty bundle, and a
        // batch start with a null bundle. None of them may bring the page to the top.
        env.startFragment(LoginPage.class.getName());
        env.startFragment(LoginPage.class.getName(), Bundle.EMPTY, false, 3); // as openMessageCenter
        env.startFragments(new String[]{LoginPage.class.getName()}, new Bundle[]{null});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.getTopFragment() instanceof LoginPage);

        // Once signed in, the same page started with an empty bundle does reach the top.
        AccountController.signIn(app);
        env.startFragment(LoginPage.class.getName(), Bundle.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof LoginPage);
    }
}
