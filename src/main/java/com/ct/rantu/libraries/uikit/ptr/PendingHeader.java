/*
 * Pull-to-refresh header that hosts a LoadingLogoView at its bottom centre and turns the refresh
 * frame's callbacks into logo states: reset gives STATE_NONE, prepare gives STATE_READY, refresh
 * start gives STATE_LOADING and completion gives STATE_LOADED_HIDE. While the user drags,
 * onUIPositionChange scales the logo with the pull distance. The frame calls these handlers in
 * that order during one refresh cycle, and the logo's state is the only state they share.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;
import com.norrirel.uikit.widget.ptr.indicator.PtrIndicator;

public class PendingHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Created by initViews, which each of the three constructors calls, so it is non-null once
     * construction ends.
     */
    protected LoadingLogoView logoView;

    public PendingHeader(Context context) {
        super(context);
        initViews();
    }

    public PendingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PendingHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    protected void initViews() {
        logoView = new LoadingLogoView(getContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Bottom-centre gravity matches the bottom-centre pivot set in onUIPositionChange, so the
        // logo grows upward from the header's lower edge.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(logoView, lp);
        logoView.setOnCompleteListener(new PendingHeaderCompleteListener(this));
        // Starts in the reset state so the logo stays hidden until a pull prepares it.
        logoView.setState(LoadingLogoView.STATE_NONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        logoView.setState(LoadingLogoView.STATE_NONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        logoView.setState(LoadingLogoView.STATE_READY);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        logoView.setState(LoadingLogoView.STATE_LOADING);
    }

    public void onUIRefreshFinish(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        // Skips scaling when either argument is null or the header has not been measured to a
        // positive height.
        if (frame != null && mPtrIndicator != null) {
            if (frame.getHeaderHeight() > 0) {
                // scale the logo with the pull distance, capped at full size
                float scale = (mPtrIndicator.getCurrentPosY() * 1.0f / frame.getOffsetToRefresh());
                scale = scale > 1.0f ? 1.0f : scale;
                // Pivot at the bottom centre so the scale shrinks the logo toward the edge it is
                // anchored to.
                logoView.setPivotX(logoView.getMeasuredWidth() / 2);
                logoView.setPivotY(logoView.getMeasuredHeight());
                logoView.setScaleX(scale);
                logoView.setScaleY(scale);
            }
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        logoView.setState(LoadingLogoView.STATE_LOADED_HIDE);
    }

    @Override
    public void onInterceptUIRefreshComplete(PtrFrameLayout frame, boolean cancelRefresh) {
        // The logo reports no end of its animation, so the refresh completes at once.
        frame.notifyUIRefreshComplete();
    }

    /**
     * Raises the logo above any other children added to this header.
     */
    public void bringLogoToFront() {
        logoView.bringToFront();
    }
}
