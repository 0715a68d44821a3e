/*
 * Tests fragment navigation. startHost asks the Environment for PageFragment and reads the Intent
 * the framework started. It checks that the Intent targets the fragment's host activity and names
 * the fragment under "ftag", then builds that activity. Each test then starts further fragments to
 * push onto, clear or pop the activity's back stack.
 */
package cn.brivovia.genericframework.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app's start, fragments are started by class name, hosted by a BaseActivity and held on
 * its back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentNavigationTest {

    public static class HostActivity extends BaseActivity {
    }

    public static class PageFragment extends BaseFragment {
        /**
         * The framework picks the activity to launch from this method, as the Intent's component
         * in startHost shows.
         */
        @Override
        public Class getTargetActivityClass() {
            return HostActivity.class;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    public static class DetailFragment extends PageFragment {
    }

    private HostActivity startHost(Environment env) {
        env.startFragment(PageFragment.class.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{PageFragment.class.getName()}, intent.getStringArrayExtra("ftag"));
        // setup() takes the activity through create, start and resume, so the fragment named in
        // the Intent is on the back stack before the test goes on.
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    private static Bundle args(String value) {
        Bundle b = new Bundle();
        b.putString("v", value);
        return b;
    }

    @Test
    public void startPushPopAndClearTop() {
        AppTestSupport.freshFramework();
        Environment env = Framework.getInstance().getEnvironment();
        HostActivity host = startHost(env);
        assertSame(host, env.getCurrentActivity());
        assertTrue(host.getTopFragment() instanceof PageFragment);

        // With flag 3, DetailFragment is pushed above PageFragment, giving two back stack entries.
        env.startFragment(DetailFragment.class.getName(), args("d"), false, 3);
        assertTrue(host.getTopFragment() instanceof DetailFragment);
        assertEquals("d", host.getTopFragment().getBundleArguments().getString("v"));
        assertEquals(2, host.getSupportFragmentManager().getBackStackEntryCount());

        // With flag 2, starting PageFragment again clears the stack back to one entry and gives
        // the new arguments to the top fragment, which then reads "home".
        env.startFragment(PageFragment.class.getName(), args("home"), false, 2);
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("home", host.getTopFragment().getBundleArguments().getString("v"));

        env.startFragment(DetailFragment.class.getName(), null, false, 3);
        // The first back press pops DetailFragment; the second, with one entry left, finishes the
        // host activity.
        host.onBackPressed();
        assertTrue(host.getTopFragment() instanceof PageFragment);
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void startingAnUnknownPageLeavesTheStackAsItWas() {
        AppTestSupport.freshFramework();
        Environment env = Framework.getInstance().getEnvironment();
        HostActivity host = startHost(env);

        // Unknown class names for a page and for a dialog are ignored without throwing, so
        // PageFragment stays on top with one entry.
        env.startFragmentWithFlag("com.example.NoSuchPage", null, false, 3);
        env.startDialogFragment("com.example.NoSuchDialog", null);
        assertTrue(host.getTopFragment() instanceof PageFragment);
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
