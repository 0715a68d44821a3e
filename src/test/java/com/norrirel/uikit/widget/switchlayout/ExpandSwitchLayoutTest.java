/*
 * Follows an ExpandSwitchLayout through its entry animation, a pull-down and a collapse, recording
 * switch and refresh callbacks into one list. The page stays hidden until setAnimInfo starts the
 * expand, and when the expand ends the layout reports state 2 once. A long drag then opens the
 * layout, holding the page at the trigger offset in state 1, and collapse returns it to top 0 and
 * state 2. The second test checks that setAnimInfo adjusts its own copy of the locations and
 * leaves the caller's points unchanged.
 */
package com.norrirel.uikit.widget.switchlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A page wrapped the way SimpleFragment wraps it expands in and switches to shown; pulled down past
 * the trigger it stays open until it is collapsed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandSwitchLayoutTest {

    @Test
    public void pageExpandsInThenPullsOpenAndCollapses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        ExpandSwitchLayout layout = new ExpandSwitchLayout(activity);
        View page = new FrameLayout(activity);
        layout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.refreshLayout();
        layout.setSwitchListener(new AbsViewOffsetLayout.OnSwitchListener() {
            // Only onSwitch is logged, so the list records finished switches and not the
            // announcements before them.
            @Override public void onPreSwitch(int state, boolean animated) { }
            @Override public void onSwitch(int state) { events.add("switch " + state); }
        });
        layout.setPtrHandler(new PtrHandler() {
            @Override public void onRefreshBegin(AbsViewOffsetLayout contentLayout) { events.add("open"); }
            // Always allows the pull, so the gesture alone decides whether the layout opens.
            @Override public boolean checkCanDoRefresh(AbsViewOffsetLayout contentLayout, View content) { return true; }
            @Override public void onMovePos(PullRefreshHelper helper) { }
            @Override public void onRefreshComplete() { events.add("collapse"); }
        });
        activity.setContentView(layout);
        // The page is already hidden once the layout is attached, before any animation info is
        // given.
        assertEquals(View.GONE, page.getVisibility());

        AnimInfo animInfo = new AnimInfo();
        // Only the start edges are set; the other fields keep their defaults.
        animInfo.startTop = animInfo.startBottom = 200;
        layout.setAnimInfo(animInfo);
        // One second of clock for the expand; its end is expected to show the page and fire a
        // single switch 2 event.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(layout.animationFinished);
        assertEquals(2, layout.state);
        assertEquals("[switch 2]", events.toString());

        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty 30 px steps carry the finger from y=50 to 650, a 600 px pull, far enough that
            // the test expects the open state.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, 50 + 30 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, 50, 650, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // State 1 with the page held at getTriggerOffset: the layout stays open there instead of
        // springing back to 0.
        assertEquals(1, layout.state);
        assertEquals(layout.refreshHelper.getTriggerOffset(), page.getTop());

        // collapse ends the open state; the test expects it to fire onRefreshComplete and, once
        // the animation ends, another switch 2.
        layout.collapse();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, layout.state);
        assertEquals(0, page.getTop());
        // The full sequence in order: the first expand, the open from the pull, the collapse, then
        // the switch back.
        assertEquals("[switch 2, open, collapse, switch 2]", events.toString());
    }

    @Test
    public void setAnimInfoLeavesCallersLocationsAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandSwitchLayout layout = new ExpandSwitchLayout(activity);
        activity.setContentView(layout);
        AnimInfo animInfo = new AnimInfo();
        animInfo.width = animInfo.height = 100;
        animInfo.scaleX = animInfo.scaleY = 2f;
        animInfo.startLocation = new Point(10, 500);
        animInfo.endLocation = new Point(20, 600);

        layout.setAnimInfo(animInfo);
        // Called twice with the same object, so a change written into its points would build up
        // and show.
        layout.setAnimInfo(animInfo);
        assertEquals(new Point(10, 500), animInfo.startLocation);
        assertEquals(new Point(20, 600), animInfo.endLocation);
        // The layout's copy has x at 10 - 50 = -40 while the caller's point still reads 10, and
        // the second call did not shift it again to -90.
        assertEquals(10 - 50, layout.animInfo.startLocation.x);
    }
}
