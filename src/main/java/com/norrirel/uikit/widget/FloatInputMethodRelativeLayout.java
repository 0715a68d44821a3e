/*
 * Watches this layout's bottom edge across layout passes to infer soft keyboard changes and
 * reports them to one listener as type codes. The first changed layout records a baseline and
 * reports -1. Later layouts compare the new bottom with the stored one, using the theme's action
 * bar height as the line between a keyboard showing or hiding (-3, -2) and a smaller change such
 * as switching input methods (-4). The listener may be set at any time; with none set, the state
 * is still tracked.
 */
package com.norrirel.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class FloatInputMethodRelativeLayout extends NGRelativeLayout {

    private IOnKeyboardStateChangedListener keyboardStateListener;// 输入法动作监听
    private boolean hasLaidOut = false;// 标记是否已完成首次布局
    private boolean keyboardShown = false;// 标记键盘显示或者隐藏
    private int lastLayoutHeight;// 记录上一次输入窗口的高度

    /**
     * Resolved during field initialization, which runs after the superclass constructor returns,
     * so getContext() is already usable; stays 0 when the theme defines no actionBarSize.
     */
    private final int actionBarHeight = getActionBarHeight();// actionBarHeight

    public FloatInputMethodRelativeLayout(Context context) {
        super(context);
    }

    public FloatInputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatInputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // get action bar height
    private int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getContext().getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * type is -1, -2, -3 or -4 as chosen in onLayout; currentHeight is the new bottom and
     * lastHeight the stored one it was compared with.
     */
    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int type, int currentHeight, int lastHeight);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener l) {
        keyboardStateListener = l;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only passes where this view's bounds changed are examined, so repeated layouts at the
        // same size report nothing.
        if (changed) {
            int lastLayoutHeightTemp = lastLayoutHeight;
            if (hasLaidOut) {
                if (lastLayoutHeightTemp > bottom) { // 如果当前窗口高度小于上一次窗口高度，说明键盘正在显示
                    // Example with a 168 px threshold: a bottom going from 1920 to 1100 shrinks by
                    // 820, so -3 is reported and keyboardShown is set; going from 1100 to 1000
                    // shrinks by only 100 and gives -4.
                    if (lastLayoutHeightTemp - bottom > actionBarHeight) {
                        keyboardShown = true;
                        if (keyboardStateListener != null)
                            keyboardStateListener.onKeyboardStateChanged(
                                    -3, bottom,
                                    lastLayoutHeightTemp);
                    } else {
                        if (keyboardStateListener != null)
                            // 键盘还未显示【输入法切换】
                            keyboardStateListener.onKeyboardStateChanged(
                                    -4, bottom,
                                    lastLayoutHeightTemp);
                    }
                    lastLayoutHeight = bottom;
                } else { // 如果当前窗口高度不小于上一次窗口高度，说明键盘隐藏
                    // Growth counts as hiding only after a show was seen; equal heights, small
                    // growth, or growth with no prior show all fall through to -4.
                    if (bottom - lastLayoutHeightTemp > actionBarHeight && keyboardShown) {
                        keyboardShown = false;
                        if (keyboardStateListener != null)
                            keyboardStateListener.onKeyboardStateChanged(
                                    -2, bottom,
                                    lastLayoutHeightTemp);
                    } else {
                        if (keyboardStateListener != null)
                            // 键盘还未隐藏【输入法切换】
                            keyboardStateListener.onKeyboardStateChanged(
                                    -4, bottom,
                                    lastLayoutHeightTemp);
                    }
                    lastLayoutHeight = bottom;
                }
            } else {
                // Current and last heights are both this bottom because no baseline exists yet.
                hasLaidOut = true;
                lastLayoutHeight = bottom;
                if (keyboardStateListener != null)
                    keyboardStateListener.onKeyboardStateChanged(
                            -1, lastLayoutHeight,
                            lastLayoutHeight);
            }
        }
    }

}
