package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.graphics.Bitmap;
import android.view.View;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.uikit.blur.BlurUtils;
import com.ct.rantu.libraries.uikit.displayer.RoundedBitmapDrawable;
import com.alralix.core.AlraLixImpl;
import com.alralix.export.ImageLoadingListener;

import rx.Observable;

/**
 * Rounds a loaded game icon and starts a blur of it for the card background.
 */
final class ReviewImageLoadListener extends ImageLoadingListener {
    final IndexHotReviewChildHolder holder;

    ReviewImageLoadListener(IndexHotReviewChildHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Works only on bitmaps it could lock. The holder unlocks them again on detach.
        if (AlraLixImpl.getInstance().lockBitmap(loadedImage)) {
            RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(loadedImage, ViewUtils.dpToPx(this.holder.itemView.getContext(), 10.0f));
            // Set now, so that detach finds the locked bitmap even if the blur never delivers.
            this.holder.gameIconView.setImageDrawable(drawable);
            // ReviewBitmapSubscriber applies the blurred bitmap and sets the rounded drawable again.
            // The returned subscription is kept on the holder so that onDetachedFromWindow can
            // cancel it.
            Observable observable = BlurUtils.blurAsync(this.holder.itemView.getContext(), loadedImage).observeOn(SchedulerProviderImpl.getInstance().ui());
            this.holder.subscription = observable.subscribe(new ReviewBitmapSubscriber(this, drawable));
        }
    }
}
