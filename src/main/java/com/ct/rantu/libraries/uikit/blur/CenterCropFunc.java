/*
 * Rx map step that center-crops each bitmap to the stored target aspect ratio via
 * BlurUtils.centerCrop. The input is returned unchanged when either size is non-positive.
 */
package com.ct.rantu.libraries.uikit.blur;

import android.graphics.Bitmap;

import rx.functions.Func1;

final class CenterCropFunc implements Func1<Bitmap, Bitmap> {

    final int targetWidth;
    final int targetHeight;

    CenterCropFunc(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public final Bitmap call(Bitmap t) {
        return BlurUtils.centerCrop(t, targetWidth, targetHeight);
    }
}
