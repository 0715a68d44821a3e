package com.ct.rantu.business.homepage.fragment;

import android.view.View;

import com.ct.rantu.business.homepage.widget.GalleryView;
import com.alralix.core.AlraLixImpl;

final class GalleryItemClickListener implements GalleryView.ItemClickListener {
    final GalleryFragment fragment;

    GalleryItemClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap closes the gallery.
     */
    @Override
    public final void onItemClick(View view, int position, GalleryView.GalleryItem item) {
        fragment.goBack();
    }

    /**
     * A long press saves the image the loader keeps on disk; pendingFile holds it for a save that
     * waits for the storage permission.
     */
    @Override
    public final void onItemLongClick(View view, int position, GalleryView.GalleryItem item) {
        fragment.pendingFile = AlraLixImpl.getInstance().getDiskCacheFile(item.url);
        fragment.saveImage(fragment.pendingFile);
    }
}
