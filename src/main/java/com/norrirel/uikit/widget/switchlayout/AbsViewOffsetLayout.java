/*
 * A gesture first passes through onInterceptTouchEvent, which claims it once a mostly vertical
 * move passes the touch slop and canPull agrees. It then goes to onTouchEvent, which moves the
 * content by the finger's scaled travel through movePos. On release, the content animates either
 * to the helper's trigger offset, entering state 1 and starting the handler's refresh, or back to
 * zero. The offset changes only in movePos, so the helper, the view's position and onMovePos stay
 * in step, and layoutContent reapplies the same offset.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A container whose content view ({@link #getContentView()}) can be dragged down from the top.
 * The {@link PullRefreshHelper} made by {@link #createRefreshHelper()} holds the offset and the
 * trigger distance, and the {@link PtrHandler} decides whether a drag may start and hears every
 * move. A drag released past the trigger keeps the content open there (state 1) until
 * {@link #collapse()}; a shorter drag springs back.
 * <p/>
 * States: 0 before the page has switched in, 1 pulled open, 2 switched in (shown).
 */
public abstract class AbsViewOffsetLayout extends ViewGroup {

    /**
     * Stays 0 until a state is set; only onRelease sets 1, and only finishSwitch and collapse set
     * 2.
     */
    public int state;

    /**
     * Taken from getContentView once inflation finishes; while it is null, touch handling steps
     * aside and movePos only updates the helper.
     */
    protected View targetView;

    protected final PullRefreshHelper refreshHelper;

    PtrHandler ptrHandler;

    OnSwitchListener switchListener;

    private boolean interceptTouch = true;

    private final int touchSlop;

    private ValueAnimator scroller;

    public AbsViewOffsetLayout(Context context) {
        this(context, null);
    }

    public AbsViewOffsetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsViewOffsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // createRefreshHelper runs inside this constructor, before a subclass's own fields are
        // set, so an override must not rely on them.
        refreshHelper = createRefreshHelper();
    }

    public abstract View getContentView();

    protected PullRefreshHelper createRefreshHelper() {
        return new PullRefreshHelper();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        targetView = getContentView();
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /** The switch-in transition has ended: the page counts as shown. */
    public void finishSwitch() {
        if (switchListener != null) {
            // The listener hears the coming state before it is set and hears onSwitch after it;
            // animated is false here because nothing moves.
            switchListener.onPreSwitch(2, false);
        }
        state = 2;
        if (switchListener != null) {
            switchListener.onSwitch(2);
        }
    }

    /** Puts the content back at the top at once. */
    public void resetTopContent() {
        if (refreshHelper.currentOffset != 0) {
            movePos(-refreshHelper.currentOffset, refreshHelper);
        }
    }

    /** Slides content that was pulled open (state 1) back to the top. */
    public void collapse() {
        if (state != 1) {
            return;
        }
        if (switchListener != null) {
            switchListener.onPreSwitch(2, true);
        }
        // The animation only starts here, so state is 2 and onRefreshComplete has fired while the
        // content is still sliding up.
        scrollToOffset(0);
        state = 2;
        if (ptrHandler != null) {
            ptrHandler.onRefreshComplete();
        }
        if (switchListener != null) {
            switchListener.onSwitch(2);
        }
    }

    // region layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetView) {
                layoutContent();
            } else if (child.getVisibility() != GONE) {
                // Other visible children sit at the top-left padding corner at their measured
                // size, without their margins or the pull offset.
                layoutChild(child, getPaddingLeft(), getPaddingTop(), child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    protected void layoutChild(View child, int layoutLeft, int layoutTop, int layoutWidth, int layoutHeight) {
        child.layout(layoutLeft, layoutTop, layoutLeft + layoutWidth, layoutTop + layoutHeight);
    }

    /** Lays the content out below the top by the current pull offset. */
    protected void layoutContent() {
        if (targetView != null) {
            // movePos shifts the view without a layout pass, so adding the offset here keeps
            // pulled-open content in place on relayout; padding 0 and offset 120 give top 120.
            int top = getPaddingTop() + refreshHelper.currentOffset;
            targetView.layout(getPaddingLeft(), top, getPaddingLeft() + targetView.getMeasuredWidth(), top + targetView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // endregion

    // region drag

    /** Moves the content by offset pixels and tells the handler. */
    protected void movePos(int offset, PullRefreshHelper helper) {
        helper.lastOffset = helper.currentOffset;
        helper.currentOffset += offset;
        if (targetView != null) {
            targetView.offsetTopAndBottom(offset);
        }
        if (ptrHandler != null) {
            ptrHandler.onMovePos(helper);
        }
        invalidate();
    }

    private boolean canPull() {
        // Content that is already pulled open can always be dragged; otherwise the helper's
        // canScrollUp check must pass, and so must the handler's checkCanDoRefresh when a handler
        // is set.
        return refreshHelper.currentOffset > 0 || (refreshHelper.canScrollUp(targetView)
                && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, targetView)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptTouch || targetView == null) {
            return false;
        }
        PullRefreshHelper helper = refreshHelper;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point becomes the reference for the slop test, and any running
                // animation is stopped so the finger takes over from where the content stands.
                helper.lastPoint.set(ev.getX(), ev.getY());
                helper.isBeingDragged = false;
                helper.touchOffset = 0;
                if (scroller != null) {
                    scroller.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - helper.lastPoint.x;
                float dy = ev.getY() - helper.lastPoint.y;
                // lastPoint stays at the down point until a drag starts, so dx and dy are the
                // whole travel; with slop 16, dy 20 and dx 5 a drag starts if canPull agrees, and
                // an upward drag counts only when the content is already open.
                if (!helper.isBeingDragged && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && (dy > 0 || helper.currentOffset > 0) && canPull()) {
                    helper.isBeingDragged = true;
                    helper.lastPoint.set(ev.getX(), ev.getY());
                    helper.stopChildScroll(targetView);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper.isBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which gets ACTION_CANCEL,
        // and sends it to onTouchEvent.
        return helper.isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!interceptTouch || targetView == null) {
            return super.onTouchEvent(ev);
        }
        PullRefreshHelper helper = refreshHelper;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                helper.lastPoint.set(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!helper.isBeingDragged) {
                    // Until a drag starts, each move reruns the intercept checks so the gesture
                    // can still become a pull.
                    onInterceptTouchEvent(ev);
                    return true;
                }
                // The travel is divided by maxPullRatio, truncated to int and clamped at zero so
                // the content never goes above the top: offset 40, dy 30 and ratio 1.5 give 40 +
                // 20 = 60.
                int to = Math.max(0, helper.currentOffset + (int) ((ev.getY() - helper.lastPoint.y) / helper.maxPullRatio));
                helper.lastPoint.set(ev.getX(), ev.getY());
                if (to != helper.currentOffset) {
                    helper.touchOffset += to - helper.currentOffset;
                    movePos(to - helper.currentOffset, helper);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release also settles content left open by an earlier gesture, even when this
                // touch never became a drag.
                if (helper.isBeingDragged || helper.currentOffset > 0) {
                    helper.isBeingDragged = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        // With a trigger of 120, a release at 150 slides to 120 and starts the refresh once, while
        // a release at 80 springs back to 0.
        if (refreshHelper.currentOffset >= refreshHelper.getTriggerOffset()) {
            scrollToOffset(refreshHelper.getTriggerOffset());
            if (state != 1) {
                state = 1;
                if (ptrHandler != null) {
                    ptrHandler.onRefreshBegin(this);
                }
            }
        } else {
            scrollToOffset(0);
        }
    }

    private void scrollToOffset(int to) {
        if (scroller != null) {
            scroller.cancel();
        }
        scroller = ValueAnimator.ofInt(refreshHelper.currentOffset, to).setDuration(250);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value != refreshHelper.currentOffset) {
                    // Each frame moves by its difference from the current offset, so movePos still
                    // gets a delta: going from 150 to 120, a frame value of 135 moves by -15, and
                    // frames that equal the offset are skipped.
                    movePos(value - refreshHelper.currentOffset, refreshHelper);
                }
            }
        });
        scroller.start();
    }

    // endregion

    /** Hears the layout switch between its states (see the class comment). */
    public interface OnSwitchListener {

        void onPreSwitch(int state, boolean animated);

        void onSwitch(int state);
    }
}
