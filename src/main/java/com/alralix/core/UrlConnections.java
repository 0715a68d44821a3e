package com.alralix.core;

import com.alralix.export.IURLConnectionCreator;

/**
 * Holds the connection creator that the configuration hands in (ImageLoaderConfiguration
 * urlConnectionCreator).
 */
public final class UrlConnections {
    private static volatile IURLConnectionCreator creator;

    private UrlConnections() {
    }

    public static void setCreator(IURLConnectionCreator urlConnectionCreator) {
        creator = urlConnectionCreator;
    }
}
