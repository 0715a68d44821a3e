/*
 * Implements the framework's security hooks. String encryption and the key-value store go to
 * SecurityCrypto, and byte arrays are encrypted with AesCipher using AesCipher.KEY. For a module
 * file, initDynamicFileSignature computes a ZipUtils checksum and saves it through
 * putDynamicString, keyed by the MD5 hex of the path. isDynamicFileValid reads the saved value
 * back under the same key and compares it with a freshly computed checksum, so both calls must use
 * the same path string.
 */
package com.ct.rantu.platformadapter.gundam;

import cn.brivovia.genericframework.basic.ISecurityDelegate;
import cn.brivovia.genericframework.tools.ZipUtils;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.crypto.Md5Util;
import com.ct.rantu.libraries.security.SecurityCrypto;

import java.io.File;

public final class SecurityDelegate implements ISecurityDelegate {

    @Override
    public final String staticEncryptString(String value) {
        return SecurityCrypto.staticEncryptString(value);
    }

    @Override
    public final String staticDecryptString(String encrypted) {
        return SecurityCrypto.staticDecryptString(encrypted);
    }

    @Override
    public final String dynamicEncryptString(String plainText) {
        return SecurityCrypto.dynamicEncryptString(plainText);
    }

    @Override
    public final String dynamicDecryptString(String cipherText) {
        return SecurityCrypto.dynamicDecryptString(cipherText);
    }

    @Override
    public final byte[] dynamicEncryptByte(byte[] plainText) {
        return AesCipher.encrypt(plainText, AesCipher.KEY);
    }

    @Override
    public final byte[] dynamicDecryptByte(byte[] cipherText) {
        return AesCipher.decrypt(cipherText, AesCipher.KEY);
    }

    @Override
    public final boolean checkStaticFileValid(String path) {
        return false;
    }

    /**
     * Returns false when the checksum cannot be computed or the store refuses the value. Calling
     * it again for the same path overwrites the earlier signature.
     */
    @Override
    public final boolean initDynamicFileSignature(String path) {

        boolean success = false;

        String sig = null;
        try {
            sig = String.valueOf(ZipUtils.computeChecksum(new File(path)));
        } catch (Exception e) {
        }

        if (sig != null) {
            // The key is the MD5 hex of the path string, so a different spelling of the same file
            // gives a different key.
            String key = Md5Util.md5Hex(path);
            String value = sig;
            success = putDynamicString(key, value);
        }

        return success;
    }

    @Override
    public final boolean isDynamicFileValid(String path) {

        // A file with no saved signature counts as valid. False comes only from a checksum failure
        // or a mismatch: a saved "123" against a recomputed "123" passes, while "124" or an
        // exception fails.
        boolean valid = true;

        String key = Md5Util.md5Hex(path);
        String existSig = getDynamicString(key);

        if (existSig != null) {
            String currentSig = null;
            try {
                currentSig = String.valueOf(ZipUtils.computeChecksum(new File(path)));
            } catch (Exception e) {
            }

            if (currentSig == null || !currentSig.equals(existSig)) {
                valid = false;
            }
        }

        return valid;
    }

    @Override
    public final boolean putDynamicString(String key, String value) {
        return SecurityCrypto.putDynamicString(key, value);
    }

    @Override
    public final String getDynamicString(String key) {
        return SecurityCrypto.getDynamicString(key);
    }

    @Override
    public final boolean isRoot() {
        return true;
    }
}
