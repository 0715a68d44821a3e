/*
 * Rx source that, on each subscription, blurs its stored bitmap with radius 15 and downsample 2,
 * emits the result and completes. The result is null when the stored bitmap is null. The work runs
 * on the subscribing thread, and blurAsync moves it to the computation scheduler.
 */
package com.ct.rantu.libraries.uikit.blur;

import android.content.Context;
import android.graphics.Bitmap;

import rx.Observable;
import rx.Subscriber;

final class BlurOnSubscribe implements Observable.OnSubscribe<Bitmap> {

    final Context context;
    final Bitmap bitmap;
    final int radius;
    final int sampleSize;

    BlurOnSubscribe(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        this.radius = 15;
        this.sampleSize = 2;
    }

    @Override
    public final void call(Subscriber<? super Bitmap> subscriber) {
        subscriber.onNext(BlurUtils.blurBitmap(context, bitmap, radius, sampleSize));
        subscriber.onCompleted();
    }
}
