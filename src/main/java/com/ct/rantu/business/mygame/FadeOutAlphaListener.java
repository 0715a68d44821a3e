/*
 * Alpha curve for the download fly animation, fading the bitmap linearly from opaque to invisible.
 */
package com.ct.rantu.business.mygame;

import android.support.annotation.FloatRange;

import com.norrirel.uikit.animation.LayoutAnimationHelper;

/**
 * 游戏下载动画降低透明度
 * progress为变化百分比
 */
final class FadeOutAlphaListener implements LayoutAnimationHelper.AlphaListener {

    private final MyGameManagerFragment fragment;

    FadeOutAlphaListener(MyGameManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final float alpha(@FloatRange(from = 0.0d, to = 1.0d) float progress) {
        // Progress 0 gives 1.0, progress 0.25 gives 0.75, and progress 1 gives 0.
        return 1.0f - progress;
    }
}
