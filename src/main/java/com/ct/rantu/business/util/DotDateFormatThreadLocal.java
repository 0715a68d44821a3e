/*
 * Supplies each thread its own month.day SimpleDateFormat in the default locale with no zero
 * padding, so single-digit months and days stay one digit; child threads get new instances.
 */
package com.ct.rantu.business.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DotDateFormatThreadLocal extends InheritableThreadLocal { 
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("M.d", Locale.getDefault());
	}

	@Override
	protected final Object childValue(Object parentValue) {
		return initialValue();
	}
}
