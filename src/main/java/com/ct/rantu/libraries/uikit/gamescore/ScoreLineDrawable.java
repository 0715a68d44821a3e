/*
 * Paints the score line: a yellow polyline through one dot per score, value text above and labels
 * below each dot, and an optional oval ring. X coordinates come from a 750-unit-wide design grid
 * scaled by mScaleX from the bounds, and each dot's y is its bar height plus half the intrinsic
 * height. GameScoreLineView and its listeners write the package-private arrays, alpha, radius and
 * ring, then call invalidateSelf.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import cn.elravo.svg.SVGHelper;

/**
 * 评分线
 */
public final class ScoreLineDrawable extends Drawable {

    private Paint linePaint;
    private Path linePath;
    private Paint dotPaint;
    TextPaint topTextPaint;
    TextPaint bottomTextPaint;

    /**
     * default value of coordinate x of 5 dots.
     */
    float defaultXPositions[];

    private int textTopMargin;
    private int textBottomMargin;

    //绘制点的坐标x
    float xPositions[];
    //绘制点的坐标y
    float barHeights[];

    String bottomTexts[];
    String topTexts[];

    /**
     * The current dot radius in design units, shrunk by DotPositionListener; baseRadius is the
     * full size and also the base of the ring scale.
     */
    float dotRadius;
    float baseRadius = 12.0f;

    /**
     * The bounds width divided by the 750-unit design width, set in onBoundsChange.
     */
    float mScaleX = 1.0f;
    private float mScaleY = 1.0f;

    //上下绘制点的偏移量
    PointF dotOffsets[];

    // Bounds of the ring oval.
    private RectF ringRect;

    // Center of circle.
    private PointF ringCenter;

    // X coordinate scale of circle, base on 12px.
    private float ringScaleX;

    // Y coordinate scale of circle, base on 12px.
    private float ringScaleY;


    // Foreground Alpha
    int alpha = 255;

    // Half of the screen density.
    private float density = 1.0f;

    /**
     * Design size: width drives mScaleX, and height gives the intrinsic height while scaleHeight
     * is 0.
     */
    private int width = 750;
    private int height = 24;

    private int scaleWidth = 0;
    /**
     * Set by GameScoreLineView.setScores to the requested view height; when it is non-zero it
     * replaces the design height as the intrinsic height.
     */
    int scaleHeight = 0;

    public ScoreLineDrawable() {
        super();
        density = SVGHelper.getDensity() / 2f;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(255, 212, 0));
        linePaint.setStrokeWidth(2);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.rgb(255, 212, 0));

        topTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        topTextPaint.setTextAlign(Paint.Align.CENTER);

        bottomTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);

        linePath = new Path();
        defaultXPositions = new float[]{72f, 223.5f, 375f, 526.5f, 678f};
        xPositions = new float[]{72f, 223.5f, 375f, 526.5f, 678f};
        dotRadius = baseRadius;
        ringScaleX = baseRadius;
        ringScaleY = baseRadius;

        dotOffsets = new PointF[xPositions.length];
        for (int i = 0; i < xPositions.length; ++i) {
            dotOffsets[i] = new PointF(0, 0);
        }
        ringRect = new RectF();
        ringCenter = new PointF();
        topTextPaint.setColor(Color.WHITE);
        bottomTextPaint.setColor(Color.WHITE);
    }

    public void setTextMargin(int topMargin, int bottomMargin) {
        textTopMargin = topMargin;
        textBottomMargin = bottomMargin;

        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // rewind clears the path but keeps its storage, since the path is rebuilt on every frame.
        linePath.rewind();

        // Alpha is applied by recoloring each paint on every draw, since setAlpha does nothing.
        linePaint.setColor(Color.argb(alpha, 247, 215, 0));

        int topTextColor = topTextPaint.getColor();
        topTextPaint.setColor(Color.argb(alpha, Color.red(topTextColor), Color.green(topTextColor), Color.blue(topTextColor)));
        int bottomTextColor = bottomTextPaint.getColor();
        bottomTextPaint.setColor(Color.argb(alpha, Color.red(bottomTextColor), Color.green(bottomTextColor), Color.blue(bottomTextColor)));

        // The stroke scales with the width: bounds 1500 px wide give mScaleX 2 and a 4 px line.
        linePaint.setStrokeWidth(2 * mScaleX);

        // The midline that bars are offset from; negative bar heights draw above it.
        float initialY = getIntrinsicHeight() / 2;
        // Without bars, the dots sit on the midline at a fixed scaled radius of 12, dotRadius is
        // ignored, and no text is drawn.
        if (barHeights == null || barHeights.length <= 0) {
            linePath.moveTo(72 * mScaleX, initialY);

            int count = Math.min(xPositions.length, dotOffsets.length);
            for (int i = 0; i < count; ++i) {
                if (i > 0) {
                    linePath.lineTo(xPositions[i] * mScaleX, initialY);
                }

                canvas.drawCircle(xPositions[i] * mScaleX + dotOffsets[i].x, dotOffsets[i].y + initialY, 12 * mScaleX, dotPaint);
            }

        } else {
            linePath.moveTo(72 * mScaleX, barHeights[0] + initialY);

            // The loop stops at the shortest array, so mismatched lengths drop trailing dots
            // instead of indexing out of range.
            int count = Math.min(bottomTexts.length, topTexts.length);
            count = Math.min(count, xPositions.length);
            count = Math.min(count, barHeights.length);
            count = Math.min(count, dotOffsets.length);

            for (int i = 0; i < count; ++i) {
                if (i > 0) {
                    linePath.lineTo(xPositions[i] * mScaleX, barHeights[i] + initialY);
                }
                canvas.drawCircle(xPositions[i] * mScaleX + dotOffsets[i].x,
                        barHeights[i] + initialY + dotOffsets[i].y,
                        dotRadius * mScaleX, dotPaint);
                // Value text sits 12 px plus the top margin above the bar's y; labels sit 12 px
                // plus the bottom margin below it.
                canvas.drawText(topTexts[i], xPositions[i] * mScaleX, barHeights[i] + initialY - 12 - textTopMargin, topTextPaint);
                canvas.drawText(bottomTexts[i], xPositions[i] * mScaleX, barHeights[i] + initialY + 12 + textBottomMargin, bottomTextPaint);
            }
        }
        // A ring rectangle whose left and top are still zero counts as not set, so the oval is
        // skipped until updateRing places it.
        if (ringRect.left != 0 && ringRect.top != 0) {
            canvas.drawOval(ringRect, dotPaint);
        }
        // The path is drawn after the dots and the ring, so the line stays on top.
        canvas.drawPath(linePath, linePaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        //nothing to do
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: bounds 375 px wide give mScaleX 0.5.
        mScaleX = getBounds().width() * 1.0f / width;
        mScaleY = getBounds().height() * 1.0f / height;
    }

    @Override
    public int getIntrinsicWidth() {
        return scaleWidth == 0 ? toPx(width) : scaleWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return scaleHeight == 0 ? toPx(height) : scaleHeight;
    }

    private int toPx(float dp) {
        // Rounds half up for non-negative input: 24 units at density 1.5 give (int) 36.5, which is
        // 36 px.
        return (int) (density * dp + 0.5f);
    }


    /**
     * Places the oval around (x, y) with a half-width of baseRadius times scaleX times density and
     * a half-height built the same way from scaleY; e.g. scale 1 at density 1.5 gives an 18 px
     * half-width, and scale 0 collapses the oval to a point.
     */
    public void updateRing(float x, float y, float scaleX, float scaleY) {
        ringScaleX = baseRadius * scaleX;
        ringScaleY = baseRadius * scaleY;
        ringRect.set(x - ringScaleX * density,
                y - ringScaleY * density,
                x + ringScaleX * density,
                y + ringScaleY * density);
    }
}
