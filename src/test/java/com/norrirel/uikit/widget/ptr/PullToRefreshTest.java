/*
 * Inflates the template list layout, lays it out at 480x800 and attaches a listener that logs each
 * refresh callback, then drags the refresh layout by hand. A 400 px drag is expected to start a
 * refresh. showRefreshSuccessStatus then completes it and returns the header to position 0 and the
 * init status. A 100 px drag, or a listener that refuses through canDoRefresh, must leave the
 * layout idle with no callbacks.
 */
package com.norrirel.uikit.widget.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.ct.rantu.R;
import com.ct.rantu.libraries.uikit.ptr.AGRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A pull on the template list screen's refresh layout runs the refresh callback, and completing it closes the header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    /**
     * Callbacks in the order they arrive, compared as one string so that both order and count are
     * checked.
     */
    private final List<String> calls = new ArrayList<>();
    private AGRefreshLayout layout;
    /**
     * Read through the listener, so changing it mid-test changes the answer for the next drag.
     */
    private boolean canRefresh = true;

    @Before
    public void setUp() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_ag_list_view_template, null);
        layout = (AGRefreshLayout) root.findViewById(R.id.ag_list_view_template_layout_refresh);
        // The layout was inflated with no parent or window, so it is measured and laid out by hand
        // to give it real bounds before any touch.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        layout.setOnRefreshListener(new AGRefreshLayout.OnRefreshListener() {
            @Override public boolean canDoRefresh() { return canRefresh; }
            @Override public void onRefreshBegin() { calls.add("begin"); }
            @Override public void onRefreshComplete() { calls.add("complete"); }
            @Override public void onRefreshSuccess() { calls.add("success"); }
            @Override public void OnRefreshFailure(String errorMsg) { calls.add("failure " + errorMsg); }
        });
    }

    /**
     * Sends a down at y=100, ten moves of distance/10 each (for 400: 140, 180, … 500), then an up
     * at the final point, all sharing one down time.
     */
    private void drag(float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // i runs from 1 to 10, so the last move lands exactly at 100 + distance, the same
            // point as the up.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 100 + distance * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void pullPastTheThresholdRefreshesAndCompletionClosesTheHeader() {
        drag(400);
        // Only begin so far; complete and success come after the status call below.
        assertEquals("[begin]", calls.toString());
        assertTrue(layout.isRefreshing());

        layout.showRefreshSuccessStatus();
        // Advances the clock two seconds so that posted and animated steps after the status call
        // finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("[begin, complete, success]", calls.toString());
        // currentPos 0 means the header is all the way back up.
        assertEquals(0, layout.indicator.currentPos);
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, layout.status);
    }

    @Test
    public void shortPullOrRefusedPullDoesNotRefresh() {
        drag(100);
        // The test expects a 100 px drag to fall short, so once the header springs back nothing is
        // refreshing and the position is 0.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(layout.isRefreshing());
        assertEquals(0, layout.indicator.currentPos);

        // The same 400 px drag that refreshed in the other test, now refused; calls must still be
        // empty, since the short drag above logged nothing either.
        canRefresh = false;
        drag(400);
        assertFalse(layout.isRefreshing());
        assertTrue(calls.isEmpty());
    }
}
