/*
 * Paints one solid color over its bounds, moved inward by four inset fields, and reports a fixed
 * intrinsic width and height that DividerItemDecoration reads as gap size and stroke thickness.
 */
package com.norrirel.uikit.widget.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * 为<code>DividerItemDecoration</code>提供纯色分割线。
 * <p/>
 * 只支持固定颜色，忽略透明度和颜色过滤。
 */
public final class SolidColorDrawable extends Drawable {

    private int insetLeft;
    private int insetRight;
    private int insetTop;
    private int insetBottom;

    private int width = -1;
    private int height = -1;

    /**
     * Only the color is set, so the paint keeps Paint's default fill style.
     */
    private Paint paint;

    /**
     * 设置颜色、宽度、高度。
     * <p/>
     * 单位像素
     *
     * @param color      固定颜色
     * @param width      宽
     * @param height     高
     */
    private SolidColorDrawable(int color, int width, int height) {
        paint = new Paint();
        paint.setColor(color);
        this.width = width;
        this.height = height;
    }

    /** 宽和高相同的纯色分割线。 */
    public SolidColorDrawable(int color, int size) {
        this(color, size, size);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        // Each side is moved inward by its inset, so positive insets give a strip smaller than the
        // assigned bounds.
        canvas.drawRect(bounds.left + insetLeft,
                bounds.top + insetTop,
                bounds.right - insetRight,
                bounds.bottom - insetBottom,
                paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Ignored
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Ignored
    }

    @Override
    public int getOpacity() {
        // No opacity is assumed.
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    /**
     * Both sizes come from the constructor; DividerItemDecoration uses height for horizontal
     * strokes and top gaps, and width for vertical strokes and left gaps.
     */
    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }
}
