/*
 * Makes a CoordinatorLayout act as a nested-scrolling child of its own ancestors, so a scroll that
 * starts inside it can also move an outer nested-scrolling parent. init attaches a
 * NestedScrollingChildHelper and adds a full-size invisible child view. That child's
 * NestedFlingBehavior receives the nested scroll calls the coordinator hands to its child
 * behaviors and re-dispatches them upward through this layout's NestedScrollingChild methods. Each
 * of those methods delegates to the helper. setPassMode and setNestedFlingListener both configure
 * that single behavior instance.
 */
package com.ct.rantu.libraries.uikit.scroll;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CoordinatorLayout with NestedScrollingChild support. Will pass nested scrolling up to it's parent and receive result to
 * it's child.
 */
@CoordinatorLayout.DefaultBehavior(CoordinatorLayout.Behavior.class)
public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {
    private static final String TAG = NestedScrollCoordinatorLayout.class.getSimpleName();

    private NestedScrollingChildHelper nestedScrollHelper;
    private NestedFlingBehavior passModeBehavior;

    /**
     * Source-only marker for setPassMode; it declares no value set, so it marks intent only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PassMode {}

    /**
     * 监听嵌套 fling 事件
     */
    public static interface NestedFlingListener {
        /**
         * @return true 如果已处理此事件
         */
        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View target, float velocityX, float velocityY, boolean consumed);
    }

    public NestedScrollCoordinatorLayout(Context context) {
        super(context);
        init();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The helper holds the nested-scroll state, and the overridden setNestedScrollingEnabled
        // uses it, so it has to be created before the setter call below.
        nestedScrollHelper = new NestedScrollingChildHelper(this); // attach to self

        setNestedScrollingEnabled(true); // allow self to do nested scrolling

        // Invisible dummy child whose behavior forwards nested scroll events to this layout.
        View dummy = new View(getContext());
        passModeBehavior = new NestedFlingBehavior();
        ViewCompat.setElevation(dummy, ViewCompat.getElevation(this));
        ViewCompat.setFitsSystemWindows(dummy, false);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // Once the dummy is added, CoordinatorLayout offers its behavior the nested scroll events
        // from the layout's other children, which is how they reach the code in
        // NestedFlingBehavior.
        layoutParams.setBehavior(passModeBehavior);
        addView( dummy, layoutParams);
    }

    /**
     * 设置嵌套滚动的传递模式.
     *
     * @param passMode 1 直接传递已消耗的距离, 0 使用独立的消耗数组
     */
    public void setPassMode(@PassMode int passMode) {
        // passModeBehavior is set in init for every constructor. Any int is stored, but the
        // pre-scroll code acts only on 0 and 1, so other values stop pre-scrolls from being passed
        // up.
        if (passModeBehavior != null) {
            passModeBehavior.mode = passMode;
        }
    }

    /**
     * Behavior placed on the dummy child. It is created only in init, so every coordinatorLayout
     * argument it receives is a NestedScrollCoordinatorLayout and the casts below hold.
     */
    private static final class NestedFlingBehavior<DummyView extends View> extends CoordinatorLayout.Behavior<DummyView> {

        /**
         * Scratch array reused on every mode-0 pre-scroll, so the ancestor's consumption is
         * written here instead of into the coordinator's array.
         */
        private final int[] consumedScroll = new int[2];
        /**
         * 1 is the default pass mode.
         */
        int mode = 1;
        NestedFlingListener flingListener;

        /**
         * Takes part in the nested scroll only if startNestedScroll on this layout finds an
         * ancestor that accepts it; otherwise the dummy's behavior stays out of this scroll.
         */
        @Override public final boolean a(CoordinatorLayout coordinatorLayout, DummyView child, View directTargetChild, int nestedScrollAxes) {
            return ((NestedScrollCoordinatorLayout)coordinatorLayout).startNestedScroll(nestedScrollAxes);
        }

        /**
         * Ends the outer nested scroll that the start call began.
         */
        @Override public final void a(CoordinatorLayout coordinatorLayout, DummyView child, View target) {
            ((NestedScrollCoordinatorLayout)coordinatorLayout).stopNestedScroll();
        }

        @Override public final void a(CoordinatorLayout coordinatorLayout, DummyView child, View target, int dx, int dy, int[] consumed) {
            NestedScrollCoordinatorLayout nestedScrollLayout = (NestedScrollCoordinatorLayout)coordinatorLayout;
            if (mode == 1) {
                // The ancestor writes what it consumed straight into the coordinator's array, so
                // that amount is reported back toward the inner scroller; for example, with dy 30
                // and 20 taken by the ancestor, 20 is reported consumed.
                nestedScrollLayout.dispatchNestedPreScroll(dx, dy, consumed, null);
            } else if (mode == 0) {
                // A copy of the current values is passed instead, so the ancestor still scrolls
                // but the coordinator's array is left as it was; with dy 30 and the ancestor
                // taking 20, nothing extra is reported consumed.
                consumedScroll[0] = consumed[0];
                consumedScroll[1] = consumed[1];
                nestedScrollLayout.dispatchNestedPreScroll(dx, dy, consumedScroll, null);
            }
        }

        @Override public final boolean a(CoordinatorLayout coordinatorLayout, DummyView child, View target, float velocityX, float velocityY) {
            // The pre-fling is always offered to the ancestor, but only mode 1 returns its answer;
            // any other mode returns false, so the fling continues inside.
            boolean handled = ((NestedScrollCoordinatorLayout)coordinatorLayout).dispatchNestedPreFling(velocityX, velocityY);
            return mode == 1 ? handled : false;
        }

        @Override
        public final boolean a(CoordinatorLayout coordinatorLayout, DummyView child, View target, float velocityX, float velocityY, boolean consumed) {
            // The fling is not sent to the ancestor here; only the listener can handle it, and
            // with no listener the result is false.
            boolean handled = false;
            if (flingListener != null) {
                handled = flingListener.onNestedFling(coordinatorLayout, target, velocityX, velocityY, consumed);
            }
            return handled;
        }
    }

    public void setNestedFlingListener(NestedFlingListener flingListener) {
        // Stored on the single behavior instance, so a new call replaces the previous listener and
        // null turns the handling off.
        passModeBehavior.flingListener = flingListener;
    }

    @Override public void setNestedScrollingEnabled(boolean enabled) {
        // The flag is kept in the helper, whose startNestedScroll refuses to start while it is
        // off.
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.gw;
    }

    @Override public boolean startNestedScroll(int axes) {
        // Returns true only if an ancestor accepted the nested scroll; the dummy's behavior passes
        // this answer on as its own.
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(2) int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2) int[] consumed, @Nullable @Size(2) int[] offsetInWindow) {
        // consumed receives what the ancestor took; the behavior always passes null for
        // offsetInWindow.
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
