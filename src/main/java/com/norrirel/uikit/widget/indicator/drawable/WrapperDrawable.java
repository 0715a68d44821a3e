/*
 * Drawable that forwards drawing, intrinsic size, opacity, filtering, dither, colour filter, alpha
 * and padding to a wrapped drawable. With no wrapped drawable it draws nothing, reports -1 for
 * both intrinsic sizes, a transparent format and no padding. Bounds are not forwarded, so its own
 * bounds and the wrapped drawable's are set separately.
 */
package com.norrirel.uikit.widget.indicator.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WrapperDrawable extends Drawable {
    /**
     * Package visible so that subclasses such as NumberDrawable read it directly.
     */
    Drawable wrapped;
    private boolean mutated;

    public WrapperDrawable(Drawable d) {
        wrapped = d;
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (wrapped != null) {
            wrapped.setFilterBitmap(filter);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (wrapped != null) {
            wrapped.setDither(dither);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (wrapped != null) {
            wrapped.setColorFilter(cf);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public Drawable mutate() {
        // The flag makes the wrapped drawable mutate only once, and only when the base class
        // returns this instance.
        if (wrapped != null && !mutated && super.mutate() == this) {
            wrapped.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped != null && wrapped.getPadding(padding);
    }
}
