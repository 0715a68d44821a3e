/*
 * Displays a loaded bitmap through a custom drawable that positions it with its own matrix instead
 * of relying on the view's scaling. display() switches a wrapped ImageView to MATRIX scale type,
 * so the view applies its image matrix rather than fitting the drawable to its bounds, and then
 * hands the target a ScaledBitmapDrawable. Each time the drawable's bounds change, onBoundsChange
 * rebuilds the matrix according to scaleMode. draw() then paints the bitmap through that matrix.
 */
package com.ct.rantu.libraries.uikit.displayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alralix.export.LoadedFrom;
import com.alralix.export.NGBitmapDisplayer;
import com.alralix.export.NGImageAware;

/**
 * 自定义缩放裁切方式
 *
 */
public final class MatrixBitmapDisplayer implements NGBitmapDisplayer {

    /**
     * Chooses the fit in onBoundsChange: 0 and unlisted values center-crop, 1 covers the bounds
     * anchored top-left, 3 shows the right edge of wide bitmaps, and 4 shows the bottom edge of
     * tall ones.
     */
    private int scaleMode = 0;

    @Override
    public final void display(Bitmap bitmap, NGImageAware aware, LoadedFrom loadedFrom) {
        // With a null bitmap or target nothing is displayed and the target keeps its current
        // drawable.
        if (bitmap != null && aware != null) {
            if (aware.getWrappedView() instanceof ImageView) {
                ((ImageView) aware.getWrappedView()).setScaleType(ImageView.ScaleType.MATRIX);
            }
            aware.setImageDrawable(new ScaledBitmapDrawable(bitmap));
        }
    }

    /**
     * Keeps its matrix across draws; only a bounds change recomputes it, so draw() is cheap.
     */
    public final class ScaledBitmapDrawable extends Drawable {

        private final Bitmap bitmap;

        private Paint mPaint;

        private Matrix matrix;

        public ScaledBitmapDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
            mPaint = new Paint();
            matrix = new Matrix();
        }

        @Override
        public final void draw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, mPaint);
        }

        @Override
        protected final void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            matrix.isIdentity();

            // Aspect ratios compared below; for example a 200x100 bitmap gives 2.0 and 100x100
            // bounds give 1.0.
            float bitmapRatioScale = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            float drawableRatioScale = bounds.width() * 1.0f / bounds.height();

            switch (scaleMode) {
                case 0:
                    centerCrop();
                    break;
                case 1:
                    // 按宽或高缩放，不平移
                    if (drawableRatioScale > bitmapRatioScale) {
                        float scale = bounds.width() * 1.0f / bitmap.getWidth();
                        // setScale replaces the whole matrix, so no translation from an earlier
                        // bounds change survives.
                        matrix.setScale(scale, scale);
                    } else {
                        float scale = bounds.height() * 1.0f / bitmap.getHeight();
                        matrix.setScale(scale, scale);
                    }
                    break;
                case 3:
                    // Shifts left by the full overflow so the right edge lines up: 200x100 into
                    // 100x100 gives scale 1 and a shift of -100, showing the rightmost 100 pixels.
                    if (drawableRatioScale < bitmapRatioScale) {
                        float scale = bounds.height() * 1.0f / bitmap.getHeight();
                        matrix.setScale(scale, scale);
                        matrix.postTranslate(-(bitmap.getWidth() * scale - bounds.width()), 0);
                    } else {
                        centerCrop();
                    }
                    break;
                case 4:
                    // Shifts up by the full overflow so the bottom edge of a tall bitmap lines up
                    // with the bottom of the bounds.
                    if (drawableRatioScale > bitmapRatioScale) {
                        float scale = bounds.width() * 1.0f / bitmap.getWidth();
                        matrix.setScale(scale, scale);
                        matrix.postTranslate(0, -(bitmap.getHeight() * scale - bounds.height()));
                    } else {
                        centerCrop();
                    }
                    break;
                default:
                    centerCrop();
                    break;
            }
        }

        /**
         * Reads the current bounds through getBounds(), so it must run after super.onBoundsChange
         * has stored them.
         */
        private void centerCrop() {
            float bitmapRatioScale = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            float drawableRatioScale = getBounds().width() * 1.0f / getBounds().height();
            // Scales by the side that needs the larger factor so the bounds are covered, then
            // shifts by half the overflow; 200x100 into 100x100 gives scale 1 and a shift of -50,
            // showing the middle 100 pixels.
            if (drawableRatioScale > bitmapRatioScale) {
                float scale = getBounds().width() * 1.0f / bitmap.getWidth();
                matrix.setScale(scale, scale);
                matrix.postTranslate(0, -(bitmap.getHeight() * scale - getBounds().height()) / 2f);
            } else {
                float scale = getBounds().height() * 1.0f / bitmap.getHeight();
                matrix.setScale(scale, scale);
                matrix.postTranslate(-(bitmap.getWidth() * scale - getBounds().width()) / 2f, 0);
            }
        }

        @Override
        public final void setAlpha(int alpha) {
        }

        @Override
        public final void setColorFilter(ColorFilter cf) {
        }

        @Override
        public final int getOpacity() {
            return 0;
        }
    }
}
