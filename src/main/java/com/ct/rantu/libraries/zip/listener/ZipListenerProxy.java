/*
 * Forwards each callback unchanged to the listener given at construction, so a subclass can
 * override single callbacks and call super for the rest. Every callback dereferences the wrapped
 * listener, which therefore must not be null.
 */
package com.ct.rantu.libraries.zip.listener;

import com.ct.rantu.libraries.zip.IZipListener;

/**
 * Hands each extraction callback on to the wrapped listener.
 */
public class ZipListenerProxy implements IZipListener {

    private final IZipListener listener;

    public ZipListenerProxy(IZipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.onComplete();
    }

    @Override
    public void onError(int errorCode) {
        listener.onError(errorCode);
    }

    @Override
    public void onPrepare() {
        listener.onPrepare();
    }

    @Override
    public void onProgressUpdate(double progress) {
        listener.onProgressUpdate(progress);
    }
}
