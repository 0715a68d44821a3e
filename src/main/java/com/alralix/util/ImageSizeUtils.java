package com.alralix.util;

import com.alralix.export.ImageSize;
import com.alralix.export.NGImageAware;

public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    /** The target's own size; a side it doesn't know (0 or less) takes the maximum's. */
    public static ImageSize defineTargetSize(NGImageAware imageAware, ImageSize maxImageSize) {
        int width = imageAware.getWidth();
        if (width <= 0) {
            width = maxImageSize.width;
        }
        int height = imageAware.getHeight();
        if (height <= 0) {
            height = maxImageSize.height;
        }
        return new ImageSize(width, height);
    }
}
