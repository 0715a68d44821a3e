/*
 * Horizontal row of up to 20 dot views that marks the current page. Each dot is an ImageView
 * holding its own copy of the TransitionDrawable template; the current dot's transition is started
 * and the previous one is reset. Dot views are cached by index and reused when the count grows
 * again, so a new template only affects dots created later. A template must be set before
 * setItemCount first adds dots.
 */
package com.norrirel.uikit.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.NGViewGroup;

public class PageIndicator extends NGViewGroup {
    private ImageView currentDot;
    /**
     * Cache of dot views by index; its length is the hard limit on the item count.
     */
    private ImageView[] dots = new ImageView[20];
    private TransitionDrawable dotDrawable;
    private int itemMargin;

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    // Not private: NumberPageIndicator runs it again once its own fields are initialised, since
    // the setDotDrawable call below reaches its override before they are.
    void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, UiKitResources.Styleable.PageIndicator);
        if (a.hasValue(UiKitResources.Styleable.PageIndicator_dot_drawable)) {
            Drawable selectorDrawable = a.getDrawable(UiKitResources.Styleable.PageIndicator_dot_drawable);
            // The attribute must hold a TransitionDrawable, such as a transition resource, or the
            // cast fails.
            setDotDrawable((TransitionDrawable) selectorDrawable);
        }
        // Margin between neighbouring dots, 10 pixels when the attribute is absent.
        itemMargin = a.getDimensionPixelOffset(UiKitResources.Styleable.PageIndicator_item_margin, 10);
        a.recycle();
    }

    public void setDotDrawable(TransitionDrawable d) {
        dotDrawable = d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        // Without a template the view measures 0 by 0.
        if (dotDrawable != null) {
            int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
            if (modeWidth == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                final int count = getChildCount();
                // Any non-exact width mode, including AT_MOST, ignores the given size: 3 dots 20
                // px wide with a 10 px margin and no padding measure 80.
                width = dotDrawable.getIntrinsicWidth() * count
                        + getPaddingLeft()
                        + getPaddingRight();
                width += itemMargin * Math.max(count - 1, 0);
            }

            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
            if (modeHeight == MeasureSpec.EXACTLY) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                height = dotDrawable.getIntrinsicHeight()
                        + getPaddingTop()
                        + getPaddingBottom();
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dotDrawable == null) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        final int count = getChildCount();

        final int dotWidth = dotDrawable.getIntrinsicWidth();
        final int dotHeight = dotDrawable.getIntrinsicHeight();
        // Dots are centered horizontally as one row.
        int left = paddingLeft + (r - l - dotWidth * count - (itemMargin * count - itemMargin)) / 2;
        // For a 100 px wide view with 3 dots of 20 px and a 10 px margin the row is 80 px, so the
        // first dot starts at paddingLeft + 10.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            // Each dot is placed at the top padding with the template's intrinsic size; the row is
            // not centred vertically.
            child.layout(left, paddingTop, left + dotWidth, paddingTop + dotHeight);
            left += dotWidth + itemMargin;
        }
    }

    public void setItemCount(int itemCount) {
        if (itemCount > 20) {
            itemCount = 20;
        }

        if (itemCount != getChildCount()) {
            int currentCount = getChildCount();
            if (itemCount > getChildCount()) {
                for (int i = currentCount; i < itemCount; i++) {
                    // Views cached from an earlier, larger count are reused with their existing
                    // drawables.
                    if (dots[i] == null) {
                        ImageView dot = new ImageView(getContext());
                        dot.setScaleType(ImageView.ScaleType.CENTER);
                        dot.setImageDrawable(createDotDrawable(dotDrawable, i));
                        dots[i] = dot;
                    }

                    // Added without a layout request each time; a single requestLayout follows
                    // once all changes are made.
                    addViewInLayout(dots[i], i, null, true);
                }
            } else {
                for (int i = currentCount - 1; i >= itemCount; --i) {
                    removeViewAt(i);
                }
            }

            requestLayout();
            invalidate();
        }

        // Selection returns to the first dot after every call, even when the count is unchanged.
        if (currentDot != null) {
            ((TransitionDrawable) currentDot.getDrawable()).resetTransition();
        }
        currentDot = dots[0];
        if (currentDot != null) {
            TransitionDrawable drawable = (TransitionDrawable) currentDot.getDrawable();
            if (drawable != null) {
                drawable.startTransition(200);
            }
        }
    }

    protected TransitionDrawable createDotDrawable(TransitionDrawable drawableResource, int index) {
        // Each dot needs its own instance so that transitions run independently; subclasses use
        // the index to customise the copy.
        return (TransitionDrawable) drawableResource.getConstantState().newDrawable();
    }

    public void setCurrentItem(int item) {
        // Asking for the dot that is already current does nothing, so its transition is not
        // restarted.
        if (dotDrawable != null && item < getChildCount() && currentDot != dots[item]) {
            ((TransitionDrawable) currentDot.getDrawable()).resetTransition();
            currentDot = dots[item];
            if (currentDot != null) {
                ((TransitionDrawable) currentDot.getDrawable()).startTransition(200);
            }
        }
    }

    public void setMargin(int margin) {
        this.itemMargin = margin;
        requestLayout();
        postInvalidate();
    }
}
