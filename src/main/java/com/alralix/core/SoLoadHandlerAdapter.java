/*
 * Adapts the pipeline's native-library loading hook to the loader's own SoLoadHander, passing each
 * library name to it unchanged.
 */
package com.alralix.core;

import com.alralix.export.IImageLoader;

final class SoLoadHandlerAdapter implements com.facebook.common.soloader.SoLoaderShim.Handler {
    private IImageLoader.SoLoadHander soLoadHandler = null;

    SoLoadHandlerAdapter(IImageLoader.SoLoadHander handler) {
        this.soLoadHandler = handler;
    }

    @Override
    public final void loadLibrary(String soName) {
        this.soLoadHandler.loadLibrary(soName);
    }
}
