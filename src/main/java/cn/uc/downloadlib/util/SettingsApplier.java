/*
 * Keeps one shared set of request headers, replaced as a whole by apply and copied onto every
 * connection openConnection creates. Both use the class lock, so a connection never sees a
 * half-replaced set.
 */
package cn.uc.downloadlib.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the engine's connections with the request headers given in InitConfig.settings.
 */
public final class SettingsApplier {

    private static final Map<String, String> headers = new HashMap<>();

    private SettingsApplier() {
    }

    /**
     * Replaces the previous headers entirely; a null map leaves none.
     */
    public static synchronized void apply(Map<String, String> settings) {
        headers.clear();
        if (settings != null) {
            headers.putAll(settings);
        }
    }

    public static URLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        synchronized (SettingsApplier.class) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // The headers are set before the caller adds its own. A later setRequestProperty
                // on the same key replaces the value set here.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }
}
