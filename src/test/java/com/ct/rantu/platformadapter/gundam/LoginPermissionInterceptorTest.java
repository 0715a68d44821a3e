package com.ct.rantu.platformadapter.gundam;

import static org.junit.Assert.assertEquals;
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

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.libraries.permission.PermissionConfig;
import com.ct.rantu.libraries.permission.PermissionFragment;
import com.ct.rantu.platformadapter.a.BlankTextAdapter;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;
import com.vellatia.commonlibrary.setting.ThreadSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A page that needs a permission first opens PermissionFragment; once granted, the held start goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPermissionInterceptorTest {

    public static class HostActivity extends BaseActivity {
    }

    public static class PageFragment extends BaseFragment {
        @Override
        public Class getTargetActivityClass() {
            return HostActivity.class;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /** Stands for the album page, which needs the storage permission. */
    public static class AlbumPage extends PageFragment {
    }

    private String albumPage;

    @Before
    public void setUp() {
        // AdapterRegistry fills these slots at start.
        EnvSetting.setInstance(new EnvSetting() {
            @Override
            public boolean init() {
                return true;
            }
        });
        StatSetting.setStatSetting(new BlankTextAdapter());
        ThreadSetting.setThreadSetting(new ThreadSetting() {
            @Override
            public boolean init() {
                return true;
            }
        });
        albumPage = PermissionConfig.albumFragmentClasses[0];
        PermissionConfig.albumFragmentClasses[0] = AlbumPage.class.getName();
    }

    @After
    public void tearDown() {
        PermissionConfig.albumFragmentClasses[0] = albumPage;
    }

    @Test
    public void permissionPageComesFirstAndTheHeldStartGoesOnWhenGranted() {
        Environment env = TestFramework.start(RuntimeEnvironment.getApplication(), new LoginPermissionInterceptor());
        env.startFragment(PageFragment.class.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HostActivity host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();

        env.startFragment(AlbumPage.class.getName(), new Bundle(), false, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof PermissionFragment);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        host.getTopFragment().onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof AlbumPage);
        assertEquals(2, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
