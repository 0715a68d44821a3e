/*
 * Counts down remainingSeconds once per second on the main thread and shows the remaining time as
 * styled text in its own centered TextView. Each run removes any queued tick and decrements the
 * counter. While the view is on screen, it then splits the count into days, hours, minutes and
 * seconds, and puts them in place of dd, hh, mm and ss in formatPattern. Digits are colored and
 * sized apart from the text around them. The public index, size, color and pattern fields are set
 * from outside before the first post, and the digit spans rely on the indexes matching the
 * pattern.
 */
package com.zendavo.aligameweex.extend.adapter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.taobao.weex.WXEnvironment;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXResourceUtils;
import com.taobao.weex.utils.WXViewUtils;

/**
 * 倒计时定时器,通知TextView染色
 */
public final class CountdownTicker implements Runnable {

    public TextView textView;
    private int SECONDS_PER_DAY = 1 * 24 * 60 * 60; //每天的秒数
    private int SECONDS_PER_HOUR = 1 * 60 * 60; //每小时的秒数
    private int SECONDS_PER_MINUTE = 1 * 60; //每分钟的秒数

    /**
     * Start offsets of each two-character field in the formatted text: for example, the pattern
     * dd:hh:mm:ss gives 0, 3, 6 and 9. A negative dayIndex also makes days count as zero, so whole
     * days roll into the hours field.
     */
    public int dayIndex = -1;
    public int hourIndex = -1;
    public int minuteIndex = -1;
    public int secondIndex = -1;

    /**
     * Pixel sizes, since AbsoluteSizeSpan is given no dip flag: textSize is for the text between
     * fields and numberSize is for the digits.
     */
    public int textSize = 22;
    public int numberSize = 22;

    public String textColorHex;//字色
    public String numberColorHex;//数字颜色

    private long days;
    private long hours;
    private long minutes;
    private long seconds;

    /**
     * Decremented before each display, so a value of 3600 with pattern hh:mm:ss first shows
     * 00:59:59.
     */
    public long remainingSeconds;
    /**
     * Bound to the main looper, so every tick updates the TextView on the UI thread. run() clears
     * all callbacks on this handler first, which keeps at most one tick queued.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String formatPattern;//时间模版
    public boolean needsRelayout;//是否需要重新布局

    public CountdownTicker(Context context) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
    }

    @Override
    public final void run() {
        // A relayout request uses up this run: it drops queued ticks and reposts at once without
        // decrementing, so the following run draws a normal tick.
        if (needsRelayout) {
            mHandler.removeCallbacksAndMessages(null);
            needsRelayout = false;
            mHandler.post(this);
        } else {
            mHandler.removeCallbacksAndMessages(null);

            // The decrement comes before the visibility check, so time keeps passing while the
            // view is off screen.
            remainingSeconds -= 1;

            if (!WXViewUtils.onScreenArea(textView)) {

                // Off screen, the tick skips redrawing and reschedules whatever remainingSeconds
                // holds, bypassing the stop check at the end.
                mHandler.postDelayed(this, 1000);
                if(WXEnvironment.isApkDebugable()){
                    WXLogUtils.d("countdown stop");
                }
                return;
            }

            //计算出天数
            days = dayIndex >= 0 ? remainingSeconds / SECONDS_PER_DAY : 0;
            //计算出小时数
            hours = (remainingSeconds - days * SECONDS_PER_DAY) / SECONDS_PER_HOUR;
            //计算出分钟数
            minutes = (remainingSeconds - days * SECONDS_PER_DAY
                    - hours * SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
            //计算出秒数
            seconds = (remainingSeconds - days * SECONDS_PER_DAY
                    - hours * SECONDS_PER_HOUR - minutes * SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE;

            // With an empty pattern the text is left unchanged, but the countdown still
            // reschedules below.
            if (!TextUtils.isEmpty(formatPattern)) {
                //合并替换时间模式结果
                String result = new String(formatPattern)
                        .replace("dd", days >= 0 && days < 10 ? "0" + days : days < 0 ? "00" : String.valueOf(days))
                        .replace("hh", hours >= 0 && hours < 10 ? "0" + hours : hours < 0 ? "00" : String.valueOf(hours))
                        .replace("mm", minutes >= 0 && minutes < 10 ? "0" + minutes : minutes < 0 ? "00" : String.valueOf(minutes))
                        .replace("ss", seconds >= 0 && seconds < 10 ? "0" + seconds : seconds < 0 ? "00" : String.valueOf(seconds));

                //转化为染色富文本
                SpannableString builder = new SpannableString(result);

                // Text runs get the text color and textSize, and each two-character digit run
                // starting at an index gets the number color, bold and numberSize. Indexes must
                // rise in the order day, hour, minute, second and stay within the text, because
                // each text run spans from one field's end to the next field's start.
                if (dayIndex >= 0) {
                    builder.setSpan(new ForegroundColorSpan(getTextColor()), 0, dayIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(textSize, false), dayIndex, dayIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getNumberColor()), dayIndex, dayIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), dayIndex, dayIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(numberSize, false), dayIndex, dayIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new ForegroundColorSpan(getTextColor()), dayIndex + 2, hourIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(textSize, false), dayIndex + 2, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(getTextColor()), 0, hourIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(textSize, false), hourIndex, hourIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.setSpan(new ForegroundColorSpan(getNumberColor()), hourIndex, hourIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), hourIndex, hourIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), hourIndex, hourIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(getTextColor()), hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(textSize, false), hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(getNumberColor()), minuteIndex, minuteIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), minuteIndex, minuteIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize), minuteIndex, minuteIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(getTextColor()), minuteIndex + 2, secondIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(textSize, false), minuteIndex + 2, secondIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(getNumberColor()), secondIndex, secondIndex + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), secondIndex, secondIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(numberSize, false), secondIndex, secondIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The tail after the seconds field takes the text style up to the end of the
                // string.
                builder.setSpan(new ForegroundColorSpan(getTextColor()), secondIndex + 2, result.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(textSize, false), secondIndex + 2, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }

            // Stops once the count drops below zero. From 1 remaining, one tick shows all zeros
            // and reschedules. The next tick decrements to -1, prints every field as 00 and posts
            // nothing more.
            if (remainingSeconds >= 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Parses numberColorHex only when it begins with #. A result of Integer.MIN_VALUE from
     * WXResourceUtils.getColor, or an unusable string, falls back to 0, which is a fully
     * transparent ARGB color.
     */
    private int getNumberColor() {
        if (!TextUtils.isEmpty(numberColorHex) && numberColorHex.startsWith("#")) {
            int color = WXResourceUtils.getColor(numberColorHex);
            if (color != Integer.MIN_VALUE) {
                return color;
            }
        }
        return 0;
    }

    /**
     * Same parsing and transparent fallback as getNumberColor, applied to textColorHex.
     */
    private int getTextColor() {
        if (!TextUtils.isEmpty(textColorHex) && textColorHex.startsWith("#")) {
            int color = WXResourceUtils.getColor(textColorHex);
            if (color != Integer.MIN_VALUE) {
                return color;
            }
        }
        return 0;
    }
}
