/*
 * Wraps the security SDK's components behind static methods. init obtains the static and dynamic
 * encryption components and the dynamic store and caches them in static fields. The static string
 * and binary methods initialize lazily from the context given to setContext when their component
 * is still missing, returning null if that fails. The dynamic methods never initialize and return
 * null or false until init has reached their component. encryptWithHeader and decryptWithHeader
 * frame binary ciphertext with a fixed four-byte header that hasHeader recognizes.
 */
package com.ct.rantu.libraries.security;

import android.content.Context;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

import java.util.Arrays;

/**
 * 加密工具类
 * 基于安全盾提供的接口，对外提供加密接口，接口对外使用尽量保持一致。
 */
public final class SecurityCrypto {

    /**
     * Result codes of init; because CODE_OK is 0, the early return of initPending after success
     * also yields CODE_OK.
     */
    public static int CODE_OK = 0;
    public static int CODE_NO_INSTANCE = 1;
    public static int CODE_INIT_ERROR = 2;
    public static int CODE_NO_STATIC_COMPONENT = 3;
    public static int CODE_NO_DYNAMIC_COMPONENT = 4;

    public static String APP_ID = "YOUR_APP_ID";
    public static String ENCRYPT_ALIAS = "60#release";

    private static IStaticDataEncryptComponent staticComponent = null;
    private static IDynamicDataEncryptComponent dynamicEncryptComponent = null;
    private static IDynamicDataStoreComponent dynamicStoreComponent = null;

    /**
     * Built once at class load from the first two characters of ENCRYPT_ALIAS, each less 48, so
     * reassigning the public ENCRYPT_ALIAS later leaves the header unchanged.
     */
    private static final byte[] HEADER  = new byte[]{87, 71, (byte) (ENCRYPT_ALIAS.charAt(0) - 48), (byte) (ENCRYPT_ALIAS.charAt(1) - 48)};
    private static final int HEADER_LENGTH = 4;
    private static Context context = null;
    /**
     * Stays 1 until every component has been obtained; 0 makes init return at once.
     */
    private static int initPending = 1;

    public static void setContext(Context context){
        SecurityCrypto.context = context;
    }

    /**
     * 初始化安全组件，返回0表示成功
     */
    public static synchronized int init(Context context) {
        // Runs under the class lock. Once everything is obtained it returns at once, and any
        // failed step leaves initPending at 1, so the next call retries from the start.
        if(initPending == 0){
            return initPending;
        }

        IInitializeComponent initComp = SecurityGuardManager.getInitializer();
        try {
            initComp.initialize(context);
        } catch (Exception e) {
            return CODE_INIT_ERROR;
        }
        SecurityGuardManager sgManager = SecurityGuardManager.getInstance(context);
        if (sgManager == null) {
            return CODE_NO_INSTANCE;
         }

        // Each component is kept as soon as it is obtained, so a later failure still leaves
        // earlier ones usable by methods that only test their own field for null.
        staticComponent = sgManager.getStaticDataEncryptComp();
        if (staticComponent == null) {
            return CODE_NO_STATIC_COMPONENT;
        }

        dynamicEncryptComponent = sgManager.getDynamicDataEncryptComp();
        if (dynamicEncryptComponent == null) {
            return CODE_NO_DYNAMIC_COMPONENT;
        }

        dynamicStoreComponent = sgManager.getDynamicDataStoreComp();
        if (dynamicStoreComponent == null) {
            return 5;
        }

        initPending = 0;
        return CODE_OK;

    }

    public static String staticEncryptString(String rawData) {
        return SecurityCrypto.staticEncryptStringEx(rawData, SecurityCrypto.ENCRYPT_ALIAS);
    }

    public static String staticDecryptString(String encryptedData) {
        return SecurityCrypto.staticDecryptStringEx(encryptedData, SecurityCrypto.ENCRYPT_ALIAS);
    }

    public static String staticEncryptStringEx(String rawData, String alias) {
        String ret = null;
        // Uses the cached component; failing that, it runs init with the context from setContext
        // and returns null when there is no context or init fails.
        if (SecurityCrypto.staticComponent != null) {
            ret = staticComponent.staticSafeEncrypt(16, alias, rawData);
        } else if (context != null) {
            if(init(context) == 0){
                ret = staticComponent.staticSafeEncrypt(16, alias, rawData);
            }
        }
        return ret;
    }

    public static String staticDecryptStringEx(String encryptedData, String alias) {
        String ret = null;
        if (SecurityCrypto.staticComponent != null) {
            ret = staticComponent.staticSafeDecrypt(16, alias, encryptedData);
        } else if (context != null) {
            if(init(context) == 0){
                ret = staticComponent.staticSafeDecrypt(16, alias, encryptedData);
            }
        }
        return ret;
    }

    public static byte[] binaryEncrypt(byte[] rawData, String alias) {
        byte[] ret = null;
        // Same lazy initialization as the string methods, but on raw byte arrays.
        if (SecurityCrypto.staticComponent != null) {
            ret = staticComponent.staticBinarySafeEncryptNoB64(16, alias, rawData);
        } else if (context != null) {
            if(init(context) == 0){
                ret = staticComponent.staticBinarySafeEncryptNoB64(16, alias, rawData);
            }
        }
        return ret;
    }

    public static byte[] binaryDecrypt(byte[] encryptedData, String alias) {
        byte[] ret = null;
        if (SecurityCrypto.staticComponent != null) {
            ret = staticComponent.staticBinarySafeDecryptNoB64(16, alias, encryptedData);
        } else if (context != null) {
            if(init(context) == 0){
                ret = staticComponent.staticBinarySafeDecryptNoB64(16, alias, encryptedData);
            }
        }
        return ret;
    }

    public static byte[] encryptWithHeader(byte[] rawData) {
        byte[] data = binaryEncrypt(rawData, SecurityCrypto.ENCRYPT_ALIAS);
        if (data != null) {
            // A 20-byte ciphertext yields a 24-byte array with the header first; a failed
            // encryption returns null.
            byte[] result = new byte[HEADER_LENGTH + data.length];
            System.arraycopy(HEADER, 0, result, 0, HEADER_LENGTH);
            System.arraycopy(data, 0, result, HEADER_LENGTH, data.length);
            return result;
        }
        return data;
    }

    public static byte[] decryptWithHeader(byte[] rawData) {
        // Needs at least HEADER_LENGTH bytes, or the array size is negative and this throws. The
        // leading bytes are dropped without being compared to HEADER, so hasHeader does that
        // check; a 24-byte input passes 20 bytes on.
        byte[] data = new byte[rawData.length - HEADER_LENGTH];
        System.arraycopy(rawData, HEADER_LENGTH, data, 0, rawData.length - HEADER_LENGTH);
        return binaryDecrypt(data, SecurityCrypto.ENCRYPT_ALIAS);
    }

    public static boolean hasHeader(byte[] rawData) {
        byte[] headerData = new byte[HEADER_LENGTH];
        // Shorter input leaves headerData all zero, which can't match HEADER because its first
        // byte is nonzero, so the result is false; null input throws.
        if (rawData.length >= HEADER_LENGTH) {
            System.arraycopy(rawData, 0, headerData, 0, HEADER_LENGTH);
        }
        return Arrays.equals(headerData, HEADER);
    }

    public static String dynamicEncryptString(String rawData) {
        String ret = null;
        // No lazy initialization here: the result is null until init has set the component.
        if (SecurityCrypto.dynamicEncryptComponent != null) {
            ret = dynamicEncryptComponent.dynamicEncrypt(rawData);
        }
        return ret;
    }

    public static String dynamicDecryptString(String encryptedData) {
        String ret = null;
        if (SecurityCrypto.dynamicEncryptComponent != null) {
            ret = dynamicEncryptComponent.dynamicDecrypt(encryptedData);
        }
        return ret;
    }

    public static boolean putDynamicString(String key, String value) {
        boolean ret = false;
        // Any nonzero result from putString counts as success; without the store component the
        // result is false.
        if (SecurityCrypto.dynamicStoreComponent != null && dynamicStoreComponent.putString(key, value) != 0) {
            ret = true;
        }
        return ret;
    }

    public static String getDynamicString(String key) {
        String ret = null;
        if (SecurityCrypto.dynamicStoreComponent != null) {
            ret = dynamicStoreComponent.getString(key);
        }
        return ret;
    }
}
