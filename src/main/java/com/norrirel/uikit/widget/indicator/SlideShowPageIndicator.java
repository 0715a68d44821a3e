/*
 * Draws a row of page dots as ImageView children, each with its own copy of a TransitionDrawable,
 * and marks the current page by starting that dot's transition. Dot views are cached in a fixed
 * array and reused when setItemCount grows the row again. Measuring and layout both size each slot
 * at the drawable's intrinsic size, with dotMargin between slots. While no drawable is set the
 * view measures to zero and lays out nothing, so the drawable must be set before setItemCount,
 * which copies it for each new dot.
 */
package com.norrirel.uikit.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrirel.uikit.UiKitResources;

/*
 小圆点变化更迭
 */
public class SlideShowPageIndicator extends ViewGroup {
    /**
     * Its size matches the clamp in setItemCount, so index i is always in range there.
     */
    private ImageView[] dots = new ImageView[20];
    private TransitionDrawable dotDrawable;
    private ImageView currentDot;
    private int dotMargin;

    public SlideShowPageIndicator(Context context) {
        super(context);
    }

    public SlideShowPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SlideShowPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, UiKitResources.Styleable.PageIndicator);
        if (typedArray.hasValue(UiKitResources.Styleable.PageIndicator_dot_drawable)) {
            // The attribute must hold a TransitionDrawable, or this cast throws
            // ClassCastException.
            setDotDrawable((TransitionDrawable) typedArray.getDrawable(UiKitResources.Styleable.PageIndicator_dot_drawable));
        }
        // Falls back to 10 px when the attribute is absent.
        dotMargin = typedArray.getDimensionPixelOffset(UiKitResources.Styleable.PageIndicator_item_margin, 10);
        typedArray.recycle();
    }

    public void setDotDrawable(TransitionDrawable drawable) {
        dotDrawable = drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        if (dotDrawable != null) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                int childCount = getChildCount();
                int totalDrawableWidth = getPaddingLeft() + getPaddingRight() + dotDrawable.getIntrinsicWidth() * childCount;

                // With a 16 px dot, 5 children, no padding and a 10 px margin: 16*5 + 4*10 = 120
                // px.
                width = totalDrawableWidth + Math.max(0, childCount - 1) * dotMargin;
            }

            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                height = getPaddingTop() + dotDrawable.getIntrinsicHeight() + getPaddingBottom();
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dotDrawable != null) {
            int startX = getPaddingLeft();
            int startY = getPaddingTop();
            int currentX = 0;
            int currentY = 0;

            int childCount = getChildCount();

            int itemWidth = dotDrawable.getIntrinsicWidth();
            int itemHeight = dotDrawable.getIntrinsicHeight();

            final int itemTotalWidth = itemWidth * childCount;
            final int totalDotGapWidth = itemTotalWidth + (dotMargin * childCount - dotMargin);

            final int availableWidth = r - l;
            // Centres the row in the view's width; with a width of 200 px and a row of 120 px the
            // first dot starts 40 px past the left padding.
            currentX = startX + (availableWidth - totalDotGapWidth) / 2;
            currentY = startY;

            for (int i = 0; i < childCount; i++) {
                View dot = getChildAt(i);
                // Every dot sits at the top padding at its intrinsic size.
                dot.layout(currentX, currentY, currentX + itemWidth, currentY + itemHeight);

                currentX += itemWidth + dotMargin;
            }
        }
    }

    public void setItemCount(int itemCount) {
        if (itemCount > 20) {
            // Counts above 20 are clamped to the cache size.
            itemCount = 20;
        }

        if (itemCount != getChildCount()) {
            int childCount = getChildCount();

            // add items
            if (itemCount > getChildCount()) {
                for (int i = childCount; i < itemCount; i++) {
                    // A cached dot keeps the copy made when it was created, so a later
                    // setDotDrawable does not change it.
                    if (dots[i] == null) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        imageView.setImageDrawable(copyDotDrawable(dotDrawable, i));
                        dots[i] = imageView;
                    }
                    // Adds without a layout request for each child; the single requestLayout below
                    // covers them all.
                    addViewInLayout(dots[i], i, null, true);
                }
            } else { // remove items
                // Removes from the end; removed dots stay in the array and are reused if the count
                // grows again.
                for (int i = --childCount; i >= itemCount; i--) {
                    removeViewAt(i);
                }
            }

            requestLayout();
            invalidate();
        }

        if (currentDot != null) {
            ((TransitionDrawable) currentDot.getDrawable()).resetTransition();
        }
        // Every call resets the old highlight and highlights dot 0 over 200 ms, even when the
        // count did not change.
        currentDot = dots[0];
        if (currentDot != null) {
            ((TransitionDrawable) currentDot.getDrawable()).startTransition(200);
        }
    }

    protected TransitionDrawable copyDotDrawable(TransitionDrawable drawable, int index) {
        // A new drawable from the shared constant state lets each dot run its transition on its
        // own.
        return (TransitionDrawable) drawable.getConstantState().newDrawable();
    }

    public void setCurrentItem(int index) {
        // Switches only for an index below the child count that differs from the current dot.
        if (index < getChildCount() && currentDot != dots[index]) {
            ((TransitionDrawable) currentDot.getDrawable()).resetTransition();
            currentDot = dots[index];
            ((TransitionDrawable) currentDot.getDrawable()).startTransition(200);
        }
    }

}
