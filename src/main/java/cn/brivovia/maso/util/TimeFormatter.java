/*
 * Turns epoch milliseconds into a compact timestamp string, using one SimpleDateFormat shared by
 * all threads and guarded by a class lock.
 */
package cn.brivovia.maso.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Description: 时间格式化
 */

public final class TimeFormatter {

    private static ThreadLocal<SimpleDateFormat> threadFormatA = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatB = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatC = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatD = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatE = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatF = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatG = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatH = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatI = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> threadFormatJ = new ThreadLocal<SimpleDateFormat>();
    private static SimpleDateFormat defaultFormat = new SimpleDateFormat();

    /**
     * Created on the first formatTime call and reused afterwards; it is only read or assigned
     * inside the synchronized block.
     */
    private static DateFormat dateFormat;
    private static String initTime = "2015-6-25 00:00:00";

    public TimeFormatter() {

    }

    /**
     *  格式化日期为指定格式"yyyyMMddHHmmss"
     * @param time 时间
     * @return 格式化后的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long time) {
        // SimpleDateFormat keeps state while formatting, so creation of and calls on the shared
        // instance are serialized by locking on the class.
        synchronized (TimeFormatter.class) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            }
            // DateFormat.format takes the boxed long as a Number of milliseconds and formats it in
            // the default time zone. For four-digit years the result is 14 digits: the year, then
            // two digits each for month, day, hour, minute and second, with no separators.
            return dateFormat.format(time);
        }
    }
}
