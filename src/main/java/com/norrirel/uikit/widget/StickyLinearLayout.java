/*
 * Lays children out in a single line and measures the children tagged "sticky" before the rest, so
 * they claim width from the available space first. onMeasure runs both passes through
 * measureChild, and each pass subtracts a child's margins and measured width from a shared
 * remainWidth. The view then sizes itself from the consumed width and the tallest child. onLayout
 * places children in child-index order, advancing along x when orientation is 0 and along y
 * otherwise. StickyLayoutParams adds margins and a sticky flag, and checkLayoutParams makes
 * children carry that type, which the casts in onMeasure depend on.
 */
package com.norrirel.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StickyLinearLayout extends NGViewGroup {

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Height is WRAP_CONTENT through the one-argument StickyLayoutParams constructor, so only
        // the width follows orientation; any value other than 0 or 1 yields null.
        if (orientation == 0) {
            return new StickyLayoutParams(LayoutParams.WRAP_CONTENT);
        } else if (orientation == 1) {
            return new StickyLayoutParams(LayoutParams.MATCH_PARENT);
        }
        return null;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StickyLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new StickyLayoutParams(lp);
    }

    public StickyLinearLayout(Context context) {
        super(context);
    }

    public StickyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 0: horizontal, 1: vertical
    private int orientation = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An unspecified parent width lets each child measure without a cap; otherwise children
        // are capped by the width that is still left.
        boolean matchWidth = widthMode == MeasureSpec.UNSPECIFIED;
        int remainWidth = widthSize - paddingLeft - paddingRight;

        int childCount = getChildCount();
        int maxHeight = 0;

        // sticky children are measured first so they always get their space
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ((child != null) && (child.getVisibility() != View.GONE)) {
                Object tag = child.getTag();
                if ((tag != null) && ("sticky".equals(tag.toString()))) {
                    StickyLayoutParams params = (StickyLayoutParams) child.getLayoutParams();
                    int padding = params.leftMargin + params.rightMargin;
                    // Margins are taken off before measuring, so the AT_MOST cap passed to the
                    // child leaves room for them.
                    remainWidth -= padding;
                    measureChild(child, params, heightMeasureSpec, paddingTop + paddingBottom, matchWidth, remainWidth, true);

                    remainWidth -= child.getMeasuredWidth();
                    maxHeight = Math.max(child.getMeasuredHeight() + params.topMargin + params.bottomMargin, maxHeight);
                }
            }
        }

        // The second pass gets only what the sticky children left; once remainWidth drops to zero
        // or below, measureChild caps these children at 0.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ((child != null) && (child.getVisibility() != View.GONE)) {
                Object tag = child.getTag();
                if ((tag == null) || (!"sticky".equals(tag.toString()))) {
                    StickyLayoutParams params = (StickyLayoutParams) child.getLayoutParams();
                    int padding = params.leftMargin + params.rightMargin;
                    remainWidth -= padding;
                    measureChild(child, params, heightMeasureSpec, paddingTop + paddingBottom, matchWidth, remainWidth, false);

                    remainWidth -= child.getMeasuredWidth();
                    maxHeight = Math.max(child.getMeasuredHeight() + params.topMargin + params.bottomMargin, maxHeight);
                }
            }
        }

        int measuredWidth = -1;
        if (widthMode != MeasureSpec.EXACTLY) {
            // remainWidth now holds widthSize minus padding, margins and child widths, so this
            // subtraction recovers their sum. For example, widthSize 300 with padding 10 + 10, a
            // sticky child with 4 + 4 margins and width 50, and another child of width 100 leaves
            // 122, giving 300 - 122 = 178. Under UNSPECIFIED the same subtraction still yields the
            // total even when remainWidth went negative.
            measuredWidth = widthSize - remainWidth;
            if (widthMode == MeasureSpec.AT_MOST)
                measuredWidth = Math.min(widthSize, measuredWidth);
        } else {
            measuredWidth = widthSize;
        }

        int measuredHeight = -1;
        if (heightMode != MeasureSpec.EXACTLY) {
            // Under AT_MOST the natural height is clipped to the offered size; under UNSPECIFIED
            // it is used as is.
            measuredHeight = getPaddingTop() + maxHeight + getPaddingBottom();
            if (heightMode != MeasureSpec.UNSPECIFIED)
                measuredHeight = Math.min(heightSize, measuredHeight);
        } else {
            measuredHeight = heightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Measures the child within the remaining width; onLayout places children by their measured
     * size, so params.height keeps the requested height for later passes.
     */
    private static void measureChild(View child, StickyLayoutParams params, int heightMeasureSpec, int paddingVertical, boolean matchWidth, int remainWidth, boolean hasTag) {
        int childWidthSpec, childHeightSpec;

        if (matchWidth) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            // params.width is not consulted: the cap is the remaining space, clamped at 0 because
            // earlier children may have used more than was available.
            childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, remainWidth), MeasureSpec.AT_MOST);
        }

        int verticalPadding = paddingVertical + params.topMargin + params.bottomMargin;

        // Height follows the standard getChildMeasureSpec rules, with the parent padding and this
        // child's vertical margins removed from the parent spec.
        childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);

        child.measure(childWidthSpec, childHeightSpec);

        // The flag is recomputed from the tag on every measure; within this class, toString is
        // what reads it.
        params.sticky = hasTag;

        child.setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if ((view != null) && (view.getVisibility() != View.GONE)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Each child is pinned at the running offset plus its leading margin and keeps its
                // measured size, so sticky children, though measured first, still appear at their
                // own index position.
                view.layout(paddingLeft + params.leftMargin, paddingTop + params.topMargin, paddingLeft + params.leftMargin + view.getMeasuredWidth(), paddingTop + params.topMargin + view.getMeasuredHeight());

                if (orientation == 0) {
                    // The advance includes both margins, so the space between two children is the
                    // sum of their adjacent margins.
                    paddingLeft += params.leftMargin + view.getMeasuredWidth() + params.rightMargin;
                } else {
                    paddingTop += params.topMargin + view.getMeasuredHeight() + params.bottomMargin;
                }
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes ViewGroup convert incoming params through
        // generateLayoutParams(LayoutParams), so added children hold StickyLayoutParams.
        return p instanceof StickyLayoutParams;
    }

    /**
     * As an inner class, it is created from within a StickyLinearLayout instance, as the
     * generateLayoutParams overrides do.
     */
    public final class StickyLayoutParams extends ViewGroup.MarginLayoutParams {

        public StickyLayoutParams(int initWidth) {
            super(initWidth, LayoutParams.WRAP_CONTENT);
            sticky = false;
        }

        public StickyLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public StickyLayoutParams(LayoutParams source) {
            super(source);
        }

        boolean sticky = false;

        @Override
        public final String toString() {
            return "LayoutParams{sticky=" + sticky + ", w=" + width + ", h=" + height + "}";
        }
    }
}
