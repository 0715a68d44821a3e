/*
 * Hands a loaded bitmap to the image target unchanged, and does nothing when either argument is
 * null.
 */
package com.alralix.export;

import android.graphics.Bitmap;

public final class SimpleBitmapDisplayer implements NGBitmapDisplayer {
    @Override
    public final void display(Bitmap bitmap, NGImageAware imageAware, LoadedFrom loadedFrom) {
        if (bitmap != null && imageAware != null) {
            imageAware.setImageBitmap(bitmap);
        }
    }
}
