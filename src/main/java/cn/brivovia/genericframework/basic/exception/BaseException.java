/*
 * Checked exception with an optional message and no other state.
 */
package cn.brivovia.genericframework.basic.exception;

public final class BaseException extends Exception {
	public BaseException() {
	}

	public BaseException(String msg) {
		super(msg);
	}
}
