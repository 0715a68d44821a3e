/*
 * Handles the thumbnail stage of a gallery page load; whether the thumbnail loads or fails,
 * thumbDone decides what follows. With shouldLoadBig set, it asks the adapter to load the full
 * image into the same ImageViewTouch. It passes along the progress and mask views so they stay up
 * until that load ends. Otherwise the page is finished and both views are hidden.
 */
package com.ct.rantu.business.homepage.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.norrirel.uikit.widget.imagezoom.ImageViewTouch;
import com.alralix.export.FailReason;
import com.alralix.export.ImageLoadingListener;

final class ThumbImageLoadListener extends ImageLoadingListener {
    final GalleryView.ImagePagerAdapter adapter;
    final View progressView;
    final View maskView;
    final boolean shouldLoadBig;
    final ImageViewTouch imageView;
    final GalleryView.GalleryItem item;

    ThumbImageLoadListener(GalleryView.ImagePagerAdapter adapter, View progressView, View maskView,
                           boolean shouldLoadBig, ImageViewTouch imageView, GalleryView.GalleryItem item) {
        this.adapter = adapter;
        this.progressView = progressView;
        this.maskView = maskView;
        this.shouldLoadBig = shouldLoadBig;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        thumbDone();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        thumbDone();
    }

    /**
     * The full image follows the thumbnail, under its mask and progress; without one they go.
     */
    private void thumbDone() {
        if (shouldLoadBig) {
            // A failed thumbnail still starts the full load, so a page can reach its image without
            // a thumbnail.
            adapter.loadImageFromUrl(imageView, progressView, maskView, item, shouldLoadBig);
        } else {
            progressView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
    }
}
