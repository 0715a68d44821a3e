package com.ct.rantu.libraries.imageutil;

/**
 * Uri schemes that the image loader (AlraLix) reads, e.g. DRAWABLE.wrap("2130837688") gives
 * "drawable://2130837688", an app resource by id.
 */
public enum ImageUriScheme {
    DRAWABLE("drawable");

    private final String uriPrefix;

    ImageUriScheme(String scheme) {
        this.uriPrefix = scheme + "://";
    }

    public String wrap(String path) {
        return uriPrefix + path;
    }
}
