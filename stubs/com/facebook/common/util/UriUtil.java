/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.common.util;

import android.net.Uri;

public final class UriUtil {
    /** The fork's scheme for an app resource: "drawable://<resource id>". */
    public static final String LOCAL_RESOURCE_SCHEME = "drawable";

    private UriUtil() {
    }

    public static boolean isLocalResourceUri(Uri uri) {
        return uri != null && LOCAL_RESOURCE_SCHEME.equals(uri.getScheme());
    }
}
