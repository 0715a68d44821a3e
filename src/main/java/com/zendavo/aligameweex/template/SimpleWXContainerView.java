/*
 * A frame that keeps its children in a fixed order: index 0 a centred progress bar, index 1 a
 * hidden stub for the error layout, and index 2 the current Weex render view. destroyWeexView,
 * showWeexView and isScrollAtTop all treat index 2 as the render content, so nothing else may be
 * inserted before it. The width and height getters give the presenter its render size, and every
 * size change is reported to one optional listener.
 */
package com.zendavo.aligameweex.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zendavo.aligameweex.R;
import com.zendavo.aligameweex.template.base.WeexPageContract;
import com.taobao.weex.ui.view.WXScrollView;

/**
 * 该类包含三个子View: [进度条，ErrorPanel,渲染容器]
 * ErrorPanel为ViewStub
 * 之后所有的渲染内容均会添加到最后一个View中
 */
public class SimpleWXContainerView extends FrameLayout implements WeexPageContract.IWXContainerView {

    private ProgressBar mProgressBar;

    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private WeexPageContract.OnWXContainerSizeChangeListener sizeChangeListener;

    public SimpleWXContainerView(Context context) {
        super(context);
        // Only instances built in code get MATCH_PARENT params here; the XML constructors take
        // their params from the inflater.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
    }

    public SimpleWXContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SimpleWXContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView() {
        int index = 0;
        mProgressBar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Index 0 comes first so the stub can take index 1 and the render view always lands at
        // index 2.
        addView(mProgressBar, index, params);
        ViewStub errorViewStub = new ViewStub(getContext());
        // ErrorPanel finds the stub by this id and inflates it.
        errorViewStub.setId(R.id.wx_fragment_error);
        errorViewStub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The error layout is inflated only when ErrorPanel calls inflate(); until then the GONE
        // stub takes no layout space.
        errorViewStub.setLayoutResource(R.layout.weex_content_error);
        errorViewStub.setVisibility(GONE);
        index += 1;
        addView(errorViewStub, index ,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void destroyWeexView() {
        //保留2个View,progress和error
        if(getChildCount() > 2) {
            // Only child 2 is removed; if there were more than three children, the later ones
            // would shift down and stay.
            removeViewAt(2);
        }
    }

    @Override
    public void showWeexView(View view) {
        // Earlier render content is dropped; the progress bar and the error view stay in front of the given view.
        destroyWeexView();
        addView(view);
        // Asks the parent to lay out again so the newly added child gets measured.
        getParent().requestLayout();
    }


    @Override
    public void showProgressBar(boolean show) {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getContainerWidth() {
        // Zero before the first layout pass, because getWidth() reports the laid-out size.
        return getWidth();
    }

    @Override
    public int getContainerHeight() {
        return getHeight();
    }

    @Override
    public void setOnSizeChangeListener(WeexPageContract.OnWXContainerSizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    /**
     * True only when child 2 is a ViewGroup whose first child is a WXScrollView at scrollY 0. Any
     * other shape gives false.
     */
    @Override
    public boolean isScrollAtTop() {
        boolean result = false;
        if(getChildCount() > 2) {
            View renderContainer = getChildAt(2);
            if(renderContainer != null && renderContainer instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) renderContainer;
                if(group.getChildCount() > 0) {
                    View wxScrollView = group.getChildAt(0);
                    if(wxScrollView instanceof WXScrollView) {
                        result = ((WXScrollView)wxScrollView).getScrollY() == 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(sizeChangeListener != null) {
            // Called after every size change, including the first layout from 0 by 0; a change to
            // 1080 by 1920 reports (1080, 1920), and the old size is not passed on.
            sizeChangeListener.onSizeChanged(w, h);
        }
    }
}
