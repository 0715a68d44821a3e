package com.norrirel.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norrirel.uikit.UiKitResources;

/**
 * A {@link FrameLayout} that adjusts its size to maintain a specified aspect ratio.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {

    /**
     * The width ratio
     */
    private float aspectRatioWidth = 1.0f;

    /**
     * The height ratio
     */
    private float aspectRatioHeight = 1.0f;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Init the attributes
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Ratios default to 1:1, which makes the view square, when no attributes are given. The
        // single-argument constructor never reads them.
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.FixedAspectRatioFrameLayout);
            aspectRatioWidth = ta.getFloat(UiKitResources.Styleable.FixedAspectRatioFrameLayout_aspectRatioWidth, 1.0f);
            aspectRatioHeight = ta.getFloat(UiKitResources.Styleable.FixedAspectRatioFrameLayout_aspectRatioHeight, 1.0f);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only change measured dimension when at least one side is specified as 'EXACTLY'
        if (heightMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.EXACTLY) {
            // When only one side is EXACTLY, the other side is derived from it and truncated. For
            // example, width 300 at 16:9 gives height (int) 168.75 = 168. When both sides are
            // EXACTLY, neither changes and the ratio is ignored.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // if width layout is specified as MATCH or is specified with fixed dimension
            if (heightMode != MeasureSpec.EXACTLY) {
                // Calculate the ideal height
                height = (int) (width * aspectRatioHeight / aspectRatioWidth);
            } else if (widthMode != MeasureSpec.EXACTLY) {
                // if height layout is specified as MATCH or is specified with fixed dimension
                // Calculate the ideal width
                width = (int) (height * aspectRatioWidth / aspectRatioHeight);
            }
            // Both sides are passed down as EXACTLY, so children are measured against the derived
            // box.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            // With no EXACTLY side (wrap_content or unspecified), the ratio is not applied at all.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
