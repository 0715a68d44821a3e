/*
 * Supplies each thread, and each child thread, its own SimpleDateFormat in the China locale, whose
 * Chinese year-month-day pattern ends in fixed literal text.
 */
package com.ct.rantu.business.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ChineseDateFormatThreadLocal extends InheritableThreadLocal { 
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy年MM月dd日获得", Locale.CHINA);
	}

	/**
	 * A child thread gets a newly built formatter rather than the parent's, because
	 * SimpleDateFormat keeps mutable state and must not be shared.
	 */
	@Override
	protected final Object childValue(Object parentValue) {
		return initialValue();
	}
}
