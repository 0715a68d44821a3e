package com.norrirel.uikit.widget.verticalseekbar;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * VerticalSeekBarWrapper is used to contain a VerticalSeekBar (eg; to apply a background to it, or
 * to add TextViews next to the VerticalSeekBar).
 */
public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context) {
        this(context, null);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        VerticalSeekBar bar = getBar();

        /**
         * remeasure new width / height and translate correctly.
         *
         * width taken is the height of the parent. because it is rotated, new height is the
         * original width and the new width goes down from heightMeasureSpec
         */
        if (usesNativeRotation()) {
            // The bar's length is set exactly to the wrapper height h and its thickness to at most
            // w, because it is turned by 90° afterwards.
            if (bar != null) {
                int widthMeasure = MeasureSpec
                        .makeMeasureSpec(h, MeasureSpec.EXACTLY);
                int heightMeasure = MeasureSpec.makeMeasureSpec(w,
                        MeasureSpec.AT_MOST);
                bar.measure(widthMeasure, heightMeasure);
            }

            /**
             * draw getBar() after w and h has been updated
             */
            layoutBar(w, h);
        } else {
            if (bar != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bar
                        .getLayoutParams();
                //change the width of the bar to match the heightMeasureSpec
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.height = h;
                bar.setLayoutParams(layoutParams);
                // Measuring with 0,0 (UNSPECIFIED in both directions) gives the natural thickness,
                // used for centring; w 60 and newW 20 give leftMargin 20.
                bar.measure(0, 0);
                int newW = bar.getMeasuredWidth();

                int widthMeasure = MeasureSpec
                        .makeMeasureSpec(w, MeasureSpec.AT_MOST);
                int heightMeasure = MeasureSpec.makeMeasureSpec(h,
                        MeasureSpec.EXACTLY);
                bar.measure(widthMeasure, heightMeasure);

                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (w - newW) / 2;

                bar.setLayoutParams(layoutParams);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override protected void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        int heightSpecSize = 0;
        int widthSpecSize = 0;

        VerticalSeekBar bar = getBar();

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width or no bar child, FrameLayout measures normally.
        if (bar == null || widthSpecMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //measure getBar() to get the width and height
        if (usesNativeRotation()) {
            // Specs are swapped because the bar's unrotated width becomes the wrapper's height.
            bar.measure(heightMeasureSpec, widthMeasureSpec);
            heightSpecSize = bar.getMeasuredHeight();
            widthSpecSize = bar.getMeasuredWidth();
        } else {
            bar.measure(widthMeasureSpec, heightMeasureSpec);
            heightSpecSize = bar.getMeasuredWidth();
            widthSpecSize = bar.getMeasuredHeight();
        }

        // Names are crossed: widthSpecSize holds the bar's length and is resolved against the
        // height spec; heightSpecSize holds its thickness and becomes the measured width.
        widthSpecSize = ViewCompat.resolveSizeAndState(widthSpecSize, heightMeasureSpec, 0);
        heightSpecSize = ViewCompat.resolveSizeAndState(heightSpecSize, widthMeasureSpec, 0);

        //call setMeasuredDimension to store these values
        setMeasuredDimension(heightSpecSize, widthSpecSize);
    }

    /**
     * to rotate and translate the internal VerticalSeekBar correctly
     */
    final void layoutBar(int w, int h) {
        VerticalSeekBar bar = getBar();
        if (bar != null) {
            ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();

            int rotationAngle = bar.mRotationAngle;
            float rotation = 0.0f;
            float translationX = 0.0f;
            float translationY = 0.0f;

            int paddingH = bar.getPaddingTop() + bar.getPaddingBottom();
            // The thumb offset is doubled to get the full thumb size, so the bar needs at least
            // the vertical padding plus the thumb across.
            int thumbSize = bar.getThumbOffset() * 2;
            int paddingW = paddingH + thumbSize;

            // Before rotation, the bar's width is its length, so it takes the wrapper's height.
            layoutParams.width = h;
            layoutParams.height = LayoutParams.WRAP_CONTENT;

            bar.setLayoutParams(layoutParams);

            int angle = 0;
            switch (rotationAngle) {
                case VerticalSeekBar.ANGLE_90:
                    angle = 90;
                    break;
                case VerticalSeekBar.ANGLE_270:
                    angle = -90;
                    break;
            }

            rotation = angle;
            // Rotation is about the view centre, so a bar of width h moves left by (h - w)/2: w 40
            // and h 200 give -80.
            translationX = -(h - w) * 0.5f;
            int maxW = Math.max(w, paddingW);
            // Moves the bar down so its centre sits at mid-height, taking its thickness as max(w,
            // paddingW); the shift is never negative. h 200, w 40 and paddingW 30 give 80.
            translationY = Math.max(0.0f, (h - maxW) * 0.5f);

            //just do it with ViewCompat
            ViewCompat.setRotation(bar, rotation);
            ViewCompat.setTranslationX(bar, translationX);
            ViewCompat.setTranslationY(bar, translationY);
        }
    }

    /**
     * @return true if using rotation is supported, false if not.
     */
    private boolean usesNativeRotation() {
        VerticalSeekBar bar = getBar();
        // Without a bar child, the canvas-rotation path is assumed.
        return bar != null && bar.usesNativeRotation();
    }

    private VerticalSeekBar getBar() {
        VerticalSeekBar bar = null;

        // Only the first child counts as the bar; any other children are handled by FrameLayout
        // alone.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child instanceof VerticalSeekBar) {
            bar = (VerticalSeekBar) child;
        }

        return bar;
    }

}
