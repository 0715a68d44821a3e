/*
 * Stateless helpers for network state, URL checks, IP host detection and quiet file and stream
 * cleanup.
 */
package cn.uc.downloadlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class NetUtils {

    private NetUtils() {
    }

    /**
     * The ConnectivityManager type of the active network, or -1 without one.
     */
    public static int getNetworkType(Context context) {
        // The result is -1 when there is no ConnectivityManager, no active network, or the active
        // network is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static String getNetTypeName(int type) {
        switch (type) {
            case -1:
                return "none";
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    public static boolean isValidUrl(String url) {
        if (url == null || !(url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8))) {
            return false;
        }
        try {
            // The URL parser then rejects strings that start correctly but cannot be parsed.
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * A request to a bare IP address carries the original host name in its Host header.
     */
    public static boolean needsHostHeader(String host) {
        return host != null && host.matches("[0-9.]+|\\[?[0-9a-fA-F:]+]?") && (host.indexOf(':') >= 0 || host.indexOf('.') != host.lastIndexOf('.'));
    }

    public static void deleteFile(String path) {
        if (path != null) {
            // The result of delete is ignored, so a missing or locked file goes unreported.
            new File(path).delete();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // An IOException from close is swallowed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
