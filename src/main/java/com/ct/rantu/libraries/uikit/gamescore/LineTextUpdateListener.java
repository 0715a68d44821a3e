/*
 * Drives the count-up stage: each frame scales every bar height and score by the animator's
 * progress, formats the values as text, and rebuilds evenly spaced dot positions in the drawable.
 * It reads scores, barHeights and the working arrays on GameScoreLineView, which setScores sizes
 * alike before starting the animator.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;
import android.graphics.PointF;

final class LineTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GameScoreLineView view;

    LineTextUpdateListener(GameScoreLineView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        float fractionHeight = (float) animation.getAnimatedValue();
        // The text finishes at 85% of progress, ahead of the bars; e.g. progress 0.5 shows 0.588
        // of each score.
        float fractionText = (fractionHeight / 0.85f);
        if (fractionText > 1) {
            fractionText = 1;
        }

        for (int i = 0; i < view.animatedBarHeights.length; ++i) {
            view.animatedBarHeights[i] = view.barHeights[i] * fractionHeight;
            float value = view.scores[i] * fractionText;
            // Values of 10 or more show as whole numbers; smaller ones are truncated, not rounded,
            // to one decimal, e.g. 7.36 becomes 73 tenths and shows as 7.3.
            if (value >= 10) {
                view.valueTexts[i] = String.valueOf((int) value);
            } else {
                view.valueTexts[i] = String.valueOf((int) (value * 10) * 1.0f / 10);
            }
        }

        // Spread the dots evenly between the first and last default x positions.
        ScoreLineDrawable drawable = view.lineDrawable;
        drawable.barHeights = view.animatedBarHeights;
        drawable.xPositions = new float[drawable.barHeights.length];
        drawable.dotOffsets = new PointF[drawable.xPositions.length];
        // The dots keep the first and last default positions and share the 606-unit span between
        // them; five dots step 151.5 and three dots step 303.
        float span = drawable.defaultXPositions[drawable.defaultXPositions.length - 1] - drawable.defaultXPositions[0];
        float step = drawable.xPositions.length > 1 ? span / (drawable.xPositions.length - 1) : 0;
        for (int i = 0; i < drawable.xPositions.length; ++i) {
            drawable.xPositions[i] = drawable.defaultXPositions[0] + i * step;
            // Offsets reset to zero on every frame, so the dots sit exactly on the line during
            // this stage.
            drawable.dotOffsets[i] = new PointF(0, 0);
        }
        drawable.invalidateSelf();

        view.lineDrawable.topTexts = view.valueTexts;
        view.lineDrawable.invalidateSelf();
    }
}
