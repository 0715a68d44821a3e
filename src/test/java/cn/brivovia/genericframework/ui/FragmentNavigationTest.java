package cn.brivovia.genericframework.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.FragmentDispatcher;
import cn.brivovia.genericframework.basic.TestFramework;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fragments are started by class name, hosted by a BaseActivity and held on its back stack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentNavigationTest {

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

    public static class DetailFragment extends PageFragment {
    }

    /** Holds back the detail page until its bundles were seen. */
    static final class HoldingDispatcher extends FragmentDispatcher {
        final List<Bundle[]> seen = new ArrayList<>();

        @Override
        public boolean intercept(String fragmentID, Bundle args) {
            return DetailFragment.class.getName().equals(fragmentID);
        }

        @Override
        public void onBundlesReady(Bundle[] bundles) {
            seen.add(bundles);
        }
    }

    private HostActivity startHost(Environment env) {
        env.startFragment(PageFragment.class.getName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{PageFragment.class.getName()}, intent.getStringArrayExtra("ftag"));
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    private static Bundle args(String value) {
        Bundle b = new Bundle();
        b.putString("v", value);
        return b;
    }

    @Test
    public void startPushPopAndClearTop() {
        Environment env = TestFramework.start(RuntimeEnvironment.getApplication(), new DefaultFragmentDispatcher());
        HostActivity host = startHost(env);
        assertSame(host, env.getCurrentActivity());
        assertTrue(host.getTopFragment() instanceof PageFragment);

        env.startFragment(DetailFragment.class.getName(), args("d"), false, 3);
        assertTrue(host.getTopFragment() instanceof DetailFragment);
        assertEquals("d", host.getTopFragment().getBundleArguments().getString("v"));
        assertEquals(2, host.getSupportFragmentManager().getBackStackEntryCount());

        env.startFragment(PageFragment.class.getName(), args("home"), false, 2);
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("home", host.getTopFragment().getBundleArguments().getString("v"));

        env.startFragment(DetailFragment.class.getName(), null, false, 3);
        host.onBackPressed();
        assertTrue(host.getTopFragment() instanceof PageFragment);
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void interceptedStartWaitsForTheDispatcher() {
        HoldingDispatcher dispatcher = new HoldingDispatcher();
        Environment env = TestFramework.start(RuntimeEnvironment.getApplication(), dispatcher);
        HostActivity host = startHost(env);

        env.startFragment(DetailFragment.class.getName(), args("later"), false, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dispatcher.seen.size());
        assertEquals("later", dispatcher.seen.get(0)[0].getString("v"));
        assertTrue(host.getTopFragment() instanceof PageFragment);

        dispatcher.dispatchPendingRequest();
        assertTrue(host.getTopFragment() instanceof DetailFragment);
        assertNull(host.getFragmentAt(5));
    }
}
