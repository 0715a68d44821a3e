/*
 * Computes a file's CRC32 by streaming it in 64 KiB chunks.
 */
package cn.brivovia.genericframework.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.CRC32;

public final class ChecksumUtils {
    /** CRC32 of the file's bytes, or -1 when it cannot be read. */
    public static long getCrc(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            CRC32 crc = new CRC32();
            byte[] buffer = new byte[65536];
            // Only the n bytes read are fed, since a chunk, usually the last, can be shorter than
            // the buffer.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                crc.update(buffer, 0, n);
            }
            return crc.getValue();
        } catch (Exception e) {
            // -1 cannot collide with a real checksum, because CRC32.getValue lies in 0..2^32-1, so
            // callers can test for it.
            return -1L;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
