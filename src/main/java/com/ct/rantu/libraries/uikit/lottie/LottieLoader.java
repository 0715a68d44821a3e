/*
 * Loads a Lottie composition from an asset path and applies it to the given drawable through
 * CompositionListener once loaded.
 */
package com.ct.rantu.libraries.uikit.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;

public final class LottieLoader {

    public static void loadComposition(Context context, ScaledLottieDrawable lottieDrawable, String path) {
        LottieComposition.Factory.fromAssetFileName(context, path, new CompositionListener(lottieDrawable));
    }
}
