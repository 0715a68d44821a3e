/*
 * Draws a loading spinner of four dots with shrinking radius and alpha, all rotating about the
 * view's centre. Four infinite one-second animators, played together in rotateAnimator, each get a
 * LoadingArcListener with their index, and a 200 ms fadeAnimator gets value and end listeners.
 * setVisibility starts the fade when the view turns visible, and cancels both animations when it
 * turns invisible or gone. Detaching cancels the rotation and resets the angles; attaching while
 * visible and not rotating starts the fade again. onMeasure keeps the view square, so the width
 * alone defines the centre.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.libraries.crash.ActionRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频加载进度view
 */
public final class VideoLoadingView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * The width from onSizeChanged; onMeasure makes width and height equal, so it serves both.
     */
    private int viewSize;

    /**
     * Rotation in degrees for each dot; resetAngles sets them back to 0.
     */
    float angle1;
    float angle2;
    float angle3;
    float angle4;

    /**
     * Dot radii in px from dp; radius1 is also the distance of every dot's centre from the top
     * edge.
     */
    private int radius1;
    private int radius2;
    private int radius3;
    private int radius4;

    /**
     * Scales each dot's base alpha when drawing; resetAngles sets it back to 1.
     */
    float alphaFactor = 1.0f;

    AnimatorSet rotateAnimator;
    private ValueAnimator fadeAnimator;

    /**
     * 未在转动时，复位角度并开始转动
     */
    void startRotateAnimation() {
        // The check keeps a running spin from being reset partway through.
        if (!rotateAnimator.isRunning()) {
            resetAngles();
            rotateAnimator.start();
        }
    }

    public VideoLoadingView(final Context context) {
        super(context);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFF9F4C);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xFFFFFF00);
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Sizes 3, 2.25, 1.75 and 1.25 dp, largest first, matching the falling alphas in onDraw.
        radius1 = CommonUtils.dp2px(context, 3f);
        radius2 = CommonUtils.dp2px(context, 2.25f);
        radius3 = CommonUtils.dp2px(context, 1.75f);
        radius4 = CommonUtils.dp2px(context, 1.25f);

        createRotateAnimator();
        createFadeAnimator();
    }

    private void createFadeAnimator() {
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeAnimator.setDuration(200);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new LoadingValueListener(this));
        fadeAnimator.addListener(new LoadingEndListener(this));
    }

    private void createRotateAnimator() {
        final int NUM = 4;
        List<Animator> animation1 = new ArrayList<>();
        for (int i = 0; i < NUM; i++) {
            // Each animator runs 0 to 360 in 1000 ms and repeats without end; its listener gets
            // index i to tell which dot it drives.
            ValueAnimator a = ValueAnimator.ofFloat(0f, 360.0f);
            a.setDuration(1000);
            a.setRepeatCount(ValueAnimator.INFINITE);
            a.addUpdateListener(new LoadingArcListener(this, i));
            animation1.add(a);
        }

        rotateAnimator = new AnimatorSet();
        rotateAnimator.addListener(new LoadingRepeatListener(this));
        rotateAnimator.playTogether(animation1);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is kept, since the view is measured square.
        viewSize = w;
    }

    @Override
    public final void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            // The fade starts only when the view changes from not visible to visible and is not
            // already fading.
            if (getVisibility() != VISIBLE) {
                if (!fadeAnimator.isRunning()) {
                    ActionRecorder.getInstance().record("AnLoadingAlphaStart");
                    fadeAnimator.start();
                }
            }
        } else if (visibility == INVISIBLE || visibility == GONE) {
            // Hiding cancels the rotation and resets the angles and alpha, so the next start
            // begins from 0.
            if (null != rotateAnimator) {
                ActionRecorder.getInstance().record("AnLoadingCancel");
                rotateAnimator.cancel();
                resetAngles();
            }

            if (null != fadeAnimator) {
                ActionRecorder.getInstance().record("AnLoadingAlphaCancel");
                fadeAnimator.cancel();
            }

        }
        // Called after the animators are handled, so getVisibility above still returns the old
        // value.
        super.setVisibility(visibility);
    }

    @Override
    protected final void onDetachedFromWindow() {
        if (null != rotateAnimator) {
            ActionRecorder.getInstance().record("AnLoadingCancel");
            rotateAnimator.cancel();
            resetAngles();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 可见但未在转动时，重新开始淡入
        if (null != rotateAnimator
                && !rotateAnimator.isRunning()
                && getVisibility() == VISIBLE) {
            ActionRecorder.getInstance().record("AnLoadingAlphaStart");
            fadeAnimator.start();
        }
    }

    final void resetAngles() {
        angle1 = 0f;
        angle2 = 0f;
        angle3 = 0f;
        angle4 = 0f;
        alphaFactor = 1.0f;
        invalidate();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        // Base alphas are 255, 204, 153 and 102; an alphaFactor of 0.5 gives 127, 102, 76 and 51.
        drawArc(canvas, angle1, radius1, (int) (255 * alphaFactor));
        drawArc(canvas, angle2, radius2, (int) (204 * alphaFactor));
        drawArc(canvas, angle3, radius3, (int) (153 * alphaFactor));
        drawArc(canvas, angle4, radius4, (int) (102 * alphaFactor));
    }

    private void drawArc(Canvas canvas, float angle, float radius, int alpha) {
        canvas.save();
        // Turns the canvas about the centre and draws the dot at the top middle, radius1 px down;
        // for viewSize 40 the pivot is (20,20) and the dot is at (20, radius1).
        canvas.rotate(angle, viewSize / 2, viewSize / 2);
        fillPaint.setAlpha(alpha);
        canvas.drawCircle(viewSize / 2, radius1, radius, fillPaint);
        canvas.restore();
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 保持宽高一致
        final int size = Math
                .min(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension((int) (size), (int) (size));
    }
}
