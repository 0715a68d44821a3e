package cn.brivovia.genericframework.tools;

import java.io.Closeable;

public final class StreamUtils {
    /** Closes the stream, ignoring null and any error. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
