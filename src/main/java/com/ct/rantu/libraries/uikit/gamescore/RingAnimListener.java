/*
 * Animates a filled oval at the view's pivot through stages keyed on the animator value from 40 to
 * 130. It grows from nothing, overshoots to 1.2 scale, sinks by ringOffset while squashing and
 * recovering, then rises and shrinks. Each stage maps its 15- or 30-unit slice onto a 0 to 1
 * progress and passes a center and scales to updateRing, which sizes the oval around baseRadius.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;

import com.vellatia.commonlibrary.stat.log.StatLog;

final class RingAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final GameScoreLineView view;

    RingAnimListener(GameScoreLineView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (value >= 40 && value < 55) {
            // Grow stage: 40 gives scale 0 and 47.5 gives 0.5.
            float scale = (value - 40) / 15;
            view.lineDrawable.updateRing(view.pivotPoint.x, view.pivotPoint.y, scale, scale);
        } else if (value >= 55 && value < 70) {
            float scale = (value - 55) / 15;
            // Overshoot stage: the scale runs from 1 to 1.2.
            scale = 1 + scale * 0.2f;
            view.lineDrawable.updateRing(view.pivotPoint.x, view.pivotPoint.y, scale, scale);
        } else if (value >= 70 && value < 100) {
            // Over 70 to 100 the center sinks linearly by ringOffset; e.g. at 85 it is half of
            // ringOffset below the pivot.
            float y = view.pivotPoint.y + (value - 70) / 30 * view.ringOffset;
            if (value >= 70 && value < 85) {
                float scale = (value - 70) / 15;
                // Squash stage: x shrinks from 1.2 to 0.85 and y from 1.2 to 1.05, so the oval
                // ends narrower than it is tall.
                float scaleX = 1.2f - 0.35f * scale;
                float scaleY = 1.2f - scale * 0.15f;
                if (StatLog.DEBUG) {
                    new StringBuilder("GameScoreLineView# anima3 xScale:").append(scaleX).append(", yScale").append(scaleY);
                }
                view.lineDrawable.updateRing(view.pivotPoint.x, y, scaleX, scaleY);
            } else if (value >= 85 && value < 100) {
                float scale = (value - 85) / 15;
                // Settle stage: x goes from 0.85 to 1 and y from 1.05 to 1, back to a circle.
                float scaleX = 0.85f + 0.15f * scale;
                float scaleY = 1.05f - scale * 0.05f;
                if (StatLog.DEBUG) {
                    new StringBuilder("GameScoreLineView# anima4 xScale:").append(scaleX).append(", yScale").append(scaleY);
                }
                view.lineDrawable.updateRing(view.pivotPoint.x, y, scaleX, scaleY);
            }
        } else if (value >= 100 && value <= 130) {
            float scale = (value - 100) / 30;
            float lowScale = (view.ringOffset + view.ringRadius);

            // Rise stage: at 100 the center is ringOffset below the pivot and at 130 it is
            // ringRadius above it, while x shrinks to 0.44 and y to 0.69.
            float y = view.pivotPoint.y + view.ringOffset - lowScale * scale;

            float xScale = 1 - 0.56f * scale;
            float yScale = 1 - scale * 0.31f;
            if (StatLog.DEBUG) {
                new StringBuilder("GameScoreLineView# anima5 xScale:").append(xScale).append(", yScale").append(yScale);
            }
            view.lineDrawable.updateRing(view.pivotPoint.x, y, xScale, yScale);
        }
        // Redraws on every frame, including values that fall in no stage.
        view.lineDrawable.invalidateSelf();
    }
}
