package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.NGSVGImageView;

/**
 * ImageView with an 1:1 aspect ratio by default, for a different aspect ratio you can use the "ratio" attribute or
 * the method setRatio().
 * for example ratio=0.5 gives you a width/height = 2/1
 * Set either ratio or heightRatio, not both.
 */
public class SquareImageView extends NGSVGImageView {

    /**
     * Height is width times ratio. The default of 1 gives a square. ratio is checked first, so
     * heightRatio only takes effect once ratio is set to 0.
     */
    private float ratio = 1;
    private float heightRatio = 0;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                UiKitResources.Styleable.SquareImageView, defStyleAttr, -1);
        ratio = a.getFloat(UiKitResources.Styleable.SquareImageView_ratio, ratio);
        heightRatio = a.getFloat(UiKitResources.Styleable.SquareImageView_heightRatio, heightRatio);
        a.recycle();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When both ratios are non-zero, ratio wins and heightRatio is ignored.
        if (ratio != 0) {
            // height follows the width
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The width comes from the spec, not the measured width. For example, width 300 with
            // ratio 0.5 gives height 150. The cast truncates, so 301 × 0.5 gives 150.
            setMeasuredDimension(width, (int) (width * ratio));
        } else if (heightRatio != 0) {
            // width follows the measured height
            setMeasuredDimension((int) (getMeasuredHeight() * heightRatio), getMeasuredHeight());
        }
    }
}
