/*
 * Rx map step that blurs each bitmap through BlurUtils.blurBitmap with radius 15 and downsample
 * factor 2. A null bitmap maps to null.
 */
package com.ct.rantu.libraries.uikit.blur;

import android.content.Context;
import android.graphics.Bitmap;

import rx.functions.Func1;

final class BlurFunc implements Func1<Bitmap, Bitmap> {

    final Context context;
    final int radius;
    final int sampleSize;

    BlurFunc(Context context) {
        this.context = context;
        this.radius = 15;
        this.sampleSize = 2;
    }

    @Override
    public final Bitmap call(Bitmap t) {
        return BlurUtils.blurBitmap(context, t, radius, sampleSize);
    }
}
