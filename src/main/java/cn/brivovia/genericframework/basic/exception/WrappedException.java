/*
 * Checked exception that carries either a message or another Throwable as its cause.
 */
package cn.brivovia.genericframework.basic.exception;

public final class WrappedException extends Exception {
	public WrappedException() {
	}

	public WrappedException(String msg) {
		super(msg);
	}
	
	public WrappedException(Throwable throwable) {
		super(throwable);
	}
}
