/*
 * Clears a gallery page's progress and mask views when its full-size image finishes loading. It
 * does the same on failure, so the page does not stay in its loading look. The adapter and
 * shouldLoadBig are held but not read here.
 */
package com.ct.rantu.business.homepage.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.alralix.export.FailReason;
import com.alralix.export.ImageLoadingListener;

final class BigImageLoadListener extends ImageLoadingListener {
    final GalleryView.ImagePagerAdapter adapter;
    final View progressView;
    final View maskView;
    final boolean shouldLoadBig;

    BigImageLoadListener(GalleryView.ImagePagerAdapter adapter, View progressView, View maskView, boolean shouldLoadBig) {
        this.adapter = adapter;
        this.progressView = progressView;
        this.maskView = maskView;
        this.shouldLoadBig = shouldLoadBig;
    }

    /**
     * The full image is in (or will not come): the thumbnail's mask and progress go.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure hides both views as success does; without this, a failed load would leave the
        // progress indicator showing.
        progressView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }
}
