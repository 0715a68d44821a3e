/*
 * Supplies each thread its own month-day SimpleDateFormat in the default locale with no zero
 * padding; unlike the sibling holders, a child thread receives a clone of its parent's instance.
 */
package com.ct.rantu.business.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ShortDateFormatThreadLocal extends InheritableThreadLocal { 
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("M-d", Locale.getDefault());
	}

	@Override
	protected final Object childValue(Object parentValue) {
		// Cloning keeps any setting changed on the parent's formatter, such as its time zone,
		// while still giving the child its own object.
		return parentValue instanceof SimpleDateFormat ? ((SimpleDateFormat) parentValue).clone() : parentValue;
	}
}
