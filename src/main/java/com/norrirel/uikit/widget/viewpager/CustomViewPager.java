/*
 * ViewPager that controls its own touch interception and passes page-change callbacks through a
 * fixed forwarder. onInterceptTouchEvent first lets touches over listed native child views go
 * through untouched. It then records the down point and re-dispatches a synthetic down once a drag
 * turns horizontal. Finally it decides interception from the intercept mode and the enable and
 * force-disable flags. The constructors install a PageChangeForwarder as the one listener the base
 * pager sees, and later setOnPageChangeListener calls only replace the user listener it relays to.
 * Exceptions from the base touch handling are swallowed and reported as not handled.
 */
package com.norrirel.uikit.widget.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.norrirel.uikit.widget.compat.NGViewPager;

public class CustomViewPager extends NGViewPager {


    private float downX;
    private float downY;
    private float currentX;
    private float currentY;

    private boolean enableTouchScroll = true;
    private boolean forceDisableTouchScroll;

    private boolean listenerRegistered;
    private ViewPager.OnPageChangeListener userPageChangeListener;

    /**
     * True while the synthetic down for a horizontal drag is still due. It is cleared once that
     * down is sent and set again by setNeedObtain(true) or setForceDisableTouchScroll(true).
     */
    private boolean needObtain = true;

    private boolean canSlidingMenu = false;
    private boolean isFirstPage = true;

    private boolean interceptForNative = false;

    private int intercept = 0;
    /**
     * Values are view ids looked up under this pager when interceptForNative is on; the keys are
     * not read here.
     */
    private SparseArray<Integer> nativeViewIds = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        setOnPageChangeListener(new PageChangeForwarder());
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new PageChangeForwarder());
    }

    public void setIntercept(int flag) {
        intercept = flag;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        
    	// The first call, which the constructors make, puts the forwarder on the base pager. Any
    	// later call only stores the listener the forwarder relays to, so passing null just stops
    	// the relaying.
    	if (!listenerRegistered) {
            super.setOnPageChangeListener(listener);
            listenerRegistered = true;
        } else {
            this.userPageChangeListener = listener;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        try {
            int action = event.getAction();

            if (interceptForNative) {
                //如果子view为原生view，则不拦截事件
                for (int i = 0; i < nativeViewIds.size(); i++) {
                    int viewId = nativeViewIds.valueAt(i);
                    View view = findViewById(viewId);

                    if (view != null) {
                        int[] viewLocation = new int[2];
                        view.getLocationInWindow(viewLocation);

                        int[] pagerLocation = new int[2];
                        getLocationInWindow(pagerLocation);

                        // The view's top relative to the pager, taken from window coordinates.
                        // Example: view at window y 500 and pager at 300 give 200; with a hit-rect
                        // height of 150 the rect spans 200 to 350, so a touch at y 260 within the
                        // rect's left and right is left to the child.
                        float deltaY = viewLocation[1] - pagerLocation[1];
                        Rect rect = new Rect();
                        
                        view.getHitRect(rect);

                        int vh = rect.height();
                        rect.top = (int) deltaY;
                        rect.bottom = (int) (vh + deltaY);
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            // Returning here also skips the down and move bookkeeping below for
                            // this event.
                            return result;
                        }
                    }
                }
            }

            if (action == MotionEvent.ACTION_DOWN) {
                // Every new gesture re-enables scrolling, so
                // setEnableTouchScrollForViewPager(false) only holds until the next down.
                enableTouchScroll = true;
                downX = event.getX();
                downY = event.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                currentX = event.getX();
                currentY = event.getY();
                // Horizontal means the x distance exceeds the y distance. Example: down at
                // (100,200) and move to (160,210) give 60 against 10, so the drag counts as
                // horizontal.
                if ((Math.abs(downX - currentX) > Math.abs(downY - currentY))) {
                    if (!forceDisableTouchScroll && needObtain) {
                        // once a horizontal drag starts, re-send a down event at the original touch point
                        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN, downX, downY, 0);
                        // Sent through this view's own dispatch at the original down point.
                        // Clearing needObtain stops any repeat in this or later gestures until it
                        // is re-armed.
                        dispatchTouchEvent(motionEvent);
                        needObtain = false;
                    }
                }
            }


            // 1: intercept unless force-disabled, 16: never intercept, otherwise decided by the pager
            switch (intercept) {
            case 1:
                // The base interception still runs, so the pager keeps tracking the gesture, but
                // its answer is ignored.
                super.onInterceptTouchEvent(event);
                result = !forceDisableTouchScroll;
                break;
            case 16:
                result = false;
                break;
            default:
                // Short-circuit evaluation means the base pager is only consulted when both flags
                // allow scrolling.
                result = enableTouchScroll
                	&& !forceDisableTouchScroll
                	&& super.onInterceptTouchEvent(event);
                break;
            }
        } catch (Exception e) {
        }

        // Any exception above leaves result false, so the event is not intercepted.
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
        }

        return result;
    }

    public void setInterceptForNative(boolean isNative) {
        interceptForNative = isNative;
    }

    /**
     * 设置是否支持滑动
     */
    public void setEnableTouchScrollForViewPager(boolean enable) {
        this.enableTouchScroll = enable;
    }

    public void setForceDisableTouchScroll(boolean forceDisableTouchScroll) {
        this.forceDisableTouchScroll = forceDisableTouchScroll;

        if (this.forceDisableTouchScroll) {
            // Re-arms the synthetic down so it is sent again on the first horizontal drag after
            // scrolling is allowed again.
            needObtain = true;
        }
    }

    public void setNeedObtain(boolean need) {
        needObtain = need;
    }

    public void setCanSlidingMenu(boolean can) {
        canSlidingMenu = can;
    }

    final class PageChangeForwarder implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        	// Each callback is relayed only when a user listener has been stored by a later
        	// setOnPageChangeListener call.
        	if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            
        	// isFirstPage only changes while canSlidingMenu is true; otherwise it keeps its last
        	// value.
        	if (canSlidingMenu) {
                if (position == 0) {
                    isFirstPage = true;
                } else {
                    isFirstPage = false;
                }
            }
            if (userPageChangeListener != null) {
                userPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            
        	if (userPageChangeListener != null) {
                userPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

}
