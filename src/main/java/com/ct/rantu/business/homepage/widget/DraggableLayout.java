/*
 * Two-page vertical pager. The back child (child 0) sits below the front child (child 1), and
 * dragging the front up pulls the back up in proportion until the back fills the layout. Dragging
 * the back down brings the front back. A DragHelper holds pointer, velocity, scroller and
 * drag-state data, which this class reads and writes directly. onInterceptTouchEvent takes the
 * gesture only at page boundaries, and handleTouchEvent moves the captured child. DragCallback
 * clamps positions, moves the other child and, on release, picks the resting page. computeScroll
 * then plays that settle frame by frame. onFinishInflate must have run before layout or
 * setBottomViewOffsetHeight.
 */
package com.ct.rantu.business.homepage.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellatia.commonlibrary.stat.log.StatLog;

public class DraggableLayout extends ViewGroup {

    private DragHelper dragHelper;//进行拖拽操作的辅助类

    /**
     * Drawn above the back child. Its top runs from 0 (front page shown) to -frontHeight (moved
     * fully off the top).
     */
    private FrameLayout frontView;
    /**
     * At rest its top is frontHeight - bottomViewOffsetHeight on the front page, or 0 on the back
     * page.
     */
    private FrameLayout backView;
    /**
     * Measured height of the front child, updated only by onLayout passes that find the front at
     * top 0. It is the front's full travel and the divisor in the position ratios.
     */
    private int frontHeight;

    /**
     * Pixels of the back child that stay under the front's lower edge on the front page. With
     * frontHeight 1000 and this at 100, the back rests at top 900.
     */
    private int bottomViewOffsetHeight;

    /**
     * Start point of the current gesture, used on ACTION_MOVE to get its direction.
     */
    private float downX;
    private float downY;
    /**
     * Front's top at ACTION_DOWN. onViewReleased uses it to tell whether the drag began on the
     * front page (0) or the back page (-frontHeight).
     */
    private int downTop;

    /**
     * Gets 1 when a release moves to or stays on the back page, and 0 when it returns to the front
     * page. A front that springs back to its own page reports nothing.
     */
    private OnPageSwitchListener pageSwitchListener;

    public interface OnPageSwitchListener {
        void onPageSwitch(int pagePosition);
    }

    /**
     * Passing null clears the listener; every call site checks for null.
     */
    public void setOnPageSwitchListener(@Nullable OnPageSwitchListener pageSwitchListener) {
        this.pageSwitchListener = pageSwitchListener;
    }

    /**
     * Called on each position change of a captured child, both while a finger drags it and while
     * it settles.
     */
    private OnPagePositionChangedListener pagePositionChangedListener;

    public void setOnPagePositionChangedListener(@Nullable OnPagePositionChangedListener pagePositionChangedListener) {
        this.pagePositionChangedListener = pagePositionChangedListener;
    }

    /**
     * page位置发生改变时的监听回调
     */
    public interface OnPagePositionChangedListener {
        /**
         * @param changedView     发生改变移动引起的view
         */
        void onPagePositionChanged(View changedView, int pagePosition, int pagePositionOffset, float pagePositionOffsetPixel);
    }

    /**
     * 初始化辅助类
     */
    private void initDragHelper() {
        // The callback supplies the clamping, follow and release rules defined below.
        dragHelper = DragHelper.create(this, new DragCallback());
        dragHelper.trackingEdges = 8;
    }

    /**
     * Each constructor creates the drag helper, so it exists before any touch event or
     * computeScroll call.
     */
    public DraggableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DraggableLayout(Context context) {
        super(context);
        initDragHelper();
    }

    /**
     * Needs backView, so call this only after inflation. The shift frontHeight -
     * bottomViewOffsetHeight is added to the back child's current top. onLayout with the front at
     * top 0 re-lays the back at 0 and then applies the same shift.
     */
    public void setBottomViewOffsetHeight(int offsetHeight) {
        this.bottomViewOffsetHeight = offsetHeight;
        backView.offsetTopAndBottom(frontHeight - bottomViewOffsetHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order is fixed: the first child is the back page and the second, drawn on top, is
        // the front page. A child that is not a FrameLayout fails the cast here.
        backView = (FrameLayout) getChildAt(0);
        frontView = (FrameLayout) getChildAt(1);

        // getChildAt returns null for an index past the last child, so fewer than two children end
        // inflation with this exception.
        if (frontView == null || backView == null) {
            throw new RuntimeException("DragLayout must have at least two child layout and should be FrameLayout.");
        }
    }

    /**
     * Drag rules for the two children. It clamps where the captured child may go, moves the other
     * child to match, and picks the resting position when the finger lifts.
     */
    private final class DragCallback extends DragHelper.Callback {
        private DragCallback() {
        }

        /**
         * The int argument is the captured child's new top, which is what handleTouchEvent and
         * computeScroll pass. isFront is true when the back child is the one being moved. In that
         * branch the front follows; otherwise the back follows the front.
         */
        @Override
        public final void onViewPositionChanged(View capturedChild, int dy) {
            final boolean isFront = capturedChild == backView;
            double percent = ((frontHeight - bottomViewOffsetHeight) * 1.0) / frontHeight;
            if (!isFront) {
                // Back tracks front proportionally: front top -500 gives back target 0.9 * -500 +
                // 900 = 450, and offset is the shift from back's current top. The two end cases
                // override the formula: front at 0 puts back at 900, front at
                // -frontHeight puts back at 0.
                int offset = (int) (percent * frontView.getTop() + (frontHeight - bottomViewOffsetHeight) - backView.getTop());
                if (frontView.getTop() == 0) {
                    offset = frontHeight - backView.getTop() - bottomViewOffsetHeight;
                } else if (frontView.getTop() == -frontHeight) {
                    offset = -backView.getTop();
                }

                // Reports page 0 with the front's new top and that top's share of the front's
                // travel. Top -500 with frontHeight 1000 gives 0.5.
                if (null != pagePositionChangedListener) {
                    pagePositionChangedListener.onPagePositionChanged(capturedChild, 0, dy, Math.abs(dy * 1.0F / frontHeight));
                }

                backView.offsetTopAndBottom(offset);
            } else {
                // Inverse of the branch above: back top 450 with percent 0.9 gives 450 / 0.9 -
                // 1000 = -500 as the front's target. offset is the move from the front's current
                // top.
                int offset = (int) (backView.getTop() / percent - frontHeight - frontView.getTop());
                // The exact ends skip the division. Back at 0 sends the front to -frontHeight, and
                // back at its resting 900 sends it to 0, so both pages line up exactly despite the
                // int truncation.
                if (backView.getTop() == 0) {
                    offset = -frontHeight - frontView.getTop();
                } else if (backView.getTop() == frontHeight - bottomViewOffsetHeight) {
                    offset = -frontView.getTop();
                }

                // Reports page 1 with the back's new top as a share of its own travel. 450 of 900
                // gives 0.5.
                if (null != pagePositionChangedListener) {
                    pagePositionChangedListener.onPagePositionChanged(capturedChild, 1, dy, Math.abs(dy * 1.0F / (frontHeight - bottomViewOffsetHeight)));
                }

                frontView.offsetTopAndBottom(offset);
            }
            invalidate();
        }

        /**
         * Any positive value marks vertical movement as allowed. The slop check in
         * onInterceptTouchEvent bails out only on 0, and the settle passes this as the vertical
         * range when timing the scroll.
         */
        @Override
        public final int getViewVerticalDragRange() {
            return 1;
        }

        /**
         * Chooses the resting top for the released child and starts the settle. yvel below -500,
         * or a front dragged more than 200 px up from the front page, moves to the back page. yvel
         * above 500, or a back dragged more than 200 px down from the back page, returns to the
         * front page. Example: a front released at -250 with yvel -100 and downTop 0 settles at
         * -frontHeight.
         */
        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (StatLog.DEBUG) {
                Object[] logArgs = new Object[]{xvel, yvel};
            }
            // Target position. left is always 0, and top stays 0 unless a rule below changes it.
            // So a front that does not slide up springs back to the front page, and a back that
            // does not slide down springs up to the back page.
            int left = 0;
            int top = 0;
            boolean slideUp = yvel < -500 || (downTop == 0 && frontView.getTop() < -200);
            boolean slideDown = yvel > 500 || (downTop == -frontHeight && releasedChild.getTop() > 200);
            if (releasedChild == frontView) {
                if (slideUp) {
                    top = -frontHeight;
                    if (null != pageSwitchListener) {
                        pageSwitchListener.onPageSwitch(1);
                    }
                }
            } else {
                if (slideDown) {
                    top = frontHeight - bottomViewOffsetHeight;
                    if (null != pageSwitchListener) {
                        pageSwitchListener.onPageSwitch(0);
                    }
                } else {
                    // Staying on the back page is still reported as 1.
                    if (null != pageSwitchListener) {
                        pageSwitchListener.onPageSwitch(1);
                    }
                }
            }

            // From here the settle is set up inline. The released child becomes the captured view
            // and the active pointer is set to -1, since no finger drives the child any more.
            DragHelper dragHelper = DraggableLayout.this.dragHelper;
            dragHelper.capturedView = releasedChild;
            dragHelper.mActivePointerId = -1;
            // 将松手的view滚动到目标位置
            boolean settling;
            {
                int startLeft = dragHelper.capturedView.getLeft();
                int startTop = dragHelper.capturedView.getTop();
                int dx = left - startLeft;
                int dy = top - startTop;
                // Already at the target: stop any running scroll and set state 0 without starting
                // a settle.
                if (dx == 0 && dy == 0) {
                    dragHelper.scroller.abortAnimation();
                    dragHelper.setDragState(0);
                    settling = false;
                } else {
                    int duration;
                    int clampedXVel = DragHelper.clampMag((int) dragHelper.minVelocity, (int) dragHelper.maxVelocity);
                    int clampedYVel = DragHelper.clampMag((int) dragHelper.minVelocity, (int) dragHelper.maxVelocity);
                    {
                        int absDx = Math.abs(dx);
                        int absDy = Math.abs(dy);
                        int absXVel = Math.abs(clampedXVel);
                        int absYVel = Math.abs(clampedYVel);
                        // Duration blends the per-axis durations. Each axis is weighted by its
                        // share of the clamped speeds, or by its share of the distance when its
                        // own clamped speed is 0. xVelY is positive whenever it is a divisor, and
                        // xDoneY is positive because dx and dy are not both 0 here. With dx 0 and
                        // both clamped speeds 0, all the weight goes to the vertical axis.
                        int xVelY = absXVel + absYVel;
                        int xDoneY = absDx + absDy;
                        float xWeight;
                        if (clampedXVel != 0) {
                            xWeight = (float) absXVel / xVelY;
                        } else {
                            xWeight = (float) absDx / xDoneY;
                        }

                        float yWeight;
                        if (clampedYVel != 0) {
                            yWeight = (float) absYVel / xVelY;
                        } else {
                            yWeight = (float) absDy / xDoneY;
                        }
                        duration = (int) (xWeight * dragHelper.computeAxisDuration(dx, clampedXVel, 0) + yWeight * dragHelper.computeAxisDuration(dy, clampedYVel, dragHelper.callback.getViewVerticalDragRange()));
                    }
                    // The scroller only computes positions; computeScroll applies them to the
                    // child frame by frame while the state is 2.
                    dragHelper.scroller.startScroll(startLeft, startTop,
                            dx, dy, duration);
                    dragHelper.setDragState(2);
                    settling = true;
                }
            }

            // With no settle started, the released child is no longer held by the helper.
            if (!settling && dragHelper.dragState == 0
                    && dragHelper.capturedView != null) {
                dragHelper.capturedView = null;
            }

            // Starts the frame loop. The next frame runs computeScroll, which keeps requesting
            // frames until the settle ends.
            if (settling) {
                ViewCompat.postInvalidateOnAnimation(DraggableLayout.this);
            }
        }

        /**
         * Limits where a captured child may move. The front may not go below top 0, so it cannot
         * be pulled down past the front page. With no RecyclerView inside the back child, any top
         * passes for the back.
         */
        @Override
        public final int clampViewPositionVertical(View child, int top) {
            int newTop = top;
            if (child == frontView) {
                if (top > 0) {
                    newTop = 0;
                }
            } else if (child == backView) {
                // Inside the back child, a negative top is pinned to 0 when two things hold. The
                // last visible child's adapter position must equal the count from getItemCount
                // minus one.
                RecyclerView recyclerView = findRecyclerView(backView);
                if (null != recyclerView) {
                    View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    newTop = top;
                    final int lastChildPosition = RecyclerView.getChildAdapterPosition(lastChild);
                    if (newTop < 0 && lastChildPosition == recyclerView.UM.getItemCount() - 1) {
                        newTop = 0;
                    }
                }
            }

            // Each step moves only a third of the requested distance, which gives resistance: top
            // 0 asked for -30 moves to -10. Requests under 3 px still move by 1 px so the page
            // keeps following a slow finger.
            int step = (newTop - child.getTop()) / 3;
            if (step == 0) {
                step = Integer.signum(newTop - child.getTop());
            }
            // Every nonzero request moves at least 1 px, so a result equal to the current top
            // means the clamp blocked all movement; onInterceptTouchEvent relies on this. A front
            // at 0 asked for +20 is clamped to 0 and stays at 0.
            return child.getTop() + step;
        }
    }

    /**
     * Depth-first search for a RecyclerView under a container. It descends into the first
     * ViewGroup child it meets and returns that branch's result, null included. Later siblings are
     * looked at only while the earlier ones are plain views.
     */
    private static RecyclerView findRecyclerView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            } else if (child instanceof ViewGroup) {
                return findRecyclerView((ViewGroup) child);
            }
        }

        return null;
    }

    /**
     * Takes the gesture from children only at a page boundary, and returns true only once a drag
     * has actually begun.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        // Nothing is intercepted while the front sits part way, with its bottom above 0 and its
        // top below 0. Otherwise showFront tells which page is up.
        if (!(frontView.getBottom() > 0 && frontView.getTop() < 0)) {
            final boolean showFront = frontView.getBottom() > 0;

            final int actionMasked = event.getActionMasked();

            switch (actionMasked) {
                // DOWN is never intercepted, so children still receive it. It is also fed to
                // handleTouchEvent, so the helper records the start point and capture before a
                // later MOVE takes over.
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();
                    downTop = frontView.getTop();
                    handleTouchEvent(event);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    final float curX = event.getX();
                    final float curY = event.getY();

                    // Deltas are start minus current, so a finger moving up gives a positive
                    // deltaY.
                    final float deltaX = downX - curX;
                    final float deltaY = downY - curY;
                    // Angle of the movement in degrees; isRightSlide is true within 45° of
                    // straight up or down. deltaX 10 and deltaY 40 give about 76°, which is taken.
                    // deltaX 40 and deltaY 10 give about 14°, which is left to the children.
                    final double angle = Math.atan2(deltaY, deltaX) * 180 / Math.PI;
                    final boolean isRightSlide = (angle > 45 && angle < 135) || (angle > -135 && angle < -45);
                    if (isRightSlide) {
                        //掌握边界事件接管时机
                        if (deltaY > 0 && showFront) {
                            //上滑向上引入background
                            handleTouchEvent(event);
                            intercepted = true;
                        } else if (deltaY < 0 && !showFront) {
                            //下滑向下引入foreground
                            RecyclerView recyclerView = findRecyclerView(backView);
                            // A back page with no RecyclerView always lets a downward pull
                            // through.
                            boolean processEventEnable = false;
                            if (null == recyclerView) {
                                processEventEnable = true;
                            } else {
                                // childAt.getTop() is measured in the RecyclerView, while
                                // backView.getTop() is measured in this layout. On the back page
                                // the latter is 0, so the test asks whether the first item is
                                // unscrolled.
                                View childAt = recyclerView.getChildAt(0);
                                final int childAt0Position = RecyclerView.getChildAdapterPosition(childAt);
                                if (childAt0Position == 0 && childAt.getTop() >= backView.getTop()) {
                                    processEventEnable = true;
                                }
                            }

                            if (processEventEnable) {
                                //RV可见子View中位置是第一个，且第一个子view完全漏出(没有偏移)

                                handleTouchEvent(event);
                                intercepted = true;
                            }
                        }
                    } else {
                        intercepted = false;
                    }

                    break;
                }
                default:
                    intercepted = false;
            }

            // Taking over runs the helper's own intercept steps on this event, so a drag can start
            // at once. The stream is claimed only if a drag began.
            if (intercepted) {
                DragHelper dragHelper = this.dragHelper;

                final int actionMasked2 = MotionEventCompat.getActionMasked(event);
                final int actionIndex = MotionEventCompat.getActionIndex(event);

                if (actionMasked2 == MotionEvent.ACTION_DOWN) {
                    // Reset things for a new event stream, just in case we didn't get
                    // the whole previous stream.
                    dragHelper.cancel();
                }

                if (dragHelper.mVelocityTracker == null) {
                    dragHelper.mVelocityTracker = VelocityTracker.obtain();
                }
                dragHelper.mVelocityTracker.addMovement(event);

                switch (actionMasked2) {
                    case MotionEvent.ACTION_DOWN: {
                        final float x = event.getX();
                        final float y = event.getY();
                        final int pointerId = MotionEventCompat.getPointerId(event, 0);
                        dragHelper.saveInitialMotion(x, y, pointerId);

                        final View toCapture = dragHelper.findTopChildUnder((int) x, (int) y);

                        // Since the parent is already directly processing this touch event,
                        // there is no reason to delay for a slop before dragging.
                        // Start immediately if possible.
                        if (toCapture == dragHelper.capturedView
                                && dragHelper.dragState == 2) {
                            dragHelper.tryCaptureViewForDrag(toCapture, pointerId);
                        }

                        final int edgesTouched = dragHelper.initialEdgesTouched[pointerId];
                        if ((edgesTouched & dragHelper.trackingEdges) != 0) {
                        }
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        final int pointerId = MotionEventCompat.getPointerId(event,
                                actionIndex);
                        final float x = MotionEventCompat.getX(event, actionIndex);
                        final float y = MotionEventCompat.getY(event, actionIndex);

                        dragHelper.saveInitialMotion(x, y, pointerId);

                        // The drag helper can only manipulate one view at a time.
                        if (dragHelper.dragState == 2) {
                            // Start the captured view immediately - the user almost certainly
                            // intended to scroll the top, not click a button as it settles.
                            final View toCapture = dragHelper.findTopChildUnder(
                                    (int) x, (int) y);
                            if (toCapture == dragHelper.capturedView) {
                                dragHelper.tryCaptureViewForDrag(toCapture, pointerId);
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        if (dragHelper.initialMotionX != null && dragHelper.initialMotionY != null) {
                            final int pointerCount = MotionEventCompat.getPointerCount(event);

                            for (int i = 0; i < pointerCount; i++) {
                                final int pointerId = MotionEventCompat.getPointerId(event, i);
                                if (!dragHelper.isValidPointerForActionMove(pointerId)) {
                                    continue;
                                }

                                final float x = MotionEventCompat.getX(event, i);
                                final float y = MotionEventCompat.getY(event, i);
                                final float dx = x - dragHelper.initialMotionX[pointerId];
                                final float dy = y - dragHelper.initialMotionY[pointerId];

                                final View toCapture = dragHelper.findTopChildUnder(
                                        (int) x, (int) y);

                                // slop check
                                final boolean pastSlop = toCapture != null
                                        && dragHelper.checkTouchSlop(toCapture, dy);
                                if (pastSlop) {
                                    // check the callback's getViewVerticalDragRange method to know
                                    // if you can move at all along an axis, then see if it
                                    // would clamp to the same value. If you can't move at
                                    // all in every dimension with a nonzero range, bail.
                                    toCapture.getLeft();
                                    // If clamping leaves the child where it is, this pointer
                                    // cannot move it, and the loop ends without a capture.
                                    // Example: the front on its page dragged downward is clamped
                                    // back to 0.
                                    final int oldY = toCapture.getTop();
                                    final int clampedY = dragHelper.callback
                                            .clampViewPositionVertical(toCapture, (int) dy + oldY);
                                    final int magnitudeY = dragHelper.callback
                                            .getViewVerticalDragRange();
                                    if (magnitudeY == 0
                                            || (magnitudeY > 0 && clampedY == oldY)) {
                                        break;
                                    }

                                }
                                // Edge reports use the deltas from the gesture's start, not from
                                // the previous event.
                                dragHelper.reportNewEdgeDrags(dx, dy, pointerId);
                                if (dragHelper.dragState == 1) {
                                    // Callback might have started an edge drag
                                    break;
                                }

                                if (pastSlop && dragHelper.tryCaptureViewForDrag(toCapture, pointerId)) {
                                    break;
                                }
                            }
                            // The stored last positions are the base that handleTouchEvent's MOVE
                            // subtracts to get per-event deltas.
                            dragHelper.saveLastMotion(event);
                        }
                        break;
                    }

                    case MotionEventCompat.ACTION_POINTER_UP: {
                        final int pointerId = MotionEventCompat.getPointerId(event,
                                actionIndex);
                        dragHelper.clearMotionHistory(pointerId);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        dragHelper.cancel();
                        break;
                    }
                }
                // 1 为拖动中
                intercepted = dragHelper.dragState == 1;
            }
        }
        return intercepted;
    }

    /**
     * Always returns true, so this layout keeps receiving the rest of any gesture that no child
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return true;
    }

    /**
     * Drives the helper for events this layout owns. DOWN captures the child under the finger.
     * MOVE either moves the captured child by its change since the last event or tries a capture
     * past touch slop. UP, CANCEL or losing the dragging finger releases the child. An
     * IllegalArgumentException, which MotionEvent throws for a bad pointer index, drops the event
     * instead of crashing.
     */
    private void handleTouchEvent(MotionEvent ev) {
        try {
            DragHelper dragHelper = this.dragHelper;
            final int action = MotionEventCompat.getActionMasked(ev);
            final int actionIndex = MotionEventCompat.getActionIndex(ev);

            if (action == MotionEvent.ACTION_DOWN) {
                // Reset things for a new event stream, just in case we didn't get
                // the whole previous stream.
                dragHelper.cancel();
            }

            if (dragHelper.mVelocityTracker == null) {
                dragHelper.mVelocityTracker = VelocityTracker.obtain();
            }
            dragHelper.mVelocityTracker.addMovement(ev);

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = ev.getX();
                    final float y = ev.getY();
                    final int pointerId = MotionEventCompat.getPointerId(ev, 0);
                    final View toCapture = dragHelper.findTopChildUnder((int) x,
                            (int) y);

                    dragHelper.saveInitialMotion(x, y, pointerId);
                    // Capture is tried right away on DOWN, without waiting for touch slop.
                    dragHelper.tryCaptureViewForDrag(toCapture, pointerId);

                    final int edgesTouched = dragHelper.initialEdgesTouched[pointerId];
                    if ((edgesTouched & dragHelper.trackingEdges) != 0) {

                    }
                    break;
                }

                case MotionEventCompat.ACTION_POINTER_DOWN: {
                    final int pointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                    final float x = MotionEventCompat.getX(ev, actionIndex);
                    final float y = MotionEventCompat.getY(ev, actionIndex);

                    dragHelper.saveInitialMotion(x, y, pointerId);

                    // The drag helper can only manipulate one view at a time.
                    if (dragHelper.dragState == 0) {
                        final View toCapture = dragHelper.findTopChildUnder((int) x, (int) y);
                        dragHelper.tryCaptureViewForDrag(toCapture, pointerId);
                    } else {
                        // While a drag or settle is running, a new finger can take over only the
                        // child already captured, and only if it lands on that child.
                        if (DragHelper.isViewUnder(dragHelper.capturedView, (int) x, (int) y)) {
                            dragHelper.tryCaptureViewForDrag(dragHelper.capturedView, pointerId);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Dragging. Deltas come from the active pointer's last stored position, and
                    // that position is saved again below, so each event moves the child by its own
                    // change only.
                    if (dragHelper.dragState == 1) {
                        // If pointer is invalid then skip the ACTION_MOVE.
                        if (!dragHelper.isValidPointerForActionMove(dragHelper.mActivePointerId)) break;

                        final int index = MotionEventCompat.findPointerIndex(ev, dragHelper.mActivePointerId);
                        final float x = MotionEventCompat.getX(ev, index);
                        final float y = MotionEventCompat.getY(ev, index);
                        final int idx = (int) (x - dragHelper.lastMotionX[dragHelper.mActivePointerId]);
                        final int idy = (int) (y - dragHelper.lastMotionY[dragHelper.mActivePointerId]);

                        final int l = dragHelper.capturedView.getLeft() + idx;
                        final int t = dragHelper.capturedView.getTop() + idy;
                        final int left = dragHelper.capturedView.getLeft();
                        final int top = dragHelper.capturedView.getTop();

                        // Horizontal movement is undone: offsetting by minus the current left
                        // keeps the child's left at 0.
                        if (idx != 0) {
                            ViewCompat.offsetLeftAndRight(dragHelper.capturedView, 0 - left);
                        }
                        int topFinal = t;
                        if (idy != 0) {
                            // Vertical moves pass through the page limits and the one-third
                            // resistance, so the child lags behind the finger.
                            topFinal = dragHelper.callback.clampViewPositionVertical(dragHelper.capturedView, t);
                            ViewCompat.offsetTopAndBottom(dragHelper.capturedView, topFinal - top);
                        }

                        // Passes the new top, which the callback uses to move the other child and
                        // notify listeners.
                        if (idx != 0 || idy != 0) {
                            dragHelper.callback.onViewPositionChanged(dragHelper.capturedView, topFinal);
                        }

                        dragHelper.saveLastMotion(ev);
                        break;
                    }

                    // Check to see if any pointer is now over a draggable view.
                    final int pointerCount = MotionEventCompat.getPointerCount(ev);
                    for (int i = 0; i < pointerCount; i++) {
                        final int pointerId = MotionEventCompat.getPointerId(ev, i);

                        // If pointer is invalid then skip the ACTION_MOVE.
                        if (!dragHelper.isValidPointerForActionMove(pointerId)) continue;

                        final float x = MotionEventCompat.getX(ev, i);
                        final float y = MotionEventCompat.getY(ev, i);
                        final float dx = x - dragHelper.initialMotionX[pointerId];
                        final float dy = y - dragHelper.initialMotionY[pointerId];

                        dragHelper.reportNewEdgeDrags(dx, dy, pointerId);
                        // Callback might have started an edge drag.
                        if (dragHelper.dragState == 1) {
                            break;
                        }

                        final View toCapture = dragHelper.findTopChildUnder((int) x, (int) y);
                        // A capture needs both the slop check on dy and the helper's consent. The
                        // first pointer that gets both ends the scan.
                        if (dragHelper.checkTouchSlop(toCapture, dy)
                                && dragHelper.tryCaptureViewForDrag(toCapture, pointerId)) {
                            break;
                        }
                    }
                    dragHelper.saveLastMotion(ev);
                    break;
                }

                case MotionEventCompat.ACTION_POINTER_UP: {
                    final int mActivePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                    if (dragHelper.dragState == 1 && mActivePointerId == dragHelper.mActivePointerId) {
                        // 尝试让其他仍在被拖拽view上的手指接管拖动
                        int newPointerId = -1;
                        for (int i = 0, count = MotionEventCompat.getPointerCount(ev); i < count; i++) {
                            final int id = MotionEventCompat.getPointerId(ev, i);
                            if (id != dragHelper.mActivePointerId) {
                                final float x = MotionEventCompat.getX(ev, i);
                                final float y = MotionEventCompat.getY(ev, i);
                                if (dragHelper.findTopChildUnder((int) x, (int) y) == dragHelper.capturedView
                                        && dragHelper.tryCaptureViewForDrag(dragHelper.capturedView, id)) {
                                    newPointerId = dragHelper.mActivePointerId;
                                    break;
                                }
                            }
                        }
                        // No other finger on the captured child took over, so the drag ends as if
                        // released.
                        if (newPointerId == -1) {
                            dragHelper.releaseViewForPointerUp();
                        }
                    }

                    dragHelper.clearMotionHistory(mActivePointerId);
                    break;

                }

                case MotionEvent.ACTION_UP: {
                    if (dragHelper.dragState == 1) {
                        dragHelper.releaseViewForPointerUp();
                    }
                    dragHelper.cancel();
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    if (dragHelper.dragState == 1) {
                        // A cancelled drag is handed over with zero velocities, so no fling speed
                        // is taken from it.
                        dragHelper.dispatchViewReleased(0, 0);
                    }
                    dragHelper.cancel();
                    break;
                }
            }

        } catch (IllegalArgumentException e) {
            if (StatLog.DEBUG) {

            }
        }
    }

    /**
     * Keeps positions that a drag has set. While the front is off its rest position, each child is
     * laid out with its current top and bottom, so a layout pass during or after a drag does not
     * snap the pages back.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (frontView == null || backView == null) {
            return;
        }
        // A full layout happens only with the front at top 0. Both children fill the layout,
        // frontHeight is read from the measurement, and the back is pushed down to its front-page
        // rest.
        if (frontView.getTop() == 0) {
            frontView.layout(0, 0, r - l, b - t);
            backView.layout(0, 0, r - l, b - t);
            frontHeight = frontView.getMeasuredHeight();
            backView.offsetTopAndBottom(frontHeight - bottomViewOffsetHeight);
        } else {
            frontView.layout(0, frontView.getTop(), r - l, frontView.getBottom());
            backView.layout(0, backView.getTop(), r - l, backView.getBottom());
        }
    }

    /**
     * Advances a settle one frame at a time. It moves the captured child to the scroller's current
     * position, lets the callback move the other child, and keeps requesting frames while the
     * state is 2.
     */
    @Override
    public void computeScroll() {
        boolean invalidate = false;
        DragHelper dragHelper = this.dragHelper;
        if (dragHelper.dragState == 2) {
            boolean keepGoing = dragHelper.scroller.computeScrollOffset();
            final int x = dragHelper.scroller.getCurrX();
            final int y = dragHelper.scroller.getCurrY();
            final int dx = x - dragHelper.capturedView.getLeft();
            final int dy = y - dragHelper.capturedView.getTop();

            if (dx != 0) {
                ViewCompat.offsetLeftAndRight(dragHelper.capturedView, dx);
            }
            if (dy != 0) {
                ViewCompat.offsetTopAndBottom(dragHelper.capturedView, dy);
            }

            if (dx != 0 || dy != 0) {
                // Passes y, the new top, matching what handleTouchEvent passes while dragging.
                dragHelper.callback.onViewPositionChanged(dragHelper.capturedView, y);
            }

            if (keepGoing && x == dragHelper.scroller.getFinalX() && y == dragHelper.scroller.getFinalY()) {
                // Close enough. The interpolator/scroller might think we're still moving
                // but the user sure doesn't.
                dragHelper.scroller.abortAnimation();
                keepGoing = false;

            }

            // Idling is deferred through a post on the parent view rather than done inline.
            // dragState is therefore still 2 in the check below, which asks for one more frame.
            if (!keepGoing) {
                dragHelper.parentView.post(dragHelper.setIdleRunnable);
            }
        }

        // 2 为滚动归位中
        if (dragHelper.dragState == 2) {
            invalidate = true;
        }
        if (invalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    /**
     * Children get the same specs as this layout, and the layout takes the spec sizes as its own
     * whatever the mode. So wrap_content still fills the space offered.
     */
    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        measureChildren(widthSpec, heightSpec);

        final int widthSize = MeasureSpec.getSize(widthSpec);
        final int heightSize = MeasureSpec.getSize(heightSpec);

        setMeasuredDimension(ViewCompat.resolveSizeAndState(widthSize, widthSpec, 0),
                ViewCompat.resolveSizeAndState(heightSize, heightSpec, 0));
    }
}
