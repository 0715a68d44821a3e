/*
 * Draws a bitmap clipped to a circle or rounded rectangle, with an optional stroked border
 * carrying an optional shadow. The seven-argument constructor sets up the circle form and its
 * paints; the other constructors chain to it and switch to the rounded-rectangle form with a
 * corner radius. onBoundsChange insets the content area by the border and shadow, derives the
 * radii or border rectangle, and maps the whole bitmap onto that area through a shader. draw()
 * then fills the shapes with that shader. Through NGBitmapChecker it also reports its bitmap and
 * whether that bitmap is recycled.
 */
package com.ct.rantu.libraries.uikit.displayer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.alralix.export.NGBitmapChecker;

/**
 * 带边框、阴影的圆形图片
 *
 */
public final class RoundedBitmapDrawable extends Drawable implements NGBitmapChecker {

    /**
     * Area the bitmap is stretched into, inset from the bounds by the border width and shadow
     * extent.
     */
    protected final RectF contentRect;

    /**
     * Circle radius measured to the middle of the border stroke.
     */
    protected float outerRadius;

    /**
     * Rounded-rectangle form only: contentRect grown by half the border width on each side.
     */
    protected final RectF borderRect;

    protected float radius;
    private final Bitmap bitmap;

    /**
     * Source rectangle covering the whole bitmap, mapped onto contentRect.
     */
    protected final RectF bitmapRect;
    private Matrix mMatrix;
    private Paint bitmapPaint;
    protected final Paint antiAliasPaint;

    protected final Paint borderPaint;

    private int borderColor;
    //边框的宽度
    private float mBorderWidth;
    /**
     * 阴影
     */
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    /**
     * 形状
     * 1:圆形; 0:圆形矩
     */
    private int shapeType;
    /**
     * 圆角
     */
    private float mCornerRadius;

    /**
     * @param bitmap       图片
     * @param borderColor  边框颜色
     * @param borderWidth  边框宽度
     * @param shadowDx     阴影偏移量x
     * @param shadowDy     阴影偏移量y
     * @param shadowRadius 阴影
     * @param shadowColor  阴影颜色
     */
    public RoundedBitmapDrawable(Bitmap bitmap, @ColorInt int borderColor, float borderWidth, float shadowDx, float shadowDy, float shadowRadius, @ColorInt int shadowColor) {
        this.contentRect = new RectF();
        this.borderRect = new RectF();
        this.mCornerRadius = 0;

        this.borderColor = Color.WHITE;
        this.shapeType = 1;

        this.bitmap = bitmap;
        this.borderColor = borderColor;
        this.mBorderWidth = borderWidth;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.shadowColor = shadowColor;
        // The bitmap must be non-null here, since its size is read immediately.
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        antiAliasPaint = new Paint();
        antiAliasPaint.setAntiAlias(true);

        borderPaint = new Paint();
        // A stroke is centered on its path, so half its width lies inside the shape and half
        // outside; onBoundsChange offsets the border geometry by half the width to match.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(this.borderColor);
        borderPaint.setStrokeWidth(this.mBorderWidth);
        borderPaint.setAntiAlias(true);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Rounded-rectangle form with no shadow; the zeros leave paddingFixer at 0 and skip
     * setShadowLayer.
     */
    public RoundedBitmapDrawable(Bitmap bitmap, @ColorInt int borderColor, float borderWidth, float radius) {
        this(bitmap, borderColor, borderWidth, 0, 0, 0, 0);
        this.mCornerRadius = radius;
        shapeType = 0;
    }

    public RoundedBitmapDrawable(Bitmap bitmap, float radius) {
        this(bitmap, Color.WHITE, 0, radius);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: border 4, shadowRadius 6, dx 0, dy 3 give padding 9. In 100x100 bounds
        // contentRect then runs from 13 to 87, so radius is 37 and outerRadius is 39.
        float paddingFixer = shadowRadius + Math.max(shadowDx, shadowDy);
        this.contentRect.set(mBorderWidth + paddingFixer, mBorderWidth + paddingFixer, bounds.width() - mBorderWidth - paddingFixer,
                bounds.height() - mBorderWidth - paddingFixer);

        if (shapeType == 1) {
            this.radius = Math.min(contentRect.width(), contentRect.height()) / 2.0F;
            this.outerRadius = radius + mBorderWidth / 2.0F;
        } else {
            this.borderRect.set(
                    contentRect.left - mBorderWidth / 2.0F,
                    contentRect.top - mBorderWidth / 2.0F,
                    contentRect.right + mBorderWidth / 2.0F,
                    contentRect.bottom + mBorderWidth / 2.0F
            );

        }

        this.mMatrix = new Matrix();
        // FILL stretches each axis independently, so a bitmap whose aspect ratio differs from
        // contentRect is distorted rather than cropped.
        this.mMatrix.setRectToRect(bitmapRect, contentRect, Matrix.ScaleToFit.FILL);

        if (shadowRadius > 0) {
            // The shadow belongs to the border paint, so it shows only when a border is drawn.
            borderPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }

        // The shader is rebuilt on every bounds change so it always uses the matrix for the
        // current content area; CLAMP repeats edge pixels outside the bitmap.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(mMatrix);
        bitmapPaint.setShader(bitmapShader);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so a recycled or missing bitmap draws nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (shapeType == 1) {
                // The border is drawn first, so the image then covers the inner half of the
                // stroke.
                if (mBorderWidth > 0) {
                    canvas.drawCircle(this.contentRect.centerX(), this.contentRect.centerY(), outerRadius, borderPaint);
                }
                canvas.drawCircle(this.contentRect.centerX(), this.contentRect.centerY(), radius, bitmapPaint);
            } else {
                if (mBorderWidth > 0) {
                    canvas.drawRoundRect(borderRect, mCornerRadius, mCornerRadius, borderPaint);
                }

                canvas.drawRoundRect(contentRect, mCornerRadius, mCornerRadius, bitmapPaint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and color filter affect only the image, not the border or its shadow.
        this.bitmapPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        this.bitmapPaint.setColorFilter(cf);
    }

    @Override
    public final boolean isRecycledBitmap() {
        // A missing bitmap is reported as recycled.
        return bitmap != null ? bitmap.isRecycled() : true;
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }
}
