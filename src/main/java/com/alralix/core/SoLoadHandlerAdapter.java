package com.alralix.core;

import com.alralix.export.IImageLoader;

final class SoLoadHandlerAdapter implements com.facebook.c.h.a_2.b {
    private IImageLoader.SoLoadHander soLoadHandler = null;

    SoLoadHandlerAdapter(IImageLoader.SoLoadHander handler) {
        this.soLoadHandler = handler;
    }

    /**
     * Delegates to the handler given at construction. A null handler throws here.
     */
    final public void a(String soName) {
        this.soLoadHandler.loadLibrary(soName);
    }
}
