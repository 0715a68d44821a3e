/*
 * Lottie callback that hands a loaded composition to the ScaledLottieDrawable and, when an
 * ImageView shows that drawable, makes the view take it again.
 */
package com.ct.rantu.libraries.uikit.lottie;

import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class CompositionListener implements OnCompositionLoadedListener {
    final ScaledLottieDrawable drawable;

    CompositionListener(ScaledLottieDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        drawable.setComposition(composition);
        if (drawable.getCallback() instanceof ImageView) {
            // 先置空再设置, 让 ImageView 重新绑定 drawable
            ImageView imageView = (ImageView) drawable.getCallback();
            // ImageView ignores setImageDrawable with its current drawable, so clearing it first
            // makes the view re-read the size the composition now gives.
            imageView.setImageDrawable(null);
            imageView.setImageDrawable(drawable);
        }
    }
}
