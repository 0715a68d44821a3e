/*
 * Unchecked exception that carries a numeric code alongside its message; ErrorReporter logs that
 * code as errCode.
 */
package com.ct.rantu.libraries.agoo.exception;

/**
 * agoo 异常
 */
public final class AgooException extends RuntimeException {

    public int code;

    public AgooException(int code, String desc) {
        super(desc);
        this.code = code;
    }
}
