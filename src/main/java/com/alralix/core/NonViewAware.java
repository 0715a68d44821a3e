package com.alralix.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.alralix.export.ImageSize;
import com.alralix.export.NGImageAware;

/**
 * A load target with no view (loadBitmap, downloads): it only carries the uri and the wanted size,
 * and ignores images set on it.
 */
public final class NonViewAware implements NGImageAware {
    private final String imageUri;
    private final ImageSize imageSize;

    public NonViewAware(String imageUri, ImageSize imageSize) {
        this.imageUri = imageUri;
        this.imageSize = imageSize;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        return true;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return true;
    }

    @Override
    public int getWidth() {
        return imageSize == null ? 0 : imageSize.width;
    }

    @Override
    public int getHeight() {
        return imageSize == null ? 0 : imageSize.height;
    }

    /** Targets of the same uri share an id, so a newer request for it replaces the older one. */
    @Override
    public int getId() {
        return TextUtils.isEmpty(imageUri) ? super.hashCode() : imageUri.hashCode();
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public View getWrappedView() {
        return null;
    }
}
