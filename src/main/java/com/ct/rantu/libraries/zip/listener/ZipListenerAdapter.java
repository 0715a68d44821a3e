package com.ct.rantu.libraries.zip.listener;

import com.ct.rantu.libraries.zip.IZipListener;

/**
 * The name the video player code wraps its listener in; the same as ZipListenerProxy.
 */
public class ZipListenerAdapter extends ZipListenerProxy {

    public ZipListenerAdapter(IZipListener listener) {
        super(listener);
    }
}
