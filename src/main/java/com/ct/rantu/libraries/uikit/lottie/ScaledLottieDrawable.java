/*
 * LottieDrawable that halves every requested scale, so the constructor's setScale(1.0f) leaves it
 * at 0.5.
 */
package com.ct.rantu.libraries.uikit.lottie;

import com.airbnb.lottie.LottieDrawable;

public final class ScaledLottieDrawable extends LottieDrawable {

    public ScaledLottieDrawable() {
        setScale(1.0f);
    }

    @Override
    public final void setScale(float scale) {
        // 默认缩小动画,0.5倍,80pix -> 40pix
        super.setScale(0.5f * scale);
    }
}
