/*
 * Tracks soft keyboard changes by recording every measured height between layouts and comparing
 * them with a full height captured at the first size change, then reports a derived keyboard
 * height to one listener. onMeasure appends each height and, once the full height is known,
 * measures children against it; onLayout consumes the recorded heights and dispatchKeyboardState
 * picks the event type. In translucent mode a global layout listener, added on attach and removed
 * on detach, resizes the layout params to the visible window frame. Optional inset handling saves
 * the left, top and right system insets and keeps them off the default handling.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;

public class InputMethodRelativeLayout extends NGRelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private IOnKeyboardStateChangedListener keyboardStateListener;// 输入法动作监听
    /**
     * Height from the previous onMeasure, used to spot a change of exactly the action bar or
     * status bar height.
     */
    private int lastMeasuredHeight;// 标记窗口最后一次的尺寸

    // 处理软键盘弹出时的窗口resize引起的输入框的位置变化
    private ArrayList<Integer> measuredHeights = new ArrayList<Integer>();
    /**
     * Stays 0 until the first onSizeChanged; while it is 0, onMeasure passes the specs through
     * unchanged.
     */
    private int fullHeight;// 全屏高度
    /**
     * Last value computed by dispatchKeyboardState as fullHeight minus the newest height;
     * onMeasure reuses it to rebuild fullHeight.
     */
    private int keyboardHeight;// 软键盘高度
    /**
     * A layout with only one recorded measure is compared with this height from the previous such
     * layout.
     */
    private int lastLayoutHeight;


    /**
     * Keeps the global layout listener from being added twice when the view is attached again
     * without a detach in between.
     */
    private boolean globalLayoutRegistered;

    private final int actionBarHeight;// actionBarHeight
    private final int statusBarHeight;

    private final int screenWidth;
    private final int screenHeight;

    private boolean translucentMode;

    private boolean supportAutoInsect;

    public InputMethodRelativeLayout(Context context) {
        this(context, null);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedValue tv = new TypedValue();
        actionBarHeight = getContext().getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true)
                ? TypedValue.complexToDimensionPixelSize(tv.data,
                getContext().getResources().getDisplayMetrics())
                : 0;

        // Looks up the platform's status_bar_height dimension by name; 0 when no such resource id
        // is found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager winManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = winManager.getDefaultDisplay();
        display.getMetrics(metrics);

        // Read once from the default display; screenHeight later caps the content height in
        // onGlobalLayout.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Holds the left, top and right insets saved by fitSystemWindows so onAttachedToWindow can
        // replay them.
        insets = new int[4];

        // 开始监听透传insect
        if (supportAutoInsect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setFitsSystemWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewCompat.setOnApplyWindowInsetsListener(this, new WindowInsetsListener(this));
            }
        }

    }

    public interface IOnKeyboardStateChangedListener {
        /**
         * type is -1 when the height leaves fullHeight, -2 when it returns to it, -3 for any other
         * change; keyboardHeight is fullHeight minus the new height.
         */
        void onKeyboardStateChanged(int type, int keyboardHeight);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener l) {
        keyboardStateListener = l;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setInTranslucentMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            translucentMode = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 首次进行初始化fullHeight
        if (fullHeight == 0) {
            // Later size changes do not overwrite it; after this it changes only inside onMeasure.
            fullHeight = h;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新设置高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int newHeight = 0;

        // 获取布局测量的高度
        switch (heightMode) {
            // AT_MOST and EXACTLY both record the spec size; UNSPECIFIED records 0.
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                newHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                newHeight = 0;
                break;
        }
        // Every measure is appended because one layout may follow several measures; onLayout
        // clears the list afterwards.
        measuredHeights.add(newHeight);
        if (fullHeight != 0) {
            // A change of exactly the action bar or status bar height is treated as a bar
            // appearing or going, not as the keyboard, so fullHeight becomes the new height plus
            // the known keyboard height; for example, 1288 plus 800 gives 2088.
            if (Math.abs(newHeight - lastMeasuredHeight) == actionBarHeight) {
                // 补全键盘高度给父布局
                fullHeight = newHeight + keyboardHeight;
            } else if (statusBarHeight > 0) {
                if (statusBarHeight == Math.abs(newHeight - lastMeasuredHeight)) {
                    // 补全键盘高度给父布局
                    fullHeight = newHeight + keyboardHeight;
                }
            }
            lastMeasuredHeight = newHeight;
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Children are measured against fullHeight in the parent's mode instead of the shrunk
            // height, so the content keeps its full size while the window is resized.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fullHeight, heightMode));
        } else {
            lastMeasuredHeight = newHeight;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int size = measuredHeights.size();
        // With two or more measures, the first and the last in the pass bracket the change; a
        // single measure is compared with lastLayoutHeight and updates it.
        if (size >= 2) {
            dispatchKeyboardState(measuredHeights.get(0), measuredHeights.get(measuredHeights.size() - 1));
        } else
            // 处理切换中文输入法布局
            if (size == 1) {
                int height = measuredHeights.get(0);
                if (lastLayoutHeight != height) {
                    dispatchKeyboardState(lastLayoutHeight, height);
                }
                lastLayoutHeight = height;
            }
        measuredHeights.clear();
    }

    /**
     * 分发键盘状态
     */
    private void dispatchKeyboardState(int oldHeight, int newHeight) {

        // Example with fullHeight 1920: heights 1920 then 1120 give keyboardHeight 800 and type
        // -1; 1120 then 1920 give 0 and type -2; 1120 then 1000 give 920 and type -3.
        keyboardHeight = fullHeight - newHeight;
        if (oldHeight == fullHeight) {
            if (keyboardStateListener != null)
                keyboardStateListener.onKeyboardStateChanged(-1, keyboardHeight);
        } else if (newHeight == fullHeight) {
            if (keyboardStateListener != null)
                keyboardStateListener.onKeyboardStateChanged(-2, keyboardHeight);
        } else {
            if (keyboardStateListener != null)
                keyboardStateListener.onKeyboardStateChanged(-3, keyboardHeight);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (supportAutoInsect) {
            // Replays the insets saved by an earlier fitSystemWindows call.
            fitSystemWindows(new Rect(insets[0], insets[1], insets[2], insets[3]));
        }
        if (!globalLayoutRegistered) {
            // 全局布局监听
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            globalLayoutRegistered = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        // The listener stays registered outside translucent mode but does nothing there.
        if (translucentMode) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            // 目标高度
            int contentHeight = rect.bottom - rect.top;
            if (translucentMode) {
                // 全屏适配
                if (rect.top <= statusBarHeight) {
                    contentHeight += statusBarHeight;
                }
                // 取较小值
                if (contentHeight > screenHeight) {
                    contentHeight = screenHeight;
                }
            }
            // 实际高度等于目标高度就不调整了
            if (contentHeight == getLayoutParams().height) {
                return;
            }
            // 调整高度
            getLayoutParams().height = contentHeight;
            getLayoutParams().width = rect.right - rect.left;
            requestLayout();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
        // deprecated name; the flag is cleared so a later attach registers again.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
            globalLayoutRegistered = false;
        } else {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            globalLayoutRegistered = false;
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The left, top and right values are saved and zeroed before the superclass sees the rect,
        // so only the bottom inset reaches the default handling.
        if (supportAutoInsect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setFitsSystemWindows(true);
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    int[] insets;

    /**
     * Enabling on API 19+ turns on fitsSystemWindows and, on API 20+, installs a
     * WindowInsetsListener; disabling only clears the flag.
     */
    public void setSupportAutoInsect(boolean enabled) {
        this.supportAutoInsect = enabled;
        if (supportAutoInsect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setFitsSystemWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewCompat.setOnApplyWindowInsetsListener(this, new WindowInsetsListener(this));
            }
        }
    }
}
