/*
 * Computes MD5 over a string's UTF-8 bytes or over a file's contents, and turns the 16-byte digest
 * into 32 hex characters through a shared nibble table.
 */
package com.vellatia.commonlibrary.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex strings.
 */
public final class Md5Util {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Util() {
    }

    public static String md5Hex(String text) {
        try {
            return toHex(newDigest().digest(text.getBytes("UTF-8")));
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's digest, or "" when it can't be read. */
    public static String getFileMd5(File file) {
        // Each call gets a fresh digest, so calls share no state; the file is read in 8 KB chunks
        // and closed by try-with-resources, and a read error midway returns "" instead of a
        // partial digest.
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return "";
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the byte's sign, so the mask drops the extended bits: byte -91
            // shifts to -6 and masks to 10, giving 'a', then -91 & 0xf gives 5.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
