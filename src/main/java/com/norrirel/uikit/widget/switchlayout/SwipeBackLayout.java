/*
 * Lets the user drag the first child to the right from a strip along the left edge, then either
 * closes it off screen or springs it back. Touches are intercepted only for a mostly horizontal
 * rightward move that began within 30 dp of the left edge and not over a collected ViewPager
 * showing a page other than the first. onTouchEvent then scrolls the content to negative scrollX.
 * On release a Scroller animates back to 0 or to nearly the full width, computeScroll applies its
 * frames, and a finished close posts a runnable when a listener is set.
 */
package com.norrirel.uikit.widget.switchlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.norrirel.uikit.tool.ViewUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    /**
     * Animates the content's scrollX after release; its frames are pulled in computeScroll.
     */
    private Scroller mScroller;
    private View contentView;
    private int mTouchSlop;
    private int downRawX;
    private int lastRawX;
    private boolean dragging;
    private int layoutWidth;
    /**
     * True after a release past the close threshold; it makes dispatchDraw stop drawing once the
     * scroller finishes and lets computeScroll post the finish runnable.
     */
    public boolean finishing;
    OnScrollFinishedListener scrollFinishedListener;
    /**
     * ViewPagers anywhere below this layout, rebuilt on layout passes where the bounds changed.
     */
    private List<ViewPager> viewPagers = new LinkedList<>();
    /**
     * Width in pixels, from 30 dp, of the left strip where an intercepted drag has to start.
     */
    private int edgeSize;
    public boolean canSwipeBack = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        edgeSize = ViewUtils.dpToPx(getContext(), 30.0f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipeBack) {
            return super.onInterceptTouchEvent(ev);
        }

        // The first collected pager whose on-screen bounds contain the touch point wins.
        ViewPager touchedPager = null;
        if (viewPagers != null && viewPagers.size() != 0) {
            Rect rect = new Rect();
            int[] location = new int[2];
            Iterator iterator = viewPagers.iterator();
            while (iterator.hasNext()) {
                ViewPager view = (ViewPager) iterator.next();
                view.getLocationOnScreen(location);
                rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    touchedPager = view;
                    break;
                }
            }
        }

        // Over a pager not on its first page the layout never intercepts, leaving horizontal drags
        // to the pager.
        if (touchedPager != null && touchedPager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down positions are raw screen coordinates, so they stay valid while the content
                // itself scrolls.
                downRawX = (int) ev.getRawX();
                lastRawX = downRawX;
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                // Needs more than the slop rightward, less than the slop vertically and a down
                // point inside the strip: with slop 8 px and strip 90 px, a down at x 40 moved to
                // x 52 with 3 px vertical drift is taken.
                if ((rawX - downRawX > mTouchSlop) && (Math.abs(rawY - downRawY) < mTouchSlop)) {
                    if (downRawX < edgeSize) {
                        return true;
                    }

                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private int downRawY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipeBack) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                dragging = false;

                // Releasing past two fifths of the width closes: with width 1000 the threshold is
                // scrollX -400, since dragging right makes scrollX negative.
                if (contentView.getScrollX() <= -layoutWidth * 2 / 5) {
                    finishing = true;
                    scrollToClose();
                    break;
                }

                // Otherwise the scroller runs 300 ms from the current scrollX back to 0.
                int remain = contentView.getScrollX();
                mScroller.startScroll(contentView.getScrollX(), 0, -remain, 0, 300);
                postInvalidate();
                finishing = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int moveRawX = (int) event.getRawX();
                // offsetX is the step since the last event, negative when the finger moves right,
                // so scrollBy shifts the content right with it.
                int offsetX = lastRawX - moveRawX;
                lastRawX = moveRawX;
                if ((moveRawX - downRawX > mTouchSlop) && (Math.abs((int) event.getRawY() - downRawY) < mTouchSlop)) {
                    dragging = true;
                }
                // Content follows only once dragging is set and while the finger is at or right of
                // its down point.
                if ((moveRawX - downRawX >= 0) && dragging) {
                    contentView.scrollBy(offsetX, 0);
                }
                break;
            default:
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Depth-first; the children of a found ViewPager are not searched.
     */
    private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewPager) {
                viewPagers.add((ViewPager) child);
            } else if (child instanceof ViewGroup) {
                collectViewPagers(viewPagers, (ViewGroup) child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width and the pager list are refreshed only on passes where this layout's bounds
        // changed.
        if (changed) {
            layoutWidth = getWidth();
            viewPagers.clear();
            collectViewPagers(viewPagers, this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are no longer drawn once a close scroll has finished.
        if (!mScroller.isFinished() || !finishing) {
            super.dispatchDraw(canvas);
        }
    }

    public final void scrollToClose() {
        // Stops one pixel short of the full width: width 1000 and scrollX -450 give remainder 550
        // and dx -549, ending at -999.
        int remainder = layoutWidth + contentView.getScrollX();
        mScroller.startScroll(contentView.getScrollX(), 0, -remainder + 1, 0, 300);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a scroll runs and on the call that completes it; each
        // frame is applied and another redraw requested until a finished close with a listener
        // posts the runnable instead.
        if (mScroller.computeScrollOffset()) {
            contentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            if ((mScroller.isFinished()) && (finishing) && scrollFinishedListener != null) {
                post(new SwipeBackScrollRunnable(this));
            } else {
                postInvalidate();
            }
        }
    }

    public void setOnScrollFinishedListener(OnScrollFinishedListener scrollFinishedListener) {
        this.scrollFinishedListener = scrollFinishedListener;
    }

    public void setCanSwipeBack(boolean canSwipeBack) {
        this.canSwipeBack = canSwipeBack;
    }

    public static interface OnScrollFinishedListener {
        void onScrollFinished();
    }
}
