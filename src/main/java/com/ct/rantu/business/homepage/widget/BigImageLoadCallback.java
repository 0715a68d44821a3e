/*
 * Logs the full image's download progress as current/total through StatLog, under a GalleryView
 * tag. Nothing on screen changes, and the adapter is held but not read.
 */
package com.ct.rantu.business.homepage.widget;

import android.view.View;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.alralix.export.NGImageLoadingProgressListener;

final class BigImageLoadCallback implements NGImageLoadingProgressListener {
    final GalleryView.ImagePagerAdapter adapter;

    BigImageLoadCallback(GalleryView.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        StatLog.log("GalleryView# big image ", current, "/", total);
    }
}
