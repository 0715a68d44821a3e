/*
 * Turns counts, durations, timestamps and HTML text into short display strings, mostly with
 * Chinese units, and colors a score inside a TextView. Number and date formatting go through
 * per-thread formatter instances held in static ThreadLocals, so these methods can be called from
 * any thread without sharing a mutable formatter.
 */
package com.ct.rantu.business.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ct.rantu.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public final class FormatUtils {
	
	/**
	 * Each get() returns the calling thread's own formatter, creating it on that thread's first
	 * use.
	 */
	private static final ThreadLocal<DecimalFormat> decimalFormat = new DecimalFormatThreadLocal();
	
	private static final ThreadLocal<SimpleDateFormat> chineseDateFormat = new ChineseDateFormatThreadLocal();
	private static final ThreadLocal<SimpleDateFormat> shortDateFormat = new ShortDateFormatThreadLocal();
	private static final ThreadLocal<SimpleDateFormat> dotDateFormat = new DotDateFormatThreadLocal();
	
    /**
     * Formats a count in units of 万 (ten thousand), e.g. 25000 -> 2.5万; counts of 10000000 and above become 999万+.
     */
    public static String formatWanCount(final int count) {
    	String result;
    	
    	// Below ten thousand, including any negative count, the plain number is shown.
    	if (count < 10000) {
    		result = String.valueOf(count);
    	}
    	else if (count < 100000) {
    		// Exact multiples print a whole number, e.g. 30000 -> 3万; otherwise one rounded
    		// decimal is kept, e.g. 12340 -> 1.234 -> 1.2万.
    		if (count % 10000 == 0) {
    			result = (count / 10000) + "万";
    		}
    		else {
    			result = decimalFormat.get().format(count / 10000f) + "万";
    		}
    	}
    	else if (count < 10000000) {
    		// From 100000 up, integer division drops the remainder, e.g. 123456 -> 12万.
    		result = (count / 10000) + "万";
    	}
    	else {
    		result = "999万+";
    	}
    	
    	return result;
    }

    /**
     * Provides rounded over-1000 disambiguation such that 2861 -> 2.9K
     */
    public static String formatThousands(final int count) {
        String returnValue;

        if (count < 1000) returnValue = String.valueOf(count);
        else {
            // Rounds to one decimal through the shared pattern, e.g. 2861 -> 2.861 -> 2.9K, while
            // 3000 -> 3K with no decimal.
            returnValue = decimalFormat.get().format(count / 1000f) + "K";
        }

        return returnValue;
    }

    /**
     * Shows counts under 1000 as they are; 1000 itself and anything larger show as 999+.
     */
    public static String formatCountCapped(final int count) {
    	String result;
    	
        if (count < 1000) {
        	result = String.valueOf(count);
        }
        else {
            result = "999+";
        }

        return result;
    }
	
	/**
	 * Labels a timestamp as today, yesterday or a month.day date, each wrapped in dashes, by
	 * comparing Calendar fields in the default time zone.
	 */
	public static String formatRelativeDay(final long timestampMs) {
		final Calendar now = Calendar.getInstance();
		final Calendar date = Calendar.getInstance();		
		date.setTimeInMillis(timestampMs);
		
		final String result;
		// Both year and day-of-year must match; day-of-year alone would also match the same day in
		// another year.
		if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
			result = "— 今天 —";
		}
		else {
			// Moving the timestamp forward one day and comparing with now detects yesterday;
			// Calendar.add carries into the next year, so the last day of the previous year still
			// matches the first day of this one.
			date.add(Calendar.DAY_OF_YEAR, 1);
			if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
				result = "— 昨天 —";
			}
			else {
				// Future timestamps and anything older than yesterday fall through to the dotted
				// month.day form.
				final SimpleDateFormat fmt = dotDateFormat.get();
				result = "— " + fmt.format(new Date(timestampMs)) + " —";
			}
		}
		
		return result;
	}

    /**
     * Formats seconds as a clock string with apostrophes between fields, e.g. 75 -> 01'15 and 3725
     * -> 01'02'05; zero or negative gives an empty string.
     */
    public static String formatDurationClock(final long seconds) {
    	final String result;
    	
        // Hours are not wrapped, so a large input can yield more than two hour digits.
        final long hours = seconds / 3600;
        final long minutes = (seconds / 60) % 60;
        final long secs = seconds % 60;

        if (seconds <= 0)  result = "";
        else if (seconds < 3600) result = String.format(Locale.CHINA,"%02d'%02d", minutes, secs);
        else result = String.format(Locale.CHINA, "%02d'%02d'%02d", hours, minutes, secs);

        return result;
    }

    /**
     * Formats a duration in seconds as hours and minutes, e.g. 3900 -> 1小时5分钟; less than a minute shows 1分钟.
     */
    public static String formatDurationChinese(final long seconds) {
        final long hours = seconds / 3600;
        final long minutes = (seconds / 60) % 60;

        final String result;
        if (seconds <= 0)  {
        	result = "";
        }
        else if (seconds < 60) {
        	// Any positive value under a minute rounds up to one minute instead of showing zero.
        	result = "1分钟";
        }
        else if (seconds < 3600) {
        	// Leftover seconds are truncated, so 125 -> 2分钟.
        	result = String.format(Locale.CHINA, "%d分钟", minutes);
        }
        else {
        	// Whole hours omit the minutes part, e.g. 7200 -> 2小时.
        	if (minutes != 0) {
        		result = String.format(Locale.CHINA, "%d小时%d分钟", hours, minutes);
        	}
        	else {
        		result = String.format(Locale.CHINA, "%d小时", hours);
        	}
        }

        return result;
    }

    /**
     * Removes anything between < and >. Entities such as &amp; are deleted whole rather than
     * decoded. Null returns null.
     */
    public static String stripHtmlTags(final String html) {
    	final String result;
    	
        if (html == null) {
        	result = null;
        }
        else {
	        // The entity alternative needs a word character right after the ampersand, so named
	        // entities like &nbsp; are removed while numeric ones like &#39; are kept.
	        final Pattern HTML_TAG_PATTERN = Pattern.compile("<([^>]*)>|&\\w+;", Pattern.CASE_INSENSITIVE);
	        result = HTML_TAG_PATTERN.matcher(html).replaceAll("");
        }
        
        return result;
    }
	
	/**
	 * DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed long is
	 * formatted directly.
	 */
	public static String formatAcquireDate(long time) {
		return chineseDateFormat.get().format(time);
	}

    /**
     * A positive score shows the percentage followed by the recommend string, with only the
     * percentage colored; zero or negative shows the no-score string.
     */
    public static void setScoreText(int score, TextView tvScore) {
        if (score > 0) {
            String base = tvScore.getContext().getString(R.string.text_recommend);
            String scoreStr = score + "%";
            int color = tvScore.getResources().getColor(R.color.base_main);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            SpannableStringBuilder builder = new SpannableStringBuilder(scoreStr + base);
            // The span covers only the score part, e.g. 85 -> "85%" spans 0 to 3;
            // INCLUSIVE_EXCLUSIVE lets text inserted at its start take the color but not text
            // added at its end.
            builder.setSpan(span, 0, scoreStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvScore.setText(builder);
        } else {
            tvScore.setText(R.string.no_game_score);
        }
    }
    
    /**
     * Replaces each run of consecutive newlines with one, e.g. a\n\n\nb -> a\nb; null and empty
     * input are returned unchanged, and carriage returns are not matched.
     */
    public static String collapseNewlines(final String text) {
        if (text != null && text.length() > 0) {
            return Pattern.compile("[\\n]+").matcher(text).replaceAll("\n");
        }
        
        return text;
    }
}
