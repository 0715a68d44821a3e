/*
 * Draws its bounds as a rounded rectangle filled with the given paint, using one radius for both
 * corner axes; alpha and color filter changes go straight to that same paint object.
 */
package com.zendavo.aligameweex.extend.adapter.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    private RectF bounds;
    int radius;
    private Paint mPaint;

    public RoundRectDrawable(Paint paint, int radius) {
        this.mPaint = paint;
        this.radius = radius;
    }

    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // draw reads only this copy, so bounds must be set before the first draw; a float rect is
        // kept because drawRoundRect takes a RectF.
        this.bounds = new RectF(left, top, right, bottom);
    }

    public final void draw(Canvas canvas) {
        canvas.drawRoundRect(this.bounds, radius, radius, mPaint);
    }

    public final void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
