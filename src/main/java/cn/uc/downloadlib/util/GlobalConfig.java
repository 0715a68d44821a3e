/*
 * Holds the engine's process-wide state in static fields behind the class lock: the save path and
 * one lazily built thread pool. It also provides the hex digests the hijack checks compare. clear
 * drops both the path and the pool, and a later getExecutor call then builds a fresh pool.
 */
package cn.uc.downloadlib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

/**
 * The engine's shared state: the save path, the pool the download threads run in, and the
 * digests of the hijack checks (lower-case hex).
 */
public final class GlobalConfig {

    private static String savePath;
    private static ExecutorService executor;

    private GlobalConfig() {
    }

    public static synchronized void setSavePath(String path) {
        savePath = path;
    }

    public static synchronized String getSavePath() {
        return savePath;
    }

    /**
     * The pool is created on first use, so a call after clear gets a new pool rather than the
     * shut-down one.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static synchronized void clear() {
        savePath = null;
        if (executor != null) {
            // shutdownNow interrupts the download threads still running in the pool.
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Only the first min(length, data.length) bytes are hashed. The result is null if the MD5
     * algorithm is unavailable.
     */
    public static String md5(byte[] data, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data, 0, Math.min(length, data.length));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // "%02x" keeps each byte at two digits, so the result is always 32 lower-case hex
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String crc(byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, Math.min(length, data.length));
        // Long.toHexString drops leading zeros, so a CRC of 0x00ab12cd comes out as "ab12cd".
        return Long.toHexString(crc.getValue());
    }
}
