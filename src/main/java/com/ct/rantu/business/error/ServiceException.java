/*
 * Unchecked exception for server-side errors, carrying a shown message, a numeric code and
 * optionally a cause that ErrorHandler fills with the server's message.
 */
package com.ct.rantu.business.error;

/**
 * 服务器定义的错误异常
 */
public final class ServiceException extends RuntimeException{

    public int code;

    public ServiceException(String message, int errorCode) {
        super(message);
        this.code = errorCode;
    }

    /**
     * 服务器异常抛出
     *
     * @param message 异常原因
     */
    public ServiceException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.code = errorCode;
    }
}
