/*
 * Checked exception used by the zip helpers, carrying an int code that stays -1 unless the
 * (String, int) constructor or the marker constructor sets it.
 */
package com.ct.rantu.libraries.zip.exception;

public final class ZipCodeException extends Exception {
    private static final long serialVersionUID = 1L;
    private int code = -1;

    public ZipCodeException() {
    }

    public ZipCodeException(String msg) {
        super(msg);
    }

    public ZipCodeException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public ZipCodeException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    /**
     * Stores 4 as the code; the byte value itself is not kept.
     */
    public ZipCodeException(String msg, Throwable throwable, byte marker) {
        super(msg, throwable);
        this.code = 4;
    }

    public ZipCodeException(Throwable e) {
        super(e);
    }
}
