package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alralix.export.NGImageView;

/**
 * This kind of ImageView handles image like CENTER_CROP, but picks the displayed part by the offset given in setOffset.
 * Note that: Image will be focus on top left by default.
 */
public class AutoCropImageView extends NGImageView {

    /**
     * Fractions of the part of the image that does not fit the view: 0 shows the left/top edge and
     * 1 the right/bottom edge.
     */
    float offsetX = 0;
    float offsetY = 0;

    public AutoCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public AutoCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public AutoCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * 裁切，设定图片的切割点，默认为 (0,0)
     *
     * @param x x轴方向切割点，范围 0f~1f
     * @param y y轴方向切割点，范围 0f~1f
     */
    public void setOffset(float x, float y) {
        // The matrix is only rebuilt on a size or image change, so a new offset shows after the
        // next one.
        offsetX = x;
        offsetY = y;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateCropMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateCropMatrix();
    }

    private void updateCropMatrix() {
        Matrix matrix = getImageMatrix();
        float scale;
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = 0;
        int drawableHeight = 0;
        if (getDrawable() != null) {
            drawableWidth = getDrawable().getIntrinsicWidth();
            drawableHeight = getDrawable().getIntrinsicHeight();
        }
        // Compares the two aspect ratios by cross-multiplying. An image wider than the view fills
        // the height; otherwise it fills the width.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }
        // Example: a 200x100 image in a 100x100 view gives scale 1. The visible window is 100
        // wide, so 100 px are left over, and offsetX 0.5 gives offX 50.
        float offX = (drawableWidth - viewWidth / scale) * offsetX;
        float offY = (drawableHeight - viewHeight / scale) * offsetY;
        matrix.setRectToRect(new RectF(offX, offY, offX + viewWidth / scale, offY + viewHeight / scale),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateCropMatrix();
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
