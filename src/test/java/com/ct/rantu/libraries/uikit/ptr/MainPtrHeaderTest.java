/*
 * Wires a MainPtrHeader into a PtrFrameLayout by hand and registers the header as a UI handler. It
 * starts an automatic refresh and calls refreshComplete. It then checks that the frame leaves the
 * refreshing state once the looper has run.
 */
package com.ct.rantu.libraries.uikit.ptr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A main pull-to-refresh header without a loading animation lets its frame finish the refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainPtrHeaderTest {

    @Test
    public void refreshCompleteClosesTheRefreshWhenTheHeaderHasNoAnimation() {
        Application app = RuntimeEnvironment.getApplication();
        MainPtrHeader header = new MainPtrHeader(app);
        // A plain TextView child stands as the header's content.
        header.addView(new TextView(app));
        // The header is built in code, not inflated, so onFinishInflate is called directly to run
        // its setup.
        header.onFinishInflate();
        PtrFrameLayout frame = new PtrFrameLayout(app);
        frame.addView(header);
        // headerView is assigned directly, as the header is added in code.
        frame.headerView = header;
        // Registering the header lets it receive the frame's refresh events, including the
        // completion step this test depends on.
        frame.addPtrUIHandler(header);

        frame.autoRefresh();
        // autoRefresh puts the frame into the refreshing state at once.
        assertTrue(frame.isRefreshing());

        frame.refreshComplete();
        // Completion may be posted with a delay, so two seconds of looper time are allowed before
        // checking.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(frame.isRefreshing());
    }
}
