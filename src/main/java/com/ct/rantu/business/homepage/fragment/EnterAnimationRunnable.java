package com.ct.rantu.business.homepage.fragment;

import android.view.View;

final class EnterAnimationRunnable implements Runnable {
    final GalleryFragment fragment;

    EnterAnimationRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Moves and scales the image from where it was tapped to its place fitted in the gallery, then
     * hands over to the pager.
     */
    @Override
    public final void run() {
        View gallery = fragment.galleryView;
        fragment.computeEndBounds(gallery.getWidth(), gallery.getHeight(), gallery);
        GalleryFragment.ViewBounds start = fragment.startBounds;
        GalleryFragment.ViewBounds end = fragment.endBounds;
        View image = fragment.animationView;
        image.setPivotX(0);
        image.setPivotY(0);
        image.animate().x(end.x).y(end.y)
                .scaleX(end.width * 1f / start.width).scaleY(end.height * 1f / start.height)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fragment.finishAnimation();
                    }
                });
    }
}
