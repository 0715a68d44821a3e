package com.norrirel.uikit.widget.imagezoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alralix.export.NGImageView;
import com.norrirel.uikit.widget.imagezoom.easing.CubicEasing;
import com.norrirel.uikit.widget.imagezoom.easing.Easing;

/**
 * An image view that shows its drawable through two matrices: the base one fits the drawable into
 * the view (see {@link DisplayType}), the user one holds the zoom and pan on top of it. Scale 1 is
 * the fitted size; zooming runs from {@link #getMinScale()} to {@link #getMaxScale()}, and a zoomed
 * image is kept against the view's edges.
 */
public abstract class ImageViewTouchBase extends NGImageView {

    public enum DisplayType {
        /** the drawable at its own size */
        NONE,
        /** scaled to fit the view, up or down */
        FIT_TO_SCREEN,
        /** scaled down to fit when it is bigger than the view */
        FIT_IF_BIGGER
    }

    public interface OnDrawableScrollListener {
        void onDrawableScroll(float left, float top, float right, float bottom);
    }

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    /** Where the drawable shows now, in view coordinates. */
    protected final RectF drawableRect = new RectF();

    /** At scale 1 a vertical drag moves the image (to swipe it away) instead of doing nothing. */
    protected boolean swipeEnabled;

    /** Set once the user has zoomed or panned. */
    protected boolean userChanged;

    protected OnDrawableScrollListener drawableScrollListener;

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private float maxScale = 3f;
    private final Easing easing = new CubicEasing();
    private ValueAnimator animator;

    public ImageViewTouchBase(Context context) {
        super(context);
        init();
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        resetDisplay();
    }

    public void setOnDrawableScrollListener(OnDrawableScrollListener listener) {
        drawableScrollListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetDisplay();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetDisplay();
    }

    /** Fits a new drawable (or the same one in a new size) and drops the user's zoom. */
    private void resetDisplay() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float fit = Math.min(viewWidth / width, viewHeight / height);
        float scale = displayType == DisplayType.FIT_TO_SCREEN ? fit
                : displayType == DisplayType.FIT_IF_BIGGER ? Math.min(1f, fit) : 1f;
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
        suppMatrix.reset();
        onDrawableChanged(drawable, baseMatrix, viewWidth, viewHeight);
        applyMatrix();
    }

    protected void onDrawableChanged(Drawable drawable, Matrix resetMatrix, float viewWidth, float viewHeight) {
        // Lets a small image still be zoomed in to at least three times the view.
        float fitted = Math.max(drawable.getIntrinsicWidth() * getValue(resetMatrix, Matrix.MSCALE_X) / viewWidth,
                drawable.getIntrinsicHeight() * getValue(resetMatrix, Matrix.MSCALE_Y) / viewHeight);
        maxScale = Math.max(3f, 3f / fitted);
    }

    private float getValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        return getValue(suppMatrix, Matrix.MSCALE_X);
    }

    public float getMinScale() {
        return 1f;
    }

    public float getMaxScale() {
        return maxScale;
    }

    private void applyMatrix() {
        Matrix matrix = getImageViewMatrix();
        setImageMatrix(matrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawableRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(drawableRect);
        }
    }

    /** Moves the image so it covers the view where it can and is centred where it is smaller. */
    private void keepInView() {
        applyMatrix();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        if (drawableRect.width() <= viewWidth) {
            dx = (viewWidth - drawableRect.width()) / 2f - drawableRect.left;
        } else if (drawableRect.left > 0) {
            dx = -drawableRect.left;
        } else if (drawableRect.right < viewWidth) {
            dx = viewWidth - drawableRect.right;
        }
        if (drawableRect.height() <= viewHeight) {
            dy = (viewHeight - drawableRect.height()) / 2f - drawableRect.top;
        } else if (drawableRect.top > 0) {
            dy = -drawableRect.top;
        } else if (drawableRect.bottom < viewHeight) {
            dy = viewHeight - drawableRect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    public void zoomTo(float scale) {
        zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms to scale around the point (x, y) of the view. */
    public void zoomToPoint(float scale, float x, float y) {
        float change = scale / getScale();
        suppMatrix.postScale(change, change, x, y);
        onImageScaleChanged(change);
        keepInView();
    }

    public void zoomToAnimated(final float scale, final float x, final float y, float durationMs) {
        final float start = getScale();
        startAnimation(durationMs, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                zoomToPoint((float) easing.easeOut(t, start, scale - start, 1), x, y);
                if (t >= 1f) {
                    onZoomAnimationCompleted(getScale());
                }
            }
        });
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        if (getScale() > 1f) {
            keepInView();
        } else {
            applyMatrix();
        }
        if (drawableScrollListener != null) {
            drawableScrollListener.onDrawableScroll(drawableRect.left, drawableRect.top, drawableRect.right, drawableRect.bottom);
        }
    }

    public void panByAnimated(final float dx, final float dy) {
        final float[] done = new float[2];
        startAnimation(300, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                float x = (float) easing.easeOut(t, 0, dx, 1);
                float y = (float) easing.easeOut(t, 0, dy, 1);
                panBy(x - done[0], y - done[1]);
                done[0] = x;
                done[1] = y;
            }
        });
    }

    /** Puts an image at scale 1 (or less) back where it fits; a zoomed one back against the edges. */
    public void restorePosition() {
        if (getScale() <= 1f) {
            suppMatrix.reset();
            applyMatrix();
        } else {
            keepInView();
        }
    }

    private void startAnimation(float durationMs, ValueAnimator.AnimatorUpdateListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration((long) durationMs);
        animator.addUpdateListener(listener);
        animator.start();
    }

    /** A release at scale 1; true when the subclass handled it. */
    protected boolean handleUpAtDefaultScale() {
        return false;
    }

    protected void onImageScaleChanged(float changeFactor) {
    }

    protected void onZoomAnimationCompleted(float scale) {
    }
}
