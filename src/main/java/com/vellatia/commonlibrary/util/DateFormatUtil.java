/*
 * Formats times for display. It offers fixed or caller-given patterns, a per-thread yyyy-MM-dd
 * HH:mm:ss formatter, calendar-day comparisons and a relative description. The relative wording
 * comes from UtilSetting's just-now, minutes, hours, yesterday and days texts. Whenever fetching
 * that wording throws, the code falls back to an MM-dd date. Day, month and year comparisons use
 * android.text.format.Time in the default time zone.
 */
package com.vellatia.commonlibrary.util;

import android.text.format.Time;

import com.vellatia.commonlibrary.setting.UtilSetting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式工具类
 */
public final class DateFormatUtil {
	private static ThreadLocal<SimpleDateFormat> formatCache1 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache2 = new ThreadLocal<>();

	/**
	 * 日期格式化,按照本地时区输出格式为yyyy-MM-dd HH:mm:ss
	 */
	private static ThreadLocal<SimpleDateFormat> dateTimeFormatCache = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache4 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache5 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache6 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache7 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache8 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache9 = new ThreadLocal<>();

	private static ThreadLocal<SimpleDateFormat> formatCache10 = new ThreadLocal<SimpleDateFormat>();

	/**
	 * 针对多处调用的一处共用缓存
	 */
	private static SimpleDateFormat sharedDateFormat = new SimpleDateFormat();

	private static String initTime = "2015-6-25 00:00:00";

	/**
	 * 使用共用的格式化对象，按pattern格式化时间
	 * 
	 * @param timeInMillis
	 *            毫秒单位时间
	 * @param pattern
	 * @return
	 */
	public static String formatWithSharedFormat(long timeInMillis, String pattern) {
		// The pattern stays set on the shared object after the call, so each caller must apply its
		// own pattern before formatting, as this method does.
		sharedDateFormat.applyPattern(pattern);
		return sharedDateFormat.format(new Date(timeInMillis));
	}

	/**
	 * 获取是yyyy-MM-dd HH:mm:ss的时间格式化对象
	 * 
	 * @return SimpleDateFormat
	 */
	public static SimpleDateFormat getDateTimeFormat() {
		// Each thread lazily creates and keeps its own formatter. Because SimpleDateFormat is not
		// thread-safe, the returned object should stay on the calling thread.
		SimpleDateFormat dateTimeFormat = dateTimeFormatCache.get();
		if (dateTimeFormat == null) {
			dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeFormatCache.set(dateTimeFormat);
		}
		return dateTimeFormat;
	}

	/**
	 * 根据pattern格式化时间
	 * 
	 * @param timeInMillis
	 *            毫秒单位时间
	 * @param pattern
	 * @return
	 */
	public static String formatWithPattern(long timeInMillis, String pattern) {
		// Creates a fresh formatter per call, so no state is shared between callers.
		return new SimpleDateFormat(pattern).format(new Date(timeInMillis));
	}

	/**
	 * 是否是同一天。时间单位是毫秒
	 * 
	 * @param millis1
	 *            毫秒单位时间
	 * @param millis2
	 *            毫秒单位时间
	 * @return 是否是同一天
	 */
	public static boolean isSameDay(long millis1, long millis2) {
		// One Time object is reused for both values, and each field is copied out before the
		// second set overwrites it. Time works in the default time zone, so the result depends on
		// the device's zone.
		Time time1 = new Time();
		time1.set(millis1);
		int year1 = time1.year;
		int month1 = time1.month;
		int day1 = time1.monthDay;

		time1.set(millis2);
		int year2 = time1.year;
		int month2 = time1.month;
		int day2 = time1.monthDay;

		return year1 == year2 && month1 == month2 && day1 == day2;
	}

	/**
	 * 相对时间描述
	 * 
	 * @param timeStampHost
	 *            秒单位的目标时间
	 * @param seconds
	 *            秒单位的参照时间，不大于0时使用当前时间
	 * @return 时间描述
	 */
	public static String formatRelativeTime(long timeStampHost,
			long seconds) {
		/* 转化为milliseconds */
		timeStampHost = timeStampHost * 1000;
		// Both inputs arrive in seconds; from here on they are milliseconds.
		seconds = seconds * 1000;
		// A reference of 0 or less means the current time.
		long ms = seconds > 0 ? seconds : System.currentTimeMillis();
		long duration = (ms - timeStampHost);
		String timeDesc;

		// A negative duration, meaning the target is later than the reference, also lands in this
		// branch.
		if (duration <= 20 * 1000) {
			// 20秒内
			try {
				return UtilSetting.getUtilSetting().getJustNowText();
			} catch (Exception e) {
				// If getUtilSetting or the text lookup throws, the result falls back to month and
				// day. format receives a long, which SimpleDateFormat treats as milliseconds.
				timeDesc = new SimpleDateFormat("MM-dd")
						.format(timeStampHost);
				return timeDesc;
			}
		} else if (duration <= 60 * 60 * 1000) {
			// 1小时内，按分钟数（向上取整）
			try {
				// Minutes are rounded up: a duration of 1,810,000 ms is 30.17 minutes and is
				// passed as 31.
				return UtilSetting.getUtilSetting()
						.getMinutesAgoText((int) Math.ceil(duration * 1.0 / 60000.0));
			} catch (Exception e) {
				timeDesc = new SimpleDateFormat("MM-dd")
						.format(timeStampHost);
				return timeDesc;
			}

		} else if (isSameDay(timeStampHost, ms)) {
			// 当天内，按小时数（向上取整）
			try {
				return UtilSetting.getUtilSetting()
						.getHoursAgoText(
								(int) Math.ceil(duration * 1.0 / (3600 * 1000)));
			} catch (Exception e) {
				timeDesc = new SimpleDateFormat("MM-dd")
						.format(timeStampHost);
				return timeDesc;
			}
		} else {
			// 距目标日结束不超过24小时
			try {
				long nowTime = ms;
				Calendar targetCalendar = Calendar.getInstance();
				targetCalendar.setTime(new Date(timeStampHost));
				// Moves the target to 23:59:59 of its own day. If the reference is no more than 24
				// hours past that moment, the result is the yesterday text. Example: a target at
				// 10:00 and a reference at 20:00 the next day are about 20 hours apart from that
				// end of day, so the yesterday text is returned.
				targetCalendar.set(targetCalendar.get(Calendar.YEAR),
						targetCalendar.get(Calendar.MONTH),
						targetCalendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
				if (nowTime - targetCalendar.getTimeInMillis() <= 86400000) {
					return UtilSetting.getUtilSetting().getYesterdayText();
				}
				Time time1 = new Time();
				time1.set(timeStampHost);
				int month1 = time1.month;
				int year1 = time1.year;
				time1.set(ms);
				int month2 = time1.month;
				int year2 = time1.year;
				// 同年同月，按相差天数（至少为2）
				if (year1 == year2 && month1 == month2) {
					// Yesterday has already been handled, and max keeps the passed day count at 2
					// or more.
					return UtilSetting
							.getUtilSetting()
							.getDaysAgoText(
									Math.max(
											getMonthDay(ms)
													- getMonthDay(timeStampHost),
											2));
				} else if (isSameYear(timeStampHost, ms)) {
					// 普通日期显示
					timeDesc = new SimpleDateFormat("MM-dd")
							.format(timeStampHost);
					return timeDesc;
				} else if (!isSameYear(timeStampHost, ms)) {
					// 跨年
					timeDesc = new SimpleDateFormat("yyyy-MM-dd")
							.format(timeStampHost);
					return timeDesc;
				}
			} catch (Exception e) {
				timeDesc = new SimpleDateFormat("MM-dd")
						.format(timeStampHost);
				return timeDesc;
			}
		}
		timeDesc = new SimpleDateFormat("MM-dd").format(timeStampHost);
		return timeDesc;
	}

	/**
	 * Same Time-based comparison as isSameDay, limited to the year.
	 */
	private static boolean isSameYear(long millis1, long millis2) {
		Time time1 = new Time();
		time1.set(millis1);
		int year1 = time1.year;
		time1.set(millis2);
		int year2 = time1.year;
		return year1 == year2;
	}

	/**
	 * Day of the month, 1 to 31, for the given millis in the default zone.
	 */
	private static int getMonthDay(long millis) {
		Time time1 = new Time();
		time1.set(millis);
		return time1.monthDay;
	}
}
