/*
 * Reads the comment stored at the end of a ZIP archive. readComment opens the file read-only and
 * closes it in finally, while readCommentData scans backwards from the end for the
 * end-of-central-directory signature held by the shared ZipLong instance. It then reads the
 * two-byte little-endian comment length stored after that signature, followed by the comment
 * bytes. ZipShort decodes such two-byte little-endian values and is reused by ZipPackInfo.
 */
package com.ct.rantu.libraries.zip;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.zip.ZipException;

public final class ZipCommentReader {
    protected static final ZipLong endSignature = new ZipLong();

    /**
     * Returns the raw comment bytes, or null when the archive has no comment; a ZipException is
     * thrown when no signature is found. The close in finally runs even when parsing throws.
     */
    public static byte[] readComment(String path) throws IOException {
        long currentTime = System.nanoTime();
        RandomAccessFile file = null;
        byte[] result;
        try {
            file = new RandomAccessFile(path, "r");
            result = readCommentData(file);
        } finally {
            if (file != null) {
                file.close();
            }
            if (StatLog.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("readComment : ").append(path)
                  .append(", ").append(new DecimalFormat("#0.00").format((System.nanoTime() - currentTime) * 1e-6)).append("ms");
            }
        }
        return result;
    }

    private static byte[] readCommentData(RandomAccessFile file) throws IOException {
        // 22 bytes is the fixed size of the end-of-central-directory record with an empty comment,
        // so this is the latest offset the record can start at; a file shorter than that gives a
        // negative offset, which seek rejects with an IOException.
        long currentPosition = file.length() - 22;
        // Search backwards from the last possible position of the
        // end-of-central-directory record for its signature.
        file.seek(currentPosition);
        boolean found = false;

        ZipLong mEndSignature = endSignature;
        // Splits the signature into its four bytes, lowest first, which is the order they appear
        // in the file.
        byte[] targetBuff = new byte[] { (byte) (mEndSignature.value & 0xFF),
                (byte) ((mEndSignature.value & 0xFF00) >> 8),
                (byte) ((mEndSignature.value & 0xFF0000) >> 16),
                (byte) ((mEndSignature.value & 0xFF000000) >> 24) };
        int value = file.read();
        while (value != -1) {
            // Matches the four bytes in sequence; on any mismatch the next attempt restarts one
            // byte before the previous candidate start, so overlapping candidates are not skipped.
            if (value == targetBuff[0]) {
                value = file.read();
                if (value == targetBuff[1]) {
                    value = file.read();
                    if (value == targetBuff[2]) {
                        value = file.read();
                        if (value == targetBuff[3]) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            currentPosition--;
            file.seek(currentPosition);
            value = file.read();
        }
        if (!found) {
            throw new ZipException("archive is not a ZIP archive");
        }
        // The comment length is stored 20 bytes after the signature
        file.seek(currentPosition + 20);
        byte[] bufZipLong = new byte[2];
        file.readFully(bufZipLong);

        byte[] commentBytes = null;
        // Little-endian: stored bytes {0x10, 0x00} give a length of 16.
        int commentLength = new ZipShort(bufZipLong).value;
        // A zero length leaves commentBytes null, which callers treat as no comment.
        if (commentLength != 0) {
            file.read(commentBytes = new byte[commentLength]);
        }
        return commentBytes;
    }

    public final static class ZipShort implements Cloneable {
        /**
         * The no-argument constructor keeps this preset value; ZipPackInfo compares comment
         * headers against it.
         */
        int value = 0x4D98;

        /**
         * Combines bytes[1] as the high byte and bytes[0] as the low byte, e.g. {0x34, 0x12} gives
         * 0x1234; the byte argument only selects this constructor.
         */
        private ZipShort(byte[] bytes, byte i) {
            value = (bytes[1] << 8) & 0xFF00;
            value += (bytes[0] & 0xFF);
        }

        public ZipShort(byte[] bytes) {
            this(bytes, (byte) 0);
        }

        public ZipShort() {}

        /**
         * Equality and hash depend only on the decoded value.
         */
        @Override
        public final boolean equals(Object object) {
            return object != null && object instanceof ZipShort && value == ((ZipShort) object).value;
        }

        @Override
        public final int hashCode() {
            return value;
        }
    }

    public final static class ZipLong implements Cloneable {
        /**
         * The signature searched for by readCommentData; instances carry no other state.
         */
        long value = 0x06054b50;

        @Override
        public final boolean equals(Object object) {
            return object != null && object instanceof ZipLong && value == ((ZipLong) object).value;
        }

        @Override
        public final int hashCode() {
            return (int) value;
        }
    }
}
