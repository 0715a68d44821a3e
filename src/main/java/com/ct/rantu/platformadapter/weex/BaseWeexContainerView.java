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

    public BaseWeexContainerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void destroyWeexView() {
        // Removes only the first child. showWeexView keeps at most one child.
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
    }

    @Override
    public void showProgressBar(boolean z) {
    }

    @Override
    public void showWeexView(View view) {
        // Clears earlier content so the container holds just the new view.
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
    public void setOnSizeChangeListener(WeexPageContract.OnWXContainerSizeChangeListener onWXContainerSizeChangeListener) {
        this.sizeChangeListener = onWXContainerSizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (this.sizeChangeListener != null) {
            // Only the new width and height are forwarded; the old sizes are dropped.
            this.sizeChangeListener.onSizeChanged(i, i2);
        }
    }

    @Override
    public boolean isScrollAtTop() {
        ViewGroup viewGroup;
        // Returns true only for container, then ViewGroup, then WXScrollView at scroll offset 0.
        // Any other shape, or no child, reports false.
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            if (childAt != null && (childAt instanceof ViewGroup) && (viewGroup = (ViewGroup) childAt) != null && viewGroup.getChildCount() > 0) {
                View childAt2 = viewGroup.getChildAt(0);
                if (childAt2 instanceof WXScrollView) {
                    return ((WXScrollView) childAt2).getScrollY() == 0;
                }
            }
        }
        return false;
    }
}
