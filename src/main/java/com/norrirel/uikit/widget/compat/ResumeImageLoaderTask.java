/*
 * Posted by ImageLoaderScrollListener to resume its loader once the delay passes without the
 * scroll going idle.
 */
package com.norrirel.uikit.widget.compat;

final class ResumeImageLoaderTask implements Runnable {
    final ImageLoaderScrollListener owner;

    ResumeImageLoaderTask(ImageLoaderScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.imageLoader != null) {
            owner.imageLoader.resume();
        }
    }
}
