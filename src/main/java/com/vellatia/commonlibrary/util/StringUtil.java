package com.vellatia.commonlibrary.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Trimmed text; null gives "". */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
