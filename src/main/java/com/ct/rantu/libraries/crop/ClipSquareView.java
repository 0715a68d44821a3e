/*
 * Computes a crop frame whose height is its width times ratioY / ratioX, stores it in cropRect,
 * and draws it. It dims everything outside the frame and outlines the frame in white.
 * ClipSquareImageView reads getCropWidth, getCropHeight and cropRect to fit, clamp and cut its
 * image. cropRect is filled by setRatio, which uses the display size, and again by every onDraw,
 * which uses this view's own size. Until one of them runs, the rect is empty and both getters
 * return 0.
 */
package com.ct.rantu.libraries.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Crop frame view that dims everything outside a rectangle with the ratio ratioX : ratioY
 */

public class ClipSquareView extends View {

    /**
     * Both ratios default to 1, giving a square frame unless a constructor or setRatio changes
     * them.
     */
    private float ratioX = 1F;
    private float ratioY = 1F;

    /**
     * Crop frame position in view coordinates
     */
    RectF cropRect = new RectF();

    /**
     * Used both as the border's line width and as the inset of the frame from the view edge, in
     * pixels.
     */
    private final float strokeWidth = 2F;
    private final int lineColor = Color.WHITE;

    private final Paint mPaint = new Paint();

    public ClipSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipSquareView(Context context, float ratioX, float ratioY, AttributeSet attrs) {
        super(context, attrs);
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /**
     * Frame width is the short screen side minus two strokes. It is inset by one stroke on that
     * side and centred on the other. Portrait 1080x1920 at 1:1 gives width 1076, rect (2, 422,
     * 1078, 1498). Landscape 1920x1080 gives (422, 2, 1498, 1078).
     */
    public void setRatio(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;

        // Whether the device is in landscape mode
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;
        boolean landscape = width > height;
        int cropWidth, cropHeight, cropWidthFinal, cropHeightFinal, xStart, yStart;
        if (landscape) {
            // (int) binds before *, so this subtracts 2 * 2 = 4 pixels.
            cropWidth = height - (int) strokeWidth * 2;
            cropHeight = (int) ((float) cropWidth * this.ratioY / this.ratioX);
        } else {
            cropWidth = width - (int) strokeWidth * 2;
            cropHeight = (int) ((float) cropWidth * this.ratioY / this.ratioX);
        }
        if (landscape) {
            xStart = ((width - cropWidth) / 2);
        } else {
            xStart = (int) strokeWidth;
        }
        if (landscape) {
            yStart = (int) strokeWidth;
        } else {
            yStart = (height - cropHeight) / 2;
        }
        // In portrait the right edge is width plus one stroke, e.g. 1076 + 2 = 1078, so the frame
        // ends one stroke before the screen edge.
        cropWidthFinal = landscape ? xStart + cropWidth : cropWidth + (int) strokeWidth;
        cropHeightFinal = landscape ? cropHeight + (int) strokeWidth : yStart + cropHeight;

        cropRect.set(xStart, yStart, cropWidthFinal, cropHeightFinal);

    }

    /**
     * Width of the crop frame
     */
    public final float getCropWidth() {
        return cropRect.right - cropRect.left;
    }

    /**
     * Height of the crop frame
     */
    public final float getCropHeight() {
        return cropRect.bottom - cropRect.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int totalWidth = getWidth();
        int totalHeight = getHeight();

        int _xStart = 0;
        int _yStart = 0;
        int _xEnd = 0;
        int _yEnd = 0;

        // Reset on every draw because the same paint is switched to lineColor for the border
        // further down.
        mPaint.setColor(Color.parseColor("#76000000"));

        // Orientation here comes from the view's size, not the display's, and the rect set below
        // replaces whatever setRatio stored.
        boolean landscape = totalWidth > totalHeight;
        int cropWidth, cropHeight, xStart, yStart, xEnd, yEnd;
        if (landscape) {
            cropWidth = totalHeight - (int) strokeWidth * 2;
            cropHeight = (int) (cropWidth * ratioY / ratioX);
        } else {
            cropWidth = totalWidth - (int) strokeWidth * 2;
            cropHeight = (int) (cropWidth * ratioY / ratioX);
        }
        if (landscape) {
            xStart = (totalWidth - cropWidth) / 2;
        } else {
            xStart = (int) strokeWidth;
        }
        if (landscape) {
            yStart = (int) strokeWidth;
        } else {
            yStart = (totalHeight - cropHeight) / 2;
        }
        xEnd = landscape ? xStart + cropWidth : cropWidth + (int) strokeWidth;
        yEnd = landscape ? cropHeight + (int) strokeWidth : yStart + cropHeight;

        // Crop box edges (left, top, right, bottom)
        cropRect.set(xStart, yStart, xEnd, yEnd);

        // The top and bottom masks span the full width, while the left and right masks only span
        // yStart to yEnd, so no area is dimmed twice.
        _xStart = 0;
        _yStart = 0;
        _xEnd = totalWidth;
        _yEnd = yStart;

        // Top mask
        canvas.drawRect(_xStart, _yStart, _xEnd, _yEnd, mPaint);

        // Lower mask
        _xStart = 0;
        _yStart = yEnd;
        _xEnd = totalWidth;
        _yEnd = totalHeight;
        canvas.drawRect(_xStart, _yStart, _xEnd, _yEnd, mPaint);

        // Left mask
        _xStart = 0;
        _yStart = yStart;
        _xEnd = xStart;
        _yEnd = yEnd;
        canvas.drawRect(_xStart, _yStart, _xEnd, _yEnd, mPaint);

        // Right mask
        _xStart = xEnd;
        _yStart = yStart;
        _xEnd = totalWidth;
        _yEnd = yEnd;
        canvas.drawRect(_xStart, _yStart, _xEnd, _yEnd, mPaint);

        // Drawing the border (white small box)
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(strokeWidth);

        // Border lines sit exactly on the frame edges; the stroke width of 2 set above stays on
        // the paint afterwards.
        canvas.drawLine(xStart, yStart, xStart, yEnd, mPaint);
        canvas.drawLine(xEnd, yStart, xEnd, yEnd, mPaint);

        canvas.drawLine(xStart, yStart, xEnd, yStart, mPaint);
        canvas.drawLine(xStart, yEnd, xEnd, yEnd, mPaint);

    }
}
