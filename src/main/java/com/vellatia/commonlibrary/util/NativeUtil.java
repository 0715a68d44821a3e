/*
 * Loads the ng_util native library once when the class initializes and exposes its functions;
 * convert wraps a native size query and a native conversion call to turn one byte array into a new
 * one.
 */
package com.vellatia.commonlibrary.util;

import com.vellatia.commonlibrary.setting.UtilSetting;

public class NativeUtil {

    static {
        // A load failure is caught so the class still initializes; its native methods then throw
        // UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("ng_util");
        }
        catch (Throwable e) {
            UtilSetting.getInstance();
        }
    }

    public native static int EbTlFbmNvZGUSize(int bytesLength);
    public native static int DbTlEZWNvZGUSize(int bytesLength);
    public native static int EbTlFbmNvZGU(byte[] srcBytes, byte[] encodedBytes);
    public native static int DbTlEZWNvZGU(byte[] encodedBytes, byte[] decodedBytes);

    /**
     * Convert bytes to required format.
     *
     * @param bytes Source bytes.
     * @return Converted format bytes.
     */
    public static byte[] convert(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // The output buffer length comes from the native size call for this input length; zero or
        // negative yields null.
        int newLength = DbTlEZWNvZGUSize(bytes.length);
        if (newLength <= 0) {
            return null;
        }

        byte[] newBytes = new byte[newLength];
        int result = DbTlEZWNvZGU(bytes, newBytes);

        // Status 0 returns the filled buffer; any other status returns null.
        if (result != 0) {
            return null;
        } else {
            return newBytes;
        }
    }

    public native static byte[] AbTlEZWNvZGUAry(int length);
    public native static String getProcessInfo(String pid);
    public native static boolean fileExists(String p_szPathName);
    public native static long lastAccessTime(String p_szPathName);
    public native static String getMd5(String source);

}
