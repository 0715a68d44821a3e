/*
 * Listens to the header's position animator. At start it locks the header and starts or reverses
 * the matching fade or bounce animator. At end or cancel it commits the new position, sets the
 * SVG's resting progress and color, and then unlocks. Positions 1, 2 and 3 and directions 100 to
 * 400 are the same codes HeaderProgressUpdater reads to animate the SVG in between.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.Animator;

import com.vellatia.commonlibrary.stat.log.StatLog;

final class HeaderStateListener implements Animator.AnimatorListener {

    /**
     * 直接持有header实体
     */
    final IndexPtrHeader header;

    HeaderStateListener(IndexPtrHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

        // The lock is set for the whole transition, and checkPosition clears it on end or cancel.
        header.locked = true;

        if (header.position == 2) {

            if (header.moveDirection == 300) {
                header.fadeAnimator.start();
            } else if (header.moveDirection == 400) {

                // The bounce starts only while rightProgress is exactly 0.
                if (header.rightProgress == 0.0f) {
                    header.bounceAnimator.start();
                }
            }
        }
        else if (header.position == 1) {
            // Leaving the left side plays the fade backwards, undoing what the root-to-left case
            // started.
            header.fadeAnimator.reverse();
        }
        else if (header.position == 3) {

            if (header.rightProgress == 0.0f) {
                // Returning from the right reverses the bounce, again only when rightProgress is
                // exactly 0.
                header.bounceAnimator.reverse();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // donothing
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cancel takes the same path as end, so the lock is released even when the animation is
        // cut short.
        checkPosition();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        checkPosition();
    }

    /**
     * 动画结束后对位置的处理
     */
    private void checkPosition() {

        // Only these four position and direction pairs change state. Any other pair leaves the
        // position and the SVG untouched and only releases the lock.
        if (header.position == 2 && header.moveDirection == 300) {
            header.position = 1;
            // 右上角文字可点击
            header.setMeRightClickable();

            // 还原svgDrawable的进度
            header.setSvgProgress(0);
            // SVG动画: root -> left
            header.svgDrawable.setDrawableColor(-1);
            if (StatLog.DEBUG) {
            }

        } else if (header.position == 2 && header.moveDirection == 400) {
            header.position = 3;
            // 左上角文字可点击
            header.setMeLeftClickable();

            // root -> right
            header.setSvgProgress(0.5f);
            header.svgDrawable.setDrawableColor(-1);
            if (StatLog.DEBUG) {
            }

        } else if (header.position == 1 && header.moveDirection == 100) {
            header.position = 2;
            // onReturnToRoot is called after position is already set to 2.
            header.onReturnToRoot();

            // left -> root
            header.setSvgProgress(0.25f);
            header.svgDrawable.setDrawableColor(-16777216);
            if (StatLog.DEBUG) {
            }

        } else if (header.position == 3 && header.moveDirection == 200) {
            header.position = 2;
            header.onReturnToRoot();

            // right -> root
            header.setSvgProgress(0.75f);
            header.svgDrawable.setDrawableColor(-16777216);

            if (StatLog.DEBUG) {
            }
        }

        /** 释放锁*/
        header.locked = false;
    }
}
