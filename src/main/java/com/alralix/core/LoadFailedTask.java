/*
 * Runs after a failed load. When the options name a fail image, as a resource id or a Drawable, it
 * shows that image on the target. It then reports the failure type and cause to the listener. A
 * SimpleBitmapDisplayer target gets the drawable set directly. Other displayers get the image as a
 * Bitmap when one can be taken from a BitmapDrawable, and fall back to setting the drawable
 * otherwise.
 */
package com.alralix.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alralix.export.FailReason;
import com.alralix.export.NGImageAware;
import com.alralix.export.SimpleBitmapDisplayer;
import com.alralix.export.LoadedFrom;

final class LoadFailedTask implements Runnable {
    private LoadAndDisplayTask loadAndDisplayTask;
    private FailReason.FailType failType;
    private Throwable cause;

    LoadFailedTask(LoadAndDisplayTask loadAndDisplayTask, FailReason.FailType failType, Throwable cause) {
        this.loadAndDisplayTask = loadAndDisplayTask;
        this.failType = failType;
        this.cause = cause;
    }

    public final void run() {
        // A fail image exists when either a drawable or a non-zero resource id is set.
        boolean hasFailImage = !(this.loadAndDisplayTask.options.drawableOnFail == null && this.loadAndDisplayTask.options.imageResOnFail == 0);
        if (hasFailImage) {
            Resources resources;
            Drawable drawable;
            View wrappedView = this.loadAndDisplayTask.imageAware.getWrappedView();
            // Resources come from the target view when it and its resources exist; otherwise the
            // configuration's resources are used.
            if (wrappedView == null || wrappedView.getResources() == null) {
                resources = this.loadAndDisplayTask.configuration.resources;
            } else {
                resources = wrappedView.getResources();
            }
            if (this.loadAndDisplayTask.options.displayer instanceof SimpleBitmapDisplayer) {
                NGImageAware imageAware = this.loadAndDisplayTask.imageAware;
                // A non-zero resource id takes priority over the drawableOnFail object.
                drawable = this.loadAndDisplayTask.options.imageResOnFail != 0 ? resources.getDrawable(this.loadAndDisplayTask.options.imageResOnFail) : this.loadAndDisplayTask.options.drawableOnFail;
                imageAware.setImageDrawable(drawable);
            } else {
                Bitmap bitmap;
                // Other displayers take a Bitmap, so one is extracted only from a BitmapDrawable;
                // any other drawable type yields null and falls through to the direct set below.
                if (this.loadAndDisplayTask.options.imageResOnFail != 0) {
                    Drawable drawable2 = resources.getDrawable(this.loadAndDisplayTask.options.imageResOnFail);
                    if (drawable2 instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable2).getBitmap();
                    } else {
                        bitmap = null;
                    }
                } else if (this.loadAndDisplayTask.options.drawableOnFail instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) this.loadAndDisplayTask.options.drawableOnFail).getBitmap();
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    // The fail image is passed with DISC_CACHE as its source.
                    this.loadAndDisplayTask.options.displayer.display(bitmap, this.loadAndDisplayTask.imageAware, LoadedFrom.DISC_CACHE);
                } else {
                    NGImageAware imageAware = this.loadAndDisplayTask.imageAware;
                    drawable = this.loadAndDisplayTask.options.imageResOnFail != 0 ? resources.getDrawable(this.loadAndDisplayTask.options.imageResOnFail) : this.loadAndDisplayTask.options.drawableOnFail;
                    imageAware.setImageDrawable(drawable);
                }
            }
        }
        // The failure is reported whether or not a fail image was shown.
        this.loadAndDisplayTask.listener.onLoadingFailed(this.loadAndDisplayTask.uri, this.loadAndDisplayTask.imageAware.getWrappedView(), new FailReason(this.failType, this.cause));
    }
}
