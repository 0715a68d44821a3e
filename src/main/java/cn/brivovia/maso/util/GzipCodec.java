/*
 * Compresses and expands whole byte arrays in memory using the gzip format from java.util.zip.
 * Both methods read all input at once, return a new array and close their streams in finally
 * blocks.
 */
package cn.brivovia.maso.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Description: Gzip 工具类
 */

public final class GzipCodec {
    private static String charsetName = "utf-8";
    /**
     * 将数据进行 gzip 压缩
     */
    public static byte[] compress(byte[] data)
            throws IOException {
        byte[] result = null;
        GZIPOutputStream out = null;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

        try {
            out = new GZIPOutputStream(byteOut);
            out.write(data);
            // Closing the gzip stream writes the last deflated block and the gzip trailer, so
            // calling toByteArray before this would return a truncated stream.
            out.close();
            byteOut.close();
            result = byteOut.toByteArray();
        } finally {
            if (out != null) {
                out.close();
            }
            byteOut.close();
        }
        return result;
    }

    /**
     * 解压 gzip 数据
     */
    public static byte[] decompress(byte[] data) throws IOException {
        byte[] result = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPInputStream zipIn = null;
        try {
            // Throws IOException if data lacks a gzip header, and EOFException for an empty array.
            zipIn = new GZIPInputStream(bais);
            int size;
            byte[] buffer = new byte[8192];
            // Reads 8192-byte chunks until read returns -1; a read of 0 writes nothing but does
            // not end the loop.
            do {
                size = zipIn.read(buffer);
                if (size > 0) {
                    baos.write(buffer, 0, size);
                }
            } while (size >= 0);
            result = baos.toByteArray();
        } finally {
            if (zipIn != null) {
                zipIn.close();
            }
            baos.close();
        }
        return result;
    }
}
