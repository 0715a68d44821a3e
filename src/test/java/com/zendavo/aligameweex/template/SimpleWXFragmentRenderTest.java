/*
 * Opens a SimpleWXFragment in a Robolectric FragmentActivity with a URI argument and checks two
 * render paths. A file URI to a bundle that does not exist ends with the error panel visible, its
 * text naming the file and saying the bundle is not readable. A ./ relative URL handed to the
 * presenter is rewritten against the asset page the fragment shows.
 */
package com.zendavo.aligameweex.template;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ct.rantu.platformadapter.weex.WeexInitializer;
import com.zendavo.aligameweex.render.INorrirelWXRenderClient;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A weex page whose bundle can't be read: fragment -> WeexPagePresenter -> WeexRenderClient ->
 * PageCreator -> the engine stand-in, whose render failure comes back to the page as its error.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleWXFragmentRenderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Initializes weex with the Robolectric application before each test opens a fragment.
        WeexInitializer.initialize(RuntimeEnvironment.getApplication());
    }

    private SimpleWXFragment open(String uri) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleWXFragment fragment = new SimpleWXFragment();
        Bundle args = new Bundle();
        args.putString(SimpleWXFragment.ARG_URI, uri);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its lifecycle has run by the time open
        // returns it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void unreadableBundleShowsTheError() throws Exception {
        // missing.js is never created in the temporary folder, so reading the bundle fails.
        final SimpleWXFragment fragment = open("file://" + new File(folder.getRoot(), "missing.js").getAbsolutePath());
        // The failure reaches the error panel later than this call, so runUntil waits for the text
        // to name the file before the assertions run.
        runUntil(500, 0, 10, () -> fragment.errorPanel.errorText.getText().toString().contains("missing.js"));

        assertTrue(fragment.errorPanel.errorText.getText().toString().contains("bundle not readable"));
        assertEquals(android.view.View.VISIBLE, fragment.errorPanel.errorView.getVisibility());
    }

    @Test
    public void dotRelativeUrlResolvesAgainstTheAssetPageShown() {
        SimpleWXFragment fragment = open("index.js");
        INorrirelWXRenderClient.RenderOptions options = new INorrirelWXRenderClient.RenderOptions.Builder().setUrl("./detail.js").options;
        fragment.presenter.render(fragment.getContext(), options);

        assertEquals("assets://detail.js", options.url);
    }
}
