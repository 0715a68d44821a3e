/*
 * Shows a bitmap with rounded corners by wrapping it in a drawable that fills a rounded rectangle
 * with a bitmap shader. Each display call builds a new RoundedDrawable from the stored radius and
 * margin. In that drawable, the constructor fixes the source rectangle, onBoundsChange maps it
 * onto the bounds through the shader matrix, and draw paints with that shader.
 */
package com.alralix.export;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class UniformRoundedBitmapDisplayer implements NGBitmapDisplayer {
    protected final int cornerRadius;
    protected final int margin;

    public static final class RoundedDrawable extends Drawable implements NGBitmapChecker {
        private final Bitmap bitmap;
        protected final RectF drawRect = new RectF();
        protected final int margin;
        protected final Paint paint;
        protected final float radius;
        protected final RectF srcRect;
        protected final BitmapShader shader;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.radius = (float) cornerRadius;
            this.margin = margin;
            this.bitmap = bitmap;
            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The bitmap's size is read here, so a null bitmap fails at construction; with margin
            // 0, a 200x100 bitmap gives (0,0,200,100).
            this.srcRect = new RectF((float) margin, (float) margin, (float) (bitmap.getWidth() - margin), (float) (bitmap.getHeight() - margin));
            this.paint = new Paint();
            // Anti-aliasing smooths the curved corner edges, and filtering smooths the bitmap
            // where the shader scales it.
            this.paint.setAntiAlias(true);
            this.paint.setShader(this.shader);
            this.paint.setFilterBitmap(true);
            this.paint.setDither(true);
        }

        @Override
        public boolean isRecycledBitmap() {
            return this.bitmap != null ? this.bitmap.isRecycled() : false;
        }

        @Override
        public Bitmap getBitmap() {
            return this.bitmap;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Example: with margin 0 and 400x200 bounds, drawRect becomes (0,0,400,200) and FILL
            // scales the 200x100 source by 2 on each axis. Until bounds are first set, drawRect
            // stays empty and nothing is drawn.
            this.drawRect.set((float) this.margin, (float) this.margin, (float) (bounds.width() - this.margin), (float) (bounds.height() - this.margin));
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setRectToRect(this.srcRect, this.drawRect, Matrix.ScaleToFit.FILL);
            this.shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(this.drawRect, this.radius, this.radius, this.paint);
        }

        // PixelFormat.TRANSLUCENT
        @Override
        public int getOpacity() {
            // Translucent because the canvas below shows through around the rounded corners.
            return -3;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and color filter go onto the paint that draw uses, so they apply on the next
            // draw.
            this.paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            this.paint.setColorFilter(cf);
        }
    }

    public UniformRoundedBitmapDisplayer(int cornerRadiusPixels) {
        this(cornerRadiusPixels, (byte) 0);
    }

    // The margin is always zero; the second argument is ignored.
    private UniformRoundedBitmapDisplayer(int cornerRadiusPixels, byte unused) {
        this.cornerRadius = cornerRadiusPixels;
        this.margin = 0;
    }

    @Override
    public final void display(Bitmap bitmap, NGImageAware imageAware, LoadedFrom loadedFrom) {
        if (bitmap != null && imageAware != null) {
            // Each bitmap shown gets its own drawable, shader and paint.
            imageAware.setImageDrawable(new RoundedDrawable(bitmap, this.cornerRadius, this.margin));
        }
    }
}
