/*
 * Compresses a string into gzip bytes and expands gzip bytes back, both fully in memory.
 */
package com.vellatia.commonlibrary.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    private static String charsetName = "utf-8";

    /**
     * 将字符串压缩成gzip字节流
     */
    public static byte[] compressString(String source) {
        byte[] retVal = null;

        // Null or empty input returns null, as does an IOException; getBytes() encodes with the
        // platform default charset.
        if (!TextUtils.isEmpty(source)) {
            try {
                retVal = gzipBytes(source.getBytes());
            } catch (IOException e1) {
            }
        }

        return retVal;
    }

    /**
     * 将字节流gzip化
     *
     * @throws IOException
     */
    private static byte[] gzipBytes(byte[] source) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut = null;

        byte[] retVal;
        try {
            gzipOut = new GZIPOutputStream(bout);
            gzipOut.write(source);
            // Closing the gzip stream writes its trailer, so it must happen before toByteArray or
            // the output is cut short; the second close in finally does nothing further.
            gzipOut.close();

            bout.close();

            retVal = bout.toByteArray();
        } finally {
            if (gzipOut != null) {
                gzipOut.close();
            }

            bout.close();
        }

        return retVal;
    }

    /**
     * 将 字节流 解压缩
     *
     * @throws IOException
     */
    public static byte[] gunzipBytes(byte[] ungzipBypes) throws IOException {
        ByteArrayInputStream bin = new ByteArrayInputStream(ungzipBypes);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        GZIPInputStream gis = null;

        byte[] retVal;
        try {
            gis = new GZIPInputStream(bin);
            byte[] buf = new byte[1024 * 8];

            int len;
            // Reads 8 KB at a time until read returns -1; bytes that are not valid gzip raise an
            // IOException to the caller.
            while ((len = gis.read(buf)) >= 0) {
                if (len > 0) {
                    bout.write(buf, 0, len);
                }
            }

            retVal = bout.toByteArray();
        } finally {
            if (gis != null) {
                gis.close();
            }

            bout.close();
        }

        return retVal;
    }

}
