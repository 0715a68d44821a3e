/*
 * Maps the animated value onto a one-eighth slice of the header's SVG frame animation. The slice
 * is chosen from the header's current position and move direction, while HeaderStateListener
 * commits the resting frame once the animation finishes.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;

import com.vellatia.commonlibrary.stat.log.StatLog;

final class HeaderProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 直接持有header实体
     */
    final IndexPtrHeader header;

    HeaderProgressUpdater(IndexPtrHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        float mPos = (Float) valueAnimator.getAnimatedValue();
        // This stays 0 when position is 2 but moveDirection is neither 300 nor 400, so the SVG is
        // then set to its first frame.
        float svgProgress = 0f;

        // 控制header（动画）位置
        if (header.position == 2) {

            // root -> left
            if (header.moveDirection == 300) {
                // Values 0 to 1 cover progress 0.875 to 1.0; a value of 0.5 gives 0.9375.
                svgProgress = 0.875f + mPos * 0.125f;
            }
            // root -> right
            else if (header.moveDirection == 400) {
                // Values 0 to 1 cover progress 0.375 to 0.5.
                svgProgress = 0.375f + mPos * 0.125f;
            }

            if (StatLog.DEBUG) {
            }

            // svgDrawable 帧动画
            header.setSvgProgress(svgProgress);
        }
        // header位置: left -> root
        else if (header.position == 1) {
            if (StatLog.DEBUG) {
            }

            // svgDrawable 帧动画
            header.setSvgProgress(.125f + mPos * .125f);
        }
        // header位置: right -> root
        else if (header.position == 3) {
            if (StatLog.DEBUG) {
            }

            // svgDrawable 帧动画
            header.setSvgProgress(.625f + mPos * .125f);
        }
    }
}
