/*
 * Horizontal bar that fills part of its width with a progress color and the rest with a background
 * color, animating between values. setProgress brings the value into 0..maxProgress and restarts a
 * linear 0-to-1 animator. The update listener interpolates shownProgress from startProgress to
 * targetProgress and invalidates the view. onDraw then splits the width by shownProgress /
 * maxProgress. On end or cancel the animator listener moves startProgress to the target, so the
 * next call continues from there.
 */
package com.ct.rantu.business.widget.download;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ProgressView extends View {

    /**
     * Package-private so the listeners in this package can write them; onDraw paints
     * shownProgress.
     */
    float shownProgress;
    float startProgress;
    float targetProgress;

    @ColorInt
    private int mBackgroundColor = Color.rgb(230, 230, 230); // Background color
    @ColorInt
    private int mProgressColor   = Color.rgb(255, 212, 0);   // Progress color

    /**
     * Denominator for the fill fraction in onDraw; setMaxProgress keeps it non-negative.
     */
    private float     maxProgress = 100;
    private Paint     paint;
    private ValueAnimator animator;

    public ProgressView(Context context) {
        super(context);
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        // Linear timing makes the bar fill at a constant speed, unlike ValueAnimator's default
        // ease-in-out.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressViewUpdateListener(this));
        animator.addListener(new ProgressViewAnimatorListener(this));
    }

    /**
     * @param mBackgroundColor 后背颜色
     */
    public void setBackgroundProgressColor(@ColorInt int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        invalidate();
    }

    /**
     * @param mProgressColor 进度条颜色
     */
    public void setProgressColor(@ColorInt int mProgressColor) {
        this.mProgressColor = mProgressColor;
        invalidate();
    }

    /**
     * 设置进度条最大值，默认为100
     */
    public void setMaxProgress(float maxProgress) {
        // Negative input is taken as its absolute value; lowering the max pulls targetProgress
        // down but neither starts an animation nor redraws.
        this.maxProgress = Math.abs(maxProgress);
        if (targetProgress > this.maxProgress) {
            targetProgress = this.maxProgress;
        }
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // The cancel runs before the new target is written, so the listener sets startProgress to
        // the previous target and the new run starts from there.
        if (animator.isRunning()) {
            animator.cancel();
        }

        // Mirrored, then capped, e.g. with max 100, -30 becomes 30 and 150 becomes 100; a lower
        // value animates the bar backward.
        progress = Math.abs(progress);
        if (progress > maxProgress) {
            targetProgress = maxProgress;
        } else {
            targetProgress = progress;
        }
        animator.start();
    }

    /**
     * 直接设置进度
     *
     * @param progress 进度
     */
    public void setProgressWithoutAnim(float progress) {
        if (animator.isRunning()) {
            animator.cancel();
        }

        // Not capped at maxProgress: with 150 of 100, rate_w exceeds the width, so only the
        // progress rectangle is drawn.
        targetProgress = Math.abs(progress);
        shownProgress = startProgress = targetProgress;
        invalidate();
    }

    public final void cancelAnimation() {
        // Cancelling triggers the listener, so the bar jumps to the target instead of stopping
        // partway.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        // E.g. width 200, max 100 and shown 25 give rate_w 50: progress color from 0 to 50,
        // background from 50 to 200.
        float rate_w = shownProgress / maxProgress * w;

        // Each check skips a zero-width rectangle at empty or full progress.
        if (rate_w > 0) {
            paint.setColor(mProgressColor);
            canvas.drawRect(0, 0, rate_w, h, paint);
        }
        if (rate_w < w) {
            paint.setColor(mBackgroundColor);
            canvas.drawRect(rate_w, 0, w, h, paint);
        }
    }

    /**
     * 设置动画时长
     *
     * @param duration 动画时长
     */
    public void setAnimDuration(long duration) {
        animator.setDuration(duration);
    }

}
