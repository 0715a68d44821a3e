/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.common.soloader;

/** Where the pipeline's native libraries would be loaded; this stand-in loads none. */
public final class SoLoaderShim {
    public interface Handler {
        void loadLibrary(String libraryName);
    }

    private static volatile Handler handler;

    private SoLoaderShim() {
    }

    public static void setHandler(Handler newHandler) {
        if (newHandler == null) {
            throw new NullPointerException("handler");
        }
        handler = newHandler;
    }
}
