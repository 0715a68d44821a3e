/*
 * Supplies each thread its own DecimalFormat with at most one fraction digit, so 2.861 formats as
 * 2.9 and 2.0 as 2.
 */
package com.ct.rantu.business.util;

import java.text.DecimalFormat;

/**
 * Simple thread-local holder
 */
final class DecimalFormatThreadLocal extends InheritableThreadLocal { 
	@Override
	protected final Object initialValue() {
		return new DecimalFormat("0.#");
	}

	@Override
	protected Object childValue(Object parentValue) {
		return initialValue();
	}
}
