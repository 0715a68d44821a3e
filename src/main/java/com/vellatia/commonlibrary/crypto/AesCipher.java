package com.vellatia.commonlibrary.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for the app's own stored data: aclog rows, dynamic config values and
 * the framework's secure store. Each call returns null when the data can't be processed.
 */
public final class AesCipher {
    /** The app's storage key (16 bytes, AES-128). */
    public static final String KEY = "rantu.common.key";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesCipher() {
    }

    public static byte[] encrypt(byte[] data, String key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    public static String encryptToBase64(byte[] data, String key) {
        byte[] bytes = encrypt(data, key);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decryptBase64(String data, String key) {
        try {
            return decrypt(Base64.decode(data, Base64.NO_WRAP), key);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] doFinal(int mode, byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
