/*
 * Null-tolerant quiet closing and a stream copy that reports success as a boolean.
 */
package com.vellatia.commonlibrary.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtil {
    public static void closeQuietly(Closeable r) {
        try {
            // Null is skipped; an IOException from close is swallowed.
            if (r != null) {
                r.close();
            }
        } catch (IOException e) {
            //nothing
        }
    }
    /**
     * Copies all of the bytes from {@code inputStream} to {@code outputStream}.
     * Neither stream is closed.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        boolean result = false;

        try {
            byte[] buffer = new byte[4196];
            // Copies in 4196-byte chunks until read returns -1; an IOException returns false,
            // possibly after some bytes were already written.
            for (int count;(count = inputStream.read(buffer)) != -1;) {
                outputStream.write(buffer, 0, count);
            }

            result = true;
        }
        catch (IOException e) {
        }

        return result;
    }



}
