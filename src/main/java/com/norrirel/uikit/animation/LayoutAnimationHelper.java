/*
 * Moves a bitmap along a quadratic Bézier curve drawn over an IDrawOverLayout. Callers attachTo a
 * layout, pass valid AnimationParams to setParams, then call startAnimation. The helper listeners
 * share its fields: the update listener writes fraction and currentPosition and requests a redraw,
 * the draw listener reads them to paint, and the animator listener toggles animating and resets
 * state.
 */
package com.norrirel.uikit.animation;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.FloatRange;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 布局动画辅助类，负责动画的实现和动画资源的释放
 *
 */
public final class LayoutAnimationHelper {
    /**
     * Evaluates (1−t)²·start + 2t(1−t)·control + t²·end, reading control from the current params;
     * start (0,0), control (100,0), end (100,100) at t=0.5 gives (75,25).
     */
    private final class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float t, Object startValue, Object endValue) {
            Point start = (Point) startValue;
            Point end = (Point) endValue;
            float x = start.x * ((1 - t) * (1 - t))
                    + params.controlPoint.x * (2 * t * (1 - t))
                    + t * t * end.x;
            float y = start.y * ((1 - t) * (1 - t))
                    + params.controlPoint.y * (2 * t * (1 - t))
                    + t * t * end.y;
            // Coordinates are truncated toward zero to fit Point's int fields.
            return new Point((int) x, (int) y);
        }
    }

    /**
     * setParams rejects these unless start, end and control points and bitmap are non-null and
     * duration is at least 100 ms.
     */
    public static final class AnimationParams {
        public Point startPoint, endPoint, controlPoint;
        public Bitmap bitmap;
        public long duration;
        public ScaleListener scaleListener;
        public AlphaListener alphaListener;
        public Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

        public static final class Builder {
            public AnimationParams params;

            public Builder() {
                params = new AnimationParams();
            }

            public Builder setStartPoint(Point startPoint) {
                params.startPoint = startPoint;
                return this;
            }

            public Builder setEndPoint(Point endPoint) {
                params.endPoint = endPoint;
                return this;
            }

            public Builder setControlPoint(Point controlPoint) {
                params.controlPoint = controlPoint;
                return this;
            }

            public Builder setBitmap(Bitmap bitmap) {
                params.bitmap = bitmap;
                return this;
            }

            public Builder setDuration(long duration) {
                params.duration = duration;
                return this;
            }

            public Builder setInterpolator(Interpolator interpolator) {
                params.mInterpolator = interpolator;
                return this;
            }

            public Builder setAlphaListener(AlphaListener alphaListener) {
                params.alphaListener = alphaListener;
                return this;
            }
        }
    }

    public interface ScaleListener {
        float scale(@FloatRange(from = 0.0, to = 1.0) float fraction);
    }

    public interface AlphaListener {
        float alpha(@FloatRange(from = 0.0, to = 1.0) float fraction);
    }

    private ValueAnimator animator;
    IDrawOverLayout drawOverLayout;

    Matrix mMatrix = new Matrix();
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Point currentPosition;
    float fraction;

    public LayoutAnimationHelper() {
        mPaint.setAlpha(255);
    }

    /**
     * Replaces any listener the layout already had; a null layout throws here.
     */
    public final void attachTo(IDrawOverLayout drawOverLayout) {
        this.drawOverLayout = drawOverLayout;
        this.drawOverLayout.setDrawOverListener(new HelperDrawOverListener(this));
    }

    /**
     * Does nothing until setParams has built an animator, or while it is already running.
     */
    public final void startAnimation() {
        if (animator != null && !animator.isRunning()) {
            animator.setStartDelay(0);
            animator.start();
        }
    }

    /**
     * Cancelling ends through HelperAnimatorListener.onAnimationEnd, which clears animating and
     * resets the matrix.
     */
    public final void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Set only by HelperAnimatorListener; while true, setParams ignores new params.
     */
    boolean animating;
    AnimationParams params;

    public final void setParams(AnimationParams params) {
        // check params valid
        boolean valid = params.startPoint != null
                && params.endPoint != null
                && params.controlPoint != null
                && params.bitmap != null
                && params.duration >= 100;

        // Invalid params or a running animation leave the previous params and animator untouched,
        // without any error.
        if (valid && !animating) {

            stopAnimation();

            this.params = params;
            // Each accepted call builds a fresh animator with its own listeners.
            animator = ValueAnimator.ofObject(new PointEvaluator(), params.startPoint, params.endPoint);
            animator.setDuration(params.duration);
            animator.setInterpolator(params.mInterpolator);

            animator.addUpdateListener(new HelperUpdateListener(this));
            animator.addListener(new HelperAnimatorListener(this));

            animating = false;
        }
    }
}
