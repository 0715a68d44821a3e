package com.alralix.export;

public final class FailReason {
	/**
	 * Only failType can be read from outside; cause has no accessor here.
	 */
	private final Throwable cause;
	public final FailType failType;

	public FailReason(FailType failType, Throwable cause) {
		this.failType = failType;
		this.cause = cause;
	}

	public enum FailType {
		/** Input/output error */
		IO_ERROR,
		/** Unable to decode image bitmaps */
		DECODING_ERROR,
		NETWORK_DENIED,
		/** Out of memory error */
		OUT_OF_MEMORY,
		/** Unknown error was occurred */
		UNKNOWN
	}
}
