/*
 * Moves every dot along a quadratic Bezier curve that starts at its resting spot, bends toward the
 * view's bottom point and ends at the pivot in the view's center, while shrinking the dots to
 * nothing. Each frame rebuilds the rest positions from the drawable's xPositions and barHeights,
 * turns the curve point into an offset from rest, and hands the offsets and radius to the drawable
 * before redrawing.
 */
package com.ct.rantu.libraries.uikit.gamescore;

import android.animation.ValueAnimator;
import android.graphics.PointF;

final class DotPositionListener implements ValueAnimator.AnimatorUpdateListener {
    final GameScoreLineView view;

    DotPositionListener(GameScoreLineView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        PointF startPoints[] = new PointF[view.lineDrawable.xPositions.length];
        // The intrinsic height is divided as an int before widening to float, so an odd height
        // loses half a pixel.
        float initialY = view.lineDrawable.getIntrinsicHeight() / 2;

        for (int i = 0; i < view.lineDrawable.xPositions.length; ++i) {
            startPoints[i] = new PointF();
            // barHeights is indexed by the xPositions length, so both arrays must have equal
            // length when bars exist; without bars every dot rests on the midline.
            startPoints[i].set(view.lineDrawable.xPositions[i] * view.lineDrawable.mScaleX,
                    (view.lineDrawable.barHeights != null && view.lineDrawable.barHeights.length > 0)
                    ? view.lineDrawable.barHeights[i] + initialY : initialY);

        }

        PointF offsetPoints[] = new PointF[startPoints.length];

        // Quadratic Bezier from each dot through the bottom point to the pivot.
        for (int i = 0; i < startPoints.length; i++) {
            if (startPoints[i] != null) {
                // At fraction 0 the point equals the start and at 1 it equals pivotPoint, so the
                // stored offset grows from zero to pivot minus start.
                float x = (1 - fraction) * (1 - fraction) * startPoints[i].x + 2 * fraction * (1 - fraction) * view.bottomPoint.x + fraction * fraction * view.pivotPoint.x;
                float y = (1 - fraction) * (1 - fraction) * startPoints[i].y + 2 * fraction * (1 - fraction) * view.bottomPoint.y + fraction * fraction * view.pivotPoint.y;
                offsetPoints[i] = new PointF();
                offsetPoints[i].set(x - startPoints[i].x, y - startPoints[i].y);
            }
        }

        view.lineDrawable.dotOffsets = offsetPoints;
        // The radius shrinks linearly: 0.5 gives half of baseRadius and 1 gives zero.
        view.lineDrawable.dotRadius = (1 - fraction) * view.lineDrawable.baseRadius;
        view.lineDrawable.invalidateSelf();
    }
}
