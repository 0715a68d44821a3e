/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.animated.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.facebook.common.references.CloseableReference;

/** Shows an animated image; this stand-in draws its first frame, scaled to the bounds. */
public final class AnimatedDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private CloseableReference<Bitmap> frame;

    public AnimatedDrawable(AnimatedImageResult result) {
        this.frame = result.getPreviewBitmap();
    }

    /** A new reference to the frame shown now, which the caller closes. */
    public synchronized CloseableReference<Bitmap> getPreviewBitmap() {
        return CloseableReference.cloneOrNull(frame);
    }

    /** Lets go of the frames this drawable holds; it draws nothing after. */
    public synchronized void dropCaches() {
        CloseableReference.closeSafely(frame);
        frame = null;
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        if (CloseableReference.isValid(frame)) {
            canvas.drawBitmap(frame.get(), null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
