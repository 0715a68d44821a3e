/*
 * Draws a loading indicator of four dots that circle the view's centre, each smaller and fainter
 * than the one before. Visibility changes and window attach and detach start and stop it:
 * startAnimation runs an optional 200 ms fade-in, and its end listener calls startRotation, which
 * resets the angles and starts four endless 1500 ms rotators played together. The listener classes
 * write alpha and angle0 to angle3 and invalidate, and onDraw reads those fields. Radii and the
 * pivot come from onSizeChanged, so they stay zero until the first layout.
 */
package com.ct.rantu.business.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;

import java.util.ArrayList;
import java.util.List;

public class PartialLoadingView extends View {

    private int viewSize;
    private Paint paint;
    private ValueAnimator alphaAnimator;
    private AnimatorSet rotationAnimator;
    private float radius0;
    private float radius1;
    private float radius2;
    private float radius3;
    /**
     * Package-visible so AlphaUpdateListener can write it; onDraw multiplies each ring's base
     * opacity by it.
     */
    float alpha = 1.0f;
    /**
     * Rotation in degrees for each ring, written by RotationUpdateListener and set back to 0 by
     * resetState.
     */
    float angle0;
    float angle1;
    float angle2;
    float angle3;

    /**
     * When false, startAnimation skips the fade and goes straight to rotation. The first
     * PartialLoadingView styleable attribute, when set, overrides it.
     */
    private boolean fadeEnabled = true;

    public PartialLoadingView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public PartialLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public PartialLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PartialLoadingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle, defStyleRes);
    }

    /**
     * fadeEnabled is set before init, so init uses it as the fallback when no attribute supplies a
     * value.
     */
    public PartialLoadingView(Context context, boolean fadeEnabled) {
        super(context);
        this.fadeEnabled = fadeEnabled;
        init(null, 0, 0);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PartialLoadingView, defStyle, defStyleRes);
        if (a != null) {
            // The current fadeEnabled is the default, so an absent attribute keeps the
            // constructor's choice.
            fadeEnabled = a.getBoolean(0, fadeEnabled);
            a.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getResources().getColor(R.color.load_more_loading_color));
        // The rotation set has to exist before the fade can end, because startRotation uses
        // rotationAnimator without a null check.
        createAnimators();
        // The fade runs from 0 to 1 over 200 ms, and AnimationEndListener chains it into rotation.
        alphaAnimator = ValueAnimator.ofFloat(0, 1.0f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.addListener(new AnimationEndListener(this));
    }

    private void createAnimators() {
        ValueAnimator animator;
        List<Animator> animators = new ArrayList<>();
        final int ringCount = 4;
        // Each ring gets its own 0 to 360 animator. RotationUpdateListener uses the ring index to
        // map the shared fraction onto a delayed angle, so rings 1 to 3 trail ring 0.
        for (int i = 0; i < ringCount; i++) {
            animator = ValueAnimator.ofFloat(0f, 360.0f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new RotationUpdateListener(this, i));
            animators.add(animator);
        }
        rotationAnimator = new AnimatorSet();
        rotationAnimator.addListener(new RotationRepeatListener(this));
        rotationAnimator.playTogether(animators);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewSize = w;
        final float maxSize = ViewUtils.dpToPxFloat(getContext(), 30);
        // The factor is 1 at a 30 dp width and grows by half the relative excess. At 45 dp it is
        // (45 - 30) / 30 * 0.5 + 1 = 1.25, so radius0 becomes 6 * 1.25 = 7.5 px. Below 30 dp it
        // shrinks the same way.
        final float scaleFactor = (viewSize - maxSize) / maxSize * 0.5f + 1.0f;
        radius0 = 6.0f * scaleFactor;
        radius1 = 4.5f * scaleFactor;
        radius2 = 3.5f * scaleFactor;
        radius3 = 2.5f * scaleFactor;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Showing the view starts the indicator, and any other visibility stops it and resets the
        // rings.
        if (visibility == VISIBLE)
            startAnimation();
        else
            stopAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching stopped the animators, so reattaching restarts them only when the view is
        // visible and nothing is already running.
        if (!isAnimating() && getVisibility() == View.VISIBLE)
            startAnimation();
    }

    /**
     * Full opacity and all angles at 0, followed by a redraw, so a stopped or restarting indicator
     * shows every dot at the top.
     */
    private void resetState() {
        alpha = 1.0f;
        angle0 = 0;
        angle1 = 0;
        angle2 = 0;
        angle3 = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base opacities 255, 204, 153 and 102 are scaled by the fade. At alpha 0.5, ring 0 is
        // drawn at (int) 127.5 = 127.
        drawRing(canvas, angle0, radius0, (int) (255 * alpha));
        drawRing(canvas, angle1, radius1, (int) (204 * alpha));
        drawRing(canvas, angle2, radius2, (int) (153 * alpha));
        drawRing(canvas, angle3, radius3, (int) (102 * alpha));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller of the two spec sizes, raises it to at least 30 dp and makes the view
        // square. Spec modes are ignored, so a size of 0 becomes 30 dp.
        int minWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (minWidth < ViewUtils.dpToPxFloat(getContext(), 30)) {
            minWidth = (int) ViewUtils.dpToPxFloat(getContext(), 30);
        }
        setMeasuredDimension(minWidth, minWidth);
    }

    private void drawRing(Canvas canvas, float angle, float radius, int alpha) {
        canvas.save();
        // Each ring is rotated about the view centre, and integer division puts that pivot on a
        // whole pixel.
        canvas.rotate(angle, viewSize / 2, viewSize / 2);
        paint.setAlpha(alpha);
        // Every dot is centred radius0 below the top edge, so all four travel on the same circle
        // of radius viewSize / 2 - radius0 and differ only in size, opacity and angle.
        canvas.drawCircle(viewSize / 2, radius0, radius, paint);
        canvas.restore();
    }


    private void startAnimation() {
        // The guard keeps a running fade or rotation from being restarted.
        if (!isAnimating()) {
            if (fadeEnabled)
                alphaAnimator.start();
            else
                startRotation();
        }
    }

    /**
     * The null checks let this run before the animators exist. The fade is cancelled first: its
     * cancel ends it, and AnimationEndListener then starts the rotation, which is cancelled next.
     */
    private void stopAnimation() {
        if (alphaAnimator != null)
            alphaAnimator.cancel();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            resetState();
        }
    }

    /**
     * Tolerates null like stopAnimation, so it can be asked before init has built the animators.
     */
    private boolean isAnimating() {
        return (alphaAnimator != null && alphaAnimator.isRunning())
                || (rotationAnimator != null && rotationAnimator.isRunning());
    }

    /**
     * Called by AnimationEndListener, including after a cancelled fade. The running check keeps a
     * second call from restarting the set, and resetState puts every ring at angle 0 and full
     * alpha before the start.
     */
    final void startRotation() {
        if (!rotationAnimator.isRunning()) {
            resetState();
            rotationAnimator.start();
        }
    }
}
