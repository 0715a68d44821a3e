/*
 * Receives the blurred game-icon bitmap from the blur started in ReviewImageLoadListener and puts
 * it on the holder's views, together with the rounded icon drawable made from the original bitmap.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.graphics.Bitmap;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.uikit.displayer.RoundedBitmapDrawable;

import rx.Subscriber;

final class ReviewBitmapSubscriber extends Subscriber {

    final RoundedBitmapDrawable drawable;
    final ReviewImageLoadListener imageListener;

    ReviewBitmapSubscriber(ReviewImageLoadListener imageListener, RoundedBitmapDrawable drawable) {
        this.imageListener = imageListener;
        this.drawable = drawable;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        if (StatLog.DEBUG) {
        }
    }

    @Override
    public final void onNext(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // The icon is set again to the same rounded drawable, and then the picture shows the
        // blurred bitmap.
        this.imageListener.holder.gameIconView.setImageDrawable(this.drawable);
        this.imageListener.holder.gamePictureView.setImageBitmap(bitmap);
    }
}
