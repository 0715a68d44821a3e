/*
 * Adds to NGImageView an optional solid-color rectangle painted over the whole view after the
 * image. setMaskColor picks the color and setMaskVisibility turns it on or off.
 */
package com.ct.rantu.business.homepage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import com.alralix.export.NGImageView;

public class MaskImageView extends NGImageView {

    private Paint maskPaint = new Paint();
    private RectF maskRect;
    @ColorInt
    private int maskColor;
    private boolean maskVisible;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        // -1 is passed to super as the default style attribute.
        this(context, attrs, -1);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maskPaint.setAntiAlias(true);
        maskRect = new RectF();
    }

    public void setMaskColor(@ColorInt int color) {
        // This does not invalidate. A new color appears only on the next redraw, for example after
        // setMaskVisibility.
        maskColor = color;
    }

    public void setMaskVisibility(boolean visible) {
        maskVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The mask is painted only when the view has a size, the color is not 0 (fully
        // transparent), and the visible flag is set.
        if (getWidth() > 0 && getHeight() > 0 && maskPaint != null && maskColor != 0 && maskVisible) {
            maskPaint.setColor(maskColor);
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), maskPaint);
        }
    }
}
