/*
 * Text view that shows a percentage with two decimals and animates changes to it. setProgress
 * records a target and restarts a shared 0-to-1 animator. On each frame the update listener calls
 * updateText with the fraction. When the animator ends or is cancelled, the animator listener
 * copies the target into startProgress, so successive calls chain from the last value reached.
 */
package com.ct.rantu.business.widget.download;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;

import com.norrirel.uikit.widget.NGTextView;

import java.util.Locale;

public class ProgressTextView extends NGTextView {

    private float shownProgress;
    /**
     * Package-private so the listeners can write them; startProgress moves only at animation end,
     * on cancel or through a direct set.
     */
    float        startProgress;
    float        targetProgress;

    private ValueAnimator animator;

    public ProgressTextView(Context context) {
        super(context);
        initAnimator();
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.addUpdateListener(new ProgressTextUpdateListener(this));
        animator.addListener(new ProgressTextAnimatorListener(this));
    }

    final void updateText(float percent) {
        // Linear interpolation, e.g. start 20, target 60 and percent 0.25 give 30, shown as
        // "30.00%".
        shownProgress = startProgress + (targetProgress - startProgress) * percent;
        setText(String.format(Locale.CHINA, "%.2f%%", (float) shownProgress));
    }

    /**
     * 设置渐变进度
     *
     * @param progress 进度
     */
    public void setProgress(@FloatRange(from = 0, to = 100) float progress) {
        targetProgress = progress;
        // A smaller value is raised to startProgress, so setProgress never moves the text
        // backward; only setProgressWithoutAnim can lower it.
        if (targetProgress < startProgress) {
            targetProgress = startProgress;
        }
        // targetProgress already holds the new value here, so the cancel listener copies the new
        // target into startProgress and the restarted run shows that target from its first frame.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    public final void finishProgress() {
        // Cancelling runs the listener, which sets startProgress to the target; updateText(1) then
        // shows the target whether or not an animation was running.
        if (animator.isRunning()) {
            animator.cancel();
        }
        updateText(1);
    }

    /**
     * 直接设置进度
     *
     * @param progress 进度
     */
    public void setProgressWithoutAnim(@FloatRange(from = 0, to = 100) float progress) {
        targetProgress = progress;
        // Both ends are set equal, so later animated calls start from this value; lower values are
        // accepted here.
        startProgress = targetProgress;
        updateText(1);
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
