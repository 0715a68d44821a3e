/*
 * Stand-in for the security guard SDK (com.taobao.wireless.security.sdk.SecurityGuardManager), a
 * native library that can't be had. It does the work with javax.crypto:
 * - static components: AES/CBC/PKCS5Padding, key = MD5 of the alias (e.g. "60#release" or the
 *   gateway appkey), IV of 16 zero bytes; the text forms are Base64. The backend stand-in
 *   (stubs/backend) uses the same cipher to read what the app sends.
 * - dynamic components: the same cipher under a random key that the stand-in keeps in this app's
 *   private preferences; the store keeps encrypted values there too.
 * A decryption that fails returns null.
 */
package com.taobao.wireless.security.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taobao.wireless.security.sdk.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityGuardManager {
    private static final String PREFS = "security_guard";
    private static SecurityGuardManager instance;

    private final SharedPreferences prefs;
    private final byte[] dynamicKey;

    private SecurityGuardManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString("dynamic_key", null);
        if (stored == null) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            stored = Base64.encodeToString(key, Base64.NO_WRAP);
            prefs.edit().putString("dynamic_key", stored).apply();
        }
        dynamicKey = Base64.decode(stored, Base64.NO_WRAP);
    }

    public static IInitializeComponent getInitializer() {
        return new IInitializeComponent() {
            @Override
            public int initialize(Context context) {
                getInstance(context);
                return 0;
            }
        };
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SecurityGuardManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return new IStaticDataEncryptComponent() {
            // The mode argument is ignored by all four methods in this stub, while the SDK uses it
            // to choose the algorithm.
            @Override
            public String staticSafeEncrypt(int mode, String alias, String data) {
                return data == null ? null : toBase64(crypt(Cipher.ENCRYPT_MODE, aliasKey(alias), data.getBytes(StandardCharsets.UTF_8)));
            }

            @Override
            public String staticSafeDecrypt(int mode, String alias, String data) {
                return toText(crypt(Cipher.DECRYPT_MODE, aliasKey(alias), fromBase64(data)));
            }

            @Override
            public byte[] staticBinarySafeEncryptNoB64(int mode, String alias, byte[] data) {
                return crypt(Cipher.ENCRYPT_MODE, aliasKey(alias), data);
            }

            @Override
            public byte[] staticBinarySafeDecryptNoB64(int mode, String alias, byte[] data) {
                return crypt(Cipher.DECRYPT_MODE, aliasKey(alias), data);
            }
        };
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return new IDynamicDataEncryptComponent() {
            @Override
            public String dynamicEncrypt(String data) {
                return data == null ? null : toBase64(crypt(Cipher.ENCRYPT_MODE, dynamicKey, data.getBytes(StandardCharsets.UTF_8)));
            }

            @Override
            public String dynamicDecrypt(String data) {
                return toText(crypt(Cipher.DECRYPT_MODE, dynamicKey, fromBase64(data)));
            }
        };
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        final IDynamicDataEncryptComponent cipher = getDynamicDataEncryptComp();
        return new IDynamicDataStoreComponent() {
            @Override
            public int putString(String key, String value) {
                String encrypted = cipher.dynamicEncrypt(value);
                if (key == null || encrypted == null) {
                    return 0;
                }
                prefs.edit().putString("store_" + key, encrypted).apply();
                return 1;
            }

            @Override
            public String getString(String key) {
                return cipher.dynamicDecrypt(prefs.getString("store_" + key, null));
            }
        };
    }

    private static byte[] aliasKey(String alias) {
        try {
            return MessageDigest.getInstance("MD5").digest(alias.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] crypt(int mode, byte[] key, byte[] data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static String toBase64(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] fromBase64(String data) {
        try {
            return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String toText(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
