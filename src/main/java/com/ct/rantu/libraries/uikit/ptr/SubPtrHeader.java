/*
 * Header for sub pages that reuses MainPtrHeader's completion handling but animates differently
 * during a pull: instead of fading the whole header, it slides the content view down and fades it
 * by the pull percentage. The content's top margin, read after inflation, is the base position for
 * that slide.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.indicator.PtrIndicator;

/**
 * 子页下拉刷新头部
 */
public class SubPtrHeader extends MainPtrHeader {

    /**
     * Base y for the slide, captured once after inflation.
     */
    private float originalTopMargin;

    public SubPtrHeader(Context context) {
        super(context);
    }

    public SubPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubPtrHeader(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup.MarginLayoutParams contentViewParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Read after the parent has set contentView, so the inherited field is filled in by then.
        originalTopMargin = contentViewParams.topMargin;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator indicator) {
        // Skipped until the content has been measured, since a zero height would place it at the
        // bare margin.
        if (contentView != null && contentView.getMeasuredHeight() > 0) {
            // Moves the content by half its height times the pull percent: with height 80 and
            // percent 0.5, progress is 20 and y becomes margin plus 20.
            float progress = contentView.getMeasuredHeight() * indicator.getCurrentPercent() / 2.0f;
            contentView.setY(originalTopMargin + progress);
            contentView.setAlpha(indicator.getCurrentPercent());
        }

        // Same scrubbing rule as the parent, but the header's own alpha stays untouched here.
        if (svgDrawable != null && !svgDrawable.isRunning() && contentView.getVisibility() == VISIBLE) {
            svgDrawable.setProgress(indicator.getCurrentPercent());
        }
    }
}
