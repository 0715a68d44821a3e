package com.ct.rantu.platformadapter.weex;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.router.PageRouter;
import com.ct.rantu.platformadapter.gundam.SimpleActivity;
import com.ct.rantu.platformadapter.weex.config.WeexPageConfig;
import com.ct.rantu.platformadapter.weex.config.WeexPageEntry;
import com.ct.rantu.platformadapter.weex.util.WeexVersionStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The about page under the app's start, once Weex is installed: PageRouter opens the page's .js
 * URL from the "weex_page" config in BaseWeexFragment; the bundle is fetched from the server
 * stand-in through the app's http adapter and run, and its JS bridge call
 * (msg_common_trigger_event of ntf_common_set_title) comes back to the page as its title. In a
 * debuggable app the debug tool's refresh broadcast renders the page anew. A page whose bundle
 * can't be fetched shows the error view, and a tap on it loads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWeexFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = GatewayTestSupport.startGateway();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
        AppTestSupport.reloadConfig();
        runUntil(200, 100, 10, () -> !TextUtils.isEmpty(DynamicConfigCenter.getInstance().getString("weex_page")));
        // what the Weex start ends with (OnCopySuccessAction)
        WeexVersionStore.saveLocalVersion("0.13.0");
        WeexInitializer.initialize(app);
    }

    /** Opens the about page as the settings page's about entry does, and waits for the bundle's title. */
    private BaseWeexFragment openAboutPage() throws Exception {
        final SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        WeexPageEntry entry = WeexPageConfig.PageConfigHolder.getInstance().pages.get(0);
        assertEquals("about", entry.pageName);
        String about = entry.weexName;
        assertEquals("http://" + server.host() + "/files/weex/about.js", about);
        assertEquals(1, PageRouter.routeTo(null, about));
        runUntil(200, 100, 10, () -> activity.getTopFragment() instanceof BaseWeexFragment);
        BaseWeexFragment page = (BaseWeexFragment) activity.getTopFragment();
        runUntil(200, 100, 10, () -> "About".equals(titleOf(page)));
        return page;
    }

    private static String titleOf(BaseWeexFragment page) {
        return String.valueOf(((SubToolBar) page.findView(com.ct.rantu.R.id.subToolbar)).titleText.getText());
    }

    @Test
    public void aboutPageRunsItsBundleAndTheBridgeSetsTheTitle() throws Exception {
        assertEquals("About", titleOf(openAboutPage()));
    }

    @Test
    public void debugRefreshBroadcastReloadsThePageInADebuggableApp() throws Exception {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        final BaseWeexFragment page = openAboutPage();
        final String first = page.getPresenter().getWXInstanceId();
        ((SubToolBar) page.findView(com.ct.rantu.R.id.subToolbar)).setTitle(null);

        app.sendBroadcast(new Intent("DEBUG_INSTANCE_REFRESH"));
        runUntil(200, 100, 10, () -> "About".equals(titleOf(page)));

        assertEquals("About", titleOf(page));
        assertNotEquals(first, page.getPresenter().getWXInstanceId());
    }

    @Test
    public void failedPageShowsTheErrorAndATapOnItLoadsThePage() throws Exception {
        // a server that does not hold the page yet: its bundle can't be fetched
        File root = folder.newFolder();
        File pages = new File(root, "files/weex");
        pages.mkdirs();
        Files.copy(new File("stubs/backend/data.json").toPath(), new File(root, "data.json").toPath());
        BackendServer other = BackendServer.start(root);
        // the app's backend setting stays on the shared stand-in
        System.setProperty(BackendServer.HOST_PROPERTY, server.host());
        final SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        assertEquals(1, PageRouter.routeTo(null, "http://" + other.host() + "/files/weex/about.js"));
        runUntil(200, 100, 10, () -> activity.getTopFragment() instanceof BaseWeexFragment);
        final BaseWeexFragment page = (BaseWeexFragment) activity.getTopFragment();
        // showError shows the error in the layout's empty state
        runUntil(200, 100, 10, () -> page.stateLayout.getViewState() == 2);
        View error = page.stateLayout.getView(2);
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // the page is there now: a tap on the error view retries
        Files.copy(new File("stubs/backend/files/weex/about.js").toPath(), new File(pages, "about.js").toPath());
        error.performClick();
        runUntil(200, 100, 10, () -> "About".equals(titleOf(page)));
        assertEquals("About", titleOf(page));
        other.stop();
    }
}
