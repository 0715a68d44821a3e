package com.ct.rantu.libraries.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.FragmentDispatcher;
import cn.brivovia.genericframework.basic.TestFramework;

import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.business.hybrid.SimpleWebViewFragment;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.dynamicconfig.NoahConfigNet;
import com.vellatia.commonlibrary.setting.ThreadSetting;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PageRouter opens share links of a known page type as native pages (assets/alias.json) and other links as web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageRouterTest {

    /** Records every page start and lets none through. */
    static final class Starts extends FragmentDispatcher {
        final List<String> ids = new ArrayList<>();
        final List<Bundle> args = new ArrayList<>();

        @Override
        public boolean intercept(String fragmentID, Bundle bundle) {
            ids.add(fragmentID);
            args.add(bundle);
            return true;
        }

        @Override
        public void onBundlesReady(Bundle[] bundles) {
        }
    }

    private Starts starts;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // AdapterRegistry fills this slot at start.
        ThreadSetting.setThreadSetting(new ThreadSetting() {
            @Override
            public boolean init() {
                return true;
            }
        });
        starts = new Starts();
        TestFramework.start(app, starts);
        // as LauncherApplication / AppInit.initCommData do at start
        DynamicConfigCenter.instance = new DynamicConfigCenter(app, new NoahConfigNet());
        AliasRegistry.init(app);
        PageRouter.nativePageInterceptor = null;
    }

    @Test
    public void shareLinkOfAKnownPageTypeOpensTheNativePage() {
        assertEquals(1, PageRouter.routeTo(null, "http://m.host.example/share?pageType=sz"));
        assertEquals("com.ct.rantu.business.settings.fragment.MainSettingFragment", starts.ids.get(0));
        assertTrue(starts.args.get(0).getBoolean("from_url_jump"));
    }

    @Test
    public void otherLinksOpenAWebPage() {
        assertEquals(3, PageRouter.routeTo(null, "http://m.host.example/share?pageType=nosuchpage"));
        assertEquals(SimpleWebViewFragment.class.getName(), starts.ids.get(0));
        assertEquals("http://m.host.example/share?pageType=nosuchpage", starts.args.get(0).getString("url"));

        assertEquals(1, PageRouter.routeTo(null, "https://example.com/news?id=1"));
        assertEquals("https://example.com/news?id=1", starts.args.get(1).getString("url"));

        assertEquals(2, PageRouter.routeTo(null, "mailto:someone@example.com"));
        assertEquals(2, starts.ids.size());
    }
}
