package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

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
 * Image-load callback: once the cover bitmap arrives, it builds a rounded icon from it, shows it on
 * the holder's icon and starts a blur whose result fills the holder's picture.
 */
final class BackgroundImageListener extends ImageLoadingListener {
    final IndexItemViewHolder holder;

    BackgroundImageListener(IndexItemViewHolder indexItemViewHolder) {
        this.holder = indexItemViewHolder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Nothing is built or blurred unless lockBitmap returns true for this bitmap.
        if (AlraLixImpl.getInstance().lockBitmap(bitmap)) {
            // The 10dp corner radius is converted to pixels with the item's context, so it scales
            // with screen density.
            RoundedBitmapDrawable roundedBitmapDrawable = new RoundedBitmapDrawable(bitmap, ViewUtils.dpToPx(this.holder.itemView.getContext(), 10.0f));
            // Set now, so that detach finds the locked bitmap even if the blur never delivers.
            this.holder.gameIcon.setImageDrawable(roundedBitmapDrawable);
            Observable observable = BlurUtils.blurAsync(this.holder.itemView.getContext(), bitmap).observeOn(SchedulerProviderImpl.getInstance().ui());
            BlurSubscriber blurSubscriber = new BlurSubscriber(this, roundedBitmapDrawable);
            // The subscription is kept on the holder; whatever was stored there is cancelled and replaced.
            if (this.holder.subscription != null) {
                this.holder.subscription.unsubscribe();
            }
            this.holder.subscription = observable.subscribe(blurSubscriber);
        }
    }
}
