/*
 * Scale curve for the download fly animation: it grows to 1.2, shrinks to 0.5, then holds.
 */
package com.ct.rantu.business.mygame;

import android.support.annotation.FloatRange;

import com.norrirel.uikit.animation.LayoutAnimationHelper;

/**
 * 游戏下载动画缩放比例监听器
 * progress为变化百分比
 */
final class BounceScaleListener implements LayoutAnimationHelper.ScaleListener {

    private final MyGameManagerFragment fragment;

    BounceScaleListener(MyGameManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final float scale(@FloatRange(from = 0.0d, to = 1.0d) float progress) {
        // From 0 to 0.1333 the scale rises linearly from 1.0 to 1.2. Up to 0.8 it falls to 0.5,
        // and 0.6667 is that span's length. For example, progress 0.4667 gives 1.2 - 0.5*0.7 =
        // 0.85.
        return progress <= 0.13333334f ? (1.0f + progress / 0.13333334f * 0.2f)
                : (progress <= 0.8f ? (1.2f - (progress - 0.13333334f) / 0.6666667f * 0.7f) : 0.5f);
    }
}
