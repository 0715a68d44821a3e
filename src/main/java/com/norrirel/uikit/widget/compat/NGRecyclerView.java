/*
 * Recycler view that installs an image-loader scroll listener and stops intercepting a gesture
 * once it is judged horizontal. It can also refuse touches that start in its padding. Interception
 * classifies each gesture from its down point. The first move beyond 10 px on either axis fixes
 * the direction for the rest of the gesture, and only a horizontal verdict skips RecyclerView's
 * own interception.
 */
package com.norrirel.uikit.widget.compat;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alralix.core.AlraLixImpl;

public class NGRecyclerView extends RecyclerView {
    /**
     * Latest listener passed to addOnScrollListener; the superclass keeps the full list.
     */
    private RecyclerView.OnScrollListener scrollListener;
    // 0: 初始, 1: 按下, 64: 水平滑动, 32: 垂直滑动
    private int touchMode = 0;
    private float touchStartX;
    private float touchStartY;
    /**
     * True by default, so touches in the padding reach RecyclerView unless
     * setInterceptPaddingTouch(false) is called.
     */
    private boolean interceptPaddingTouch;

    public NGRecyclerView(Context context) {
        super(context);
        init();
    }

    public NGRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NGRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        interceptPaddingTouch = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
        // Registered through this class's addOnScrollListener(), so scrollListener holds this listener.
        addOnScrollListener(new ImageLoaderScrollListener(AlraLixImpl.getInstance()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Exceptions from reading the event or from RecyclerView's interception are swallowed,
        // leaving result false so children keep the event.
        try {
            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    // Reset on every down, so a verdict from the previous gesture never carries
                    // over.
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        final int dx = (int) (x - touchStartX);
                        final int dy = (int) (y - touchStartY);
                        int absX = Math.abs(dx);
                        int absY = Math.abs(dy);
                        // Direction is decided once, and later moves leave 64 or 32 unchanged. For
                        // example, dx 15 and dy 8 give 64, while dx 10 and dy 10 stay at 1 because
                        // neither exceeds 10. A tie above 10, such as 12 and 12, counts as
                        // vertical.
                        if (absX > 10 || absY > 10) {
                            if (absX > absY) {
                                touchMode = 64;
                            } else {
                                touchMode = 32;
                            }
                        }
                    }
                    break;
            }
            // 水平滑动时不拦截
            if (touchMode != 64) {
                result = super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!interceptPaddingTouch){
            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down in the padding returns false, so the view declines the gesture and
                    // gets none of its later events. For example, with left padding 16, a down at
                    // x 10 is declined. The bounds use the measured size.
                    if(x < getPaddingLeft() || y < getPaddingTop()
                            || x > getMeasuredWidth() - getPaddingRight() || y > getMeasuredHeight() - getPaddingBottom()){
                        return false;
                    }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Overwrites the previous value, so after two adds only the second is held here.
        scrollListener = listener;
        super.addOnScrollListener(listener);
    }

    @Override
    public final void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        super.removeOnScrollListener(listener);
        // Cleared only when the removed listener is the one held; removing an older listener
        // leaves the field as it is.
        if (scrollListener != null && scrollListener.equals(listener)) {
            scrollListener = null;
        }
    }

    /** Jumps the list back to its first item. */
    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void setInterceptPaddingTouch(boolean interceptPaddingTouch) {
        this.interceptPaddingTouch = interceptPaddingTouch;
    }
}
