package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.graphics.Bitmap;

import com.ct.rantu.libraries.uikit.displayer.RoundedBitmapDrawable;
import com.vellatia.commonlibrary.stat.log.StatLog;

import rx.Subscriber;

/**
 * Receives the blurred bitmap and sets it as the background; the icon, already shown by
 * BackgroundImageListener, is set again with it.
 */
final class BlurSubscriber extends Subscriber {
    final BackgroundImageListener parent;
    final RoundedBitmapDrawable drawable;

    BlurSubscriber(BackgroundImageListener backgroundImageListener, RoundedBitmapDrawable roundedBitmapDrawable) {
        this.parent = backgroundImageListener;
        this.drawable = roundedBitmapDrawable;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors change neither view, so the previous images stay.
        boolean debug = StatLog.DEBUG;
    }

    @Override
    public final void onNext(Object value) {
        // The blur stream must emit Bitmap values, or this cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) value;
        this.parent.holder.gameIcon.setImageDrawable(this.drawable);
        this.parent.holder.videoPicture.setImageBitmap(bitmap);
    }
}
