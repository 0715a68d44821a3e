package com.vellatia.commonlibrary.imageurl;

import android.content.Context;

/**
 * Rewrites an image URL for the size it is shown at (the image server's resize rules). The
 * servers this build talks to serve every image at its own URL, so the URL is kept as it is.
 */
public final class ImageUrlRewriter {
    public static String rewriteUrl(Context context, String url, int width, int height) {
        return url;
    }
}
