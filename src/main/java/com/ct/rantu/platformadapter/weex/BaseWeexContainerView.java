/*
 * Frame layout that hosts the root view of a rendered Weex page and reports its size through the
 * page contract. showWeexView swaps in a new root and asks the parent to lay out again,
 * destroyWeexView drops it, size changes go to the one registered listener, and isScrollAtTop
 * looks two levels down for the page's scroll view.
 */
package com.ct.rantu.platformadapter.weex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zendavo.aligameweex.template.base.WeexPageContract;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.taobao.weex.ui.view.WXScrollView;

public class BaseWeexContainerView extends FrameLayout implements WeexPageContract.IWXContainerView {
    private WeexPageContract.OnWXContainerSizeChangeListener sizeChangeListener;

    public BaseWeexContainerView(Context context) {
        super(context);
    }

    public BaseWeexContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseWeexContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void destroyWeexView() {
        // Removes only the child at index 0, which is where showWeexView puts the root; an empty
        // container is left as is.
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
    }

    @Override
    public void showProgressBar(boolean show) {
    }

    @Override
    public void showWeexView(View view) {
        // Clearing first leaves one root view, so index 0 in destroyWeexView and isScrollAtTop
        // refers to it.
        removeAllViews();
        addView(view);
        getParent().requestLayout();
        WeexLog.debug("BaseWeexContainerView", "showWeexView view width:" + view.getWidth() + " , height:" + view.getHeight());
    }

    @Override
    public int getContainerWidth() {
        return getWidth();
    }

    @Override
    public int getContainerHeight() {
        return getHeight();
    }

    @Override
    public void setOnSizeChangeListener(WeexPageContract.OnWXContainerSizeChangeListener listener) {
        // Only one listener is kept; a new call replaces the old one, and null stops reporting.
        this.sizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.sizeChangeListener != null) {
            this.sizeChangeListener.onSizeChanged(w, h);
        }
    }

    @Override
    public boolean isScrollAtTop() {
        ViewGroup viewGroup;
        // True only when the root is a ViewGroup whose first child is a WXScrollView at scroll y
        // 0; any other layout, or no root, gives false.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child != null && (child instanceof ViewGroup) && (viewGroup = (ViewGroup) child) != null && viewGroup.getChildCount() > 0) {
                View grandChild = viewGroup.getChildAt(0);
                if (grandChild instanceof WXScrollView) {
                    return ((WXScrollView) grandChild).getScrollY() == 0;
                }
            }
        }
        return false;
    }
}
