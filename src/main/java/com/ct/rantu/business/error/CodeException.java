/*
 * Unchecked exception carrying a message and a numeric code, thrown by ErrorHandler checks.
 */
package com.ct.rantu.business.error;

/**
 * 具体错误异常
 */
public final class CodeException extends RuntimeException {

    public int code;

    public CodeException(String message, int errorCode) {
        super(message);
        this.code = errorCode;
    }
}
