/*
 * Unchecked exception holding only a message, with no code or cause.
 */
package com.ct.rantu.business.error;

public final class MessageException extends RuntimeException {

    public MessageException(String message) {
        super(message);
    }

}
