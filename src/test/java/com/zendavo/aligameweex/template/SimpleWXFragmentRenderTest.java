package com.zendavo.aligameweex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.taobao.weex.ui.view.WXScrollView;
import com.uc.weex.bundle.BundleContext;
import com.uc.weex.bundle.BundleManager;
import com.uc.weex.page.WeexPageEngine;
import com.zendavo.aligameweex.WeexManager;
import com.zendavo.aligameweex.render.DefaultRenderClientFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A weex page renders its bundle: fragment -> WeexPagePresenter -> WeexRenderClient ->
 * PageCreator -> the engine stand-in, whose results come back to the page through the presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleWXFragmentRenderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // What WeexInitializer does at start (it needs the app's adapters, not all in this build).
        Application application = RuntimeEnvironment.getApplication();
        WeexManager manager = WeexManager.getInstance();
        WeexManager.WeexConfig.WeexConfigBuilder builder = new WeexManager.WeexConfig.WeexConfigBuilder();
        builder.application = application;
        builder.applyTo(builder.config);
        manager.config = builder.config;
        manager.renderClientFactory = new DefaultRenderClientFactory();
        WeexPageEngine engine = WeexPageEngine.getInstance();
        engine.engineDelegate = manager.engineInitAdapter;
        engine.engineDelegate.onInitStart();
        engine.setEngineReady(true);
        BundleContext.init(application);
        BundleManager.getInstance().init();
    }

    private SimpleWXFragment open(String uri) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleWXFragment fragment = new SimpleWXFragment();
        Bundle args = new Bundle();
        args.putString(SimpleWXFragment.ARG_URI, uri);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bundleRendersIntoThePage() throws Exception {
        File bundle = folder.newFile("index.js");
        Files.write(bundle.toPath(), "// weex bundle".getBytes(StandardCharsets.UTF_8));

        SimpleWXFragment fragment = open("file://" + bundle.getAbsolutePath());
        final ViewGroup container = (ViewGroup) fragment.getWeexContainerView();
        waitFor(() -> container.getChildCount() == 1 && ((ViewGroup) container.getChildAt(0)).getChildCount() == 1);

        ViewGroup pageRoot = (ViewGroup) container.getChildAt(0);
        ViewGroup rendered = (ViewGroup) pageRoot.getChildAt(0);
        assertTrue(rendered.getChildAt(0) instanceof WXScrollView);
        assertTrue(fragment.getPresenter().getWXInstanceId() != null);
    }

    @Test
    public void unreadableBundleShowsTheError() throws Exception {
        final SimpleWXFragment fragment = open("file://" + new File(folder.getRoot(), "missing.js").getAbsolutePath());
        waitFor(() -> fragment.errorPanel.errorText.getText().toString().contains("missing.js"));

        assertTrue(fragment.errorPanel.errorText.getText().toString().contains("bundle not readable"));
        assertEquals(android.view.View.VISIBLE, fragment.errorPanel.errorView.getVisibility());
    }
}
