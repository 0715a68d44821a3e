/*
 * Supplies URLConnections through the IURLConnectionCreator hook: http URLs go to f on a new q,
 * https URLs to f on a new t, and any other protocol is rejected with IllegalArgumentException.
 */
package com.vellatia.commonlibrary.util;

import cn.uc.downloadlib.parameter.IURLConnectionCreator;

import com.briderix.okhttp3.q;
import com.briderix.okhttp3.t;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class UrlConnectionFactory implements IURLConnectionCreator {
    @Override
    public URLConnection URLConnectionCreator(URL url) throws IOException {
        String protocol = url.getProtocol();
        if (protocol.equals("http")) {
            q okUrlFactory = new q();
            return okUrlFactory.f(url);
        } else if (protocol.equals("https")) {
            t okUrlFactory = new t();
            return okUrlFactory.f(url);
        }else {
            // An ftp URL, for example, ends here.
            throw new IllegalArgumentException("Unexpected protocol: " + protocol);
        }
    }
}
