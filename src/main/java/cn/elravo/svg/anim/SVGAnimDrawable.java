/*
 * Draws an SVG's path segments into a cached bitmap, driven by a progress value from 0 to 1. A
 * one-second linear ValueAnimator feeds progress through AnimUpdateListener, which applies
 * mInterpolator, and reports its lifecycle through AnimStateListener. setProgress sets progress
 * directly. Each draw clears the bitmap, scales it by the state's scale, lets subclasses paint
 * every AnimatedPath through drawAnimPath, then stretches the bitmap over the bounds.
 */
package cn.elravo.svg.anim;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.elravo.svg.SVGDrawable;
import cn.elravo.svg.SVGLoaders;
import cn.elravo.svg.SvgBitmapState;

/**
 * 一个可以被animator属性改变的SVGDrawable
 *
 * @see Animatable
 */
public class SVGAnimDrawable extends SVGDrawable implements Animatable {

    /** 动画形状信息 */
    private AnimatedPath[] paths;
    /** 效果加持 */
    private Paint mPaint;
    /** Shape简单叠加 */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;

    private ValueAnimator animator;
    /** 进度作为缓存 */
    float progress;
    /** 动画缩放比例 */
    private float scale = 1.0f;
    /** 直接绘制 */
    private boolean directDraw = false;

    public SVGAnimDrawable(SvgBitmapState state, Interpolator interpolator) {
        super(state);
        scale = state.scale;
        // The field initializer for mInterpolator runs before this line, so the passed
        // interpolator replaces the linear default.
        mInterpolator = interpolator;

        paths = svgData.segments;

        cacheBitmap = state.getBitmap();
        // The bitmap from the state must be mutable, since Canvas(Bitmap) rejects immutable
        // bitmaps.
        cacheCanvas = new Canvas(cacheBitmap);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setColor(Color.WHITE);

        // The animator itself stays linear from 0 to 1; easing is applied later by mInterpolator
        // in AnimUpdateListener.
        animator = ValueAnimator.ofFloat(0, 1f).setDuration(1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimUpdateListener(this));
        animator.addListener(new AnimStateListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        if (svgData != null) {
            if (directDraw) {
                canvas.save();
                canvas.scale(getBounds().width() * 1f / svgData.width,
                        getBounds().height() * 1f / svgData.height);
                super.draw(canvas);
                canvas.restore();
                return;
            }

            // Segments are redrawn from scratch every frame, so leftovers from the previous
            // progress are cleared first.
            cacheBitmap.eraseColor(Color.TRANSPARENT);

            // Maps the scaled svg size onto the bounds. For example, bounds width 200, svg width
            // 100 and scale 0.5 give 200 / 50 = 4.
            final float scaledX = getBounds().width() * 1F / (svgData.width * scale);
            final float scaledY = getBounds().height() * 1F / (svgData.height * scale);

            cacheCanvas.save();
            cacheCanvas.scale(scale, scale);

            if (paths != null) {
                for (AnimatedPath path : paths) {
                    // Passes whether the animator is running so subclasses can draw a resting
                    // frame differently.
                    drawAnimPath(cacheCanvas, path, progress, animator.isRunning());
                }
            }

            cacheCanvas.restore();

            canvas.save();

            canvas.scale(scaledX, scaledY);
            // FILTER_BITMAP_FLAG on mPaint smooths the bitmap as it is stretched by scaledX and
            // scaledY.
            canvas.drawBitmap(cacheBitmap, 0, 0, mPaint);

            canvas.restore();
        }
    }

    /**
     * 绘制每一段动画路径，子类可根据progress对整个Svg做动作.
     *
     * @param canvas 缓存画布
     * @param pathAnim 当前路径
     * @param progress 动画进度
     * @param running 动画是否正在运行
     * @see AnimatedPath
     */
    protected void drawAnimPath(Canvas canvas, AnimatedPath pathAnim, float progress, boolean running) {
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // Cancelling also triggers the listener's onAnimEnd through AnimStateListener.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    public final void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public final void setOneShot(boolean isOneShot) {
        // Repeat count 0 runs once; INFINITE repeats until the listener's onRepeat returns false.
        animator.setRepeatCount(isOneShot ? 0 : ValueAnimator.INFINITE);
    }

    @Override
    public final SVGDrawable reload() {
        // Unlike the base reload, this keeps the current state and cache bitmap and swaps only the
        // svg data and its segments.
        svgData = SVGLoaders.loadCode(state.resId);
        paths = svgData.segments;
        return this;
    }

    public void setProgress(float progress) {
        // Clamps to the range 0 to 1, e.g. 1.3 becomes 1 and -0.2 becomes 0. The value skips
        // mInterpolator, and a running animator overwrites it on its next frame.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * Read by AnimStateListener. When it is null, there are no callbacks and an infinite animation
     * keeps repeating.
     */
    public SVGAnimationListener animationListener;

    protected Interpolator mInterpolator = new LinearInterpolator();

    public interface SVGAnimationListener {
        /**
         * 动画重复时的回调
         *
         * @return false 取消动画 否则继续重复
         */
        boolean onRepeat();

        void onAnimEnd();
    }
    
}
