/*
 * Text view that recovers when measuring or setting spanned text throws IndexOutOfBoundsException.
 * It copies the text into a SpannableStringBuilder and walks the spans, inserting spaces around
 * each one until a measure succeeds. It then removes those spaces one by one, putting back any
 * whose removal makes measuring throw again. If padding never helps, or the text is not spanned,
 * it falls back to the plain string. It remembers the last buffer type so retries keep it, and can
 * force end ellipsizing on every layout.
 */
package com.norrirel.uikit.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norrirel.uikit.widget.NGTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含Span的简单文本显示控件。<br>
 * <p>
 * 测量或设置文字时出现 IndexOutOfBoundsException 的情况下，<br>
 * 通过在Span前后插入空格再逐个移除的方式重新设置文字。
 * </p>
 * <p>
 * 增加了单行省略控制<br>
 * 支持了BufferType设置
 * </p>
 */
public class JellyBeanSpanFixTextView extends NGTextView {

    private static final String TAG = JellyBeanSpanFixTextView.class.getSimpleName();
    /**
     * The type from the last call to this class's setText, reused by measureSequence so retried
     * text keeps the same buffer type.
     */
    private TextView.BufferType bufferType;
    private boolean singleLineWithEnd = false;

    public JellyBeanSpanFixTextView(Context context) {
        super(context);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each recovery path below ends in measureSequence with onMeasure true, which calls
        // super.onMeasure again on the adjusted text.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            final CharSequence text = getText();
            if (text instanceof Spanned) {
                // 设置文字, 触发ONMEASURE
                final SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                System.currentTimeMillis();
                final SpanFixResult spanFixResult = splitSpans(spannable, widthMeasureSpec, heightMeasureSpec, true);
                if (spanFixResult.success) {
                    fixSpans(widthMeasureSpec, heightMeasureSpec, spannable, spanFixResult, true);
                } else {
                    remeasureText(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                remeasureText(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Applied on each layout pass, not in the setter, so a new setSingleLineWithEnd value
        // takes effect on the next layout.
        if (singleLineWithEnd) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * 设置单行时的省略样式
     **/
    public void setSingleLineWithEnd(boolean singleLine) {
        this.singleLineWithEnd = singleLine;
    }

    /**
     * For each span in getSpans order, inserts a space before it and after it where none exists,
     * then re-measures. It stops at the first span after which measuring succeeds. Spaces added
     * for earlier spans stay in place. The lists record which spans got which space so fixSpans
     * can undo them. On failure both lists are dropped.
     */
    private SpanFixResult splitSpans(SpannableStringBuilder spannable, int widthMeasureSpec, int heightMeasureSpec,
                                     boolean onMeasure) {
        final Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
        // spans that got a space inserted before or after them
        final List<Object> frontSpans = new ArrayList<Object>(spans.length);
        final List<Object> laterSpans = new ArrayList<Object>(spans.length);
        boolean fixSucceed = false;
        for (final Object span : spans) {
            int start = spannable.getSpanStart(span);
            // For a span at offset 0, start - 1 is -1; isNotSpaceAt counts out-of-range indices as
            // non-space, so a space is inserted there too.
            if (isNotSpaceAt(spannable, start - 1)) {
                spannable.insert(start, " ");
                frontSpans.add(span);
            }
            final int end = spannable.getSpanEnd(span);
            if (isNotSpaceAt(spannable, end)) {
                spannable.insert(end, " ");
                laterSpans.add(span);
            }
            try {
                measureSequence(spannable, widthMeasureSpec, heightMeasureSpec, onMeasure);
            } catch (IndexOutOfBoundsException ex) {
                continue;
            }
            fixSucceed = true;
            break;
        }
        return fixSucceed ? new SpanFixResult(true, frontSpans, laterSpans) : new SpanFixResult(false, null, null);
    }

    private static boolean isNotSpaceAt(CharSequence sequence, int index) {
        return index < 0 || index >= sequence.length() || sequence.charAt(index) != ' ';
    }

    @SuppressLint("WrongCall")
    private void measureSequence(CharSequence charSequence, int wSpec, int hSpec, boolean onMeasure) {
        super.setText(charSequence, bufferType);// 设置文字, 触发ONMEASURE
        if (onMeasure) {
            super.onMeasure(wSpec, hSpec);
        }
    }

    /**
     * Removes the spaces after spans first, then the spaces before them. Each removal is followed
     * by a re-measure, and the space is reinserted where that throws. The end space sits at the
     * span's current end; the start space sits just before its current start.
     */
    private void fixSpans(int widthMeasureSpec, int heightMeasureSpec, SpannableStringBuilder spannable,
                          SpanFixResult spanFixResult, boolean onMeasure) {
        for (Object span : spanFixResult.endSpans) {
            final int end = spannable.getSpanEnd(span);
            spannable.delete(end, end + 1);
            try {
                measureSequence(spannable, widthMeasureSpec, heightMeasureSpec, onMeasure);
            } catch (IndexOutOfBoundsException ex) {// space removal failed, so
                // put it back then.
                spannable.insert(end, " ");
            }
        }
        // Stays true unless the last start-space removal measured successfully. In that case the
        // view already shows the final text; otherwise the final spannable is measured once more.
        boolean shouldRemeasureSpannable = true;
        for (Object span : spanFixResult.startSpans) {
            int start = spannable.getSpanStart(span);
            // A span starting at 0 has no character before it to delete.
            if (start > 0) {
                spannable.delete(start - 1, start);
                try {
                    measureSequence(spannable, widthMeasureSpec, heightMeasureSpec, onMeasure);
                    shouldRemeasureSpannable = false;
                } catch (IndexOutOfBoundsException e) {
                    spannable.insert(start - 1, " ");
                    shouldRemeasureSpannable = true;
                }
            }
        }
        if (shouldRemeasureSpannable) {
            // remeasure spannable
            measureSequence(spannable, widthMeasureSpec, heightMeasureSpec, onMeasure);
        }
    }

    private void remeasureText(int widthMeasureSpec, int heightMeasureSpec) {
        // Drops every span by measuring the plain string; null text becomes an empty string.
        measureSequence(getText() != null ? getText().toString() : "", widthMeasureSpec, heightMeasureSpec, true);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Stored before the super call so the recovery path below, and later onMeasure retries,
        // reuse this type.
        bufferType = type;
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            if (text instanceof Spanned) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                // The 0 specs are never used, because onMeasure is false and only setText is
                // retried.
                SpanFixResult spanFixResult = splitSpans(spannable, 0, 0, false);
                if (spanFixResult.success) {
                    fixSpans(0, 0, spannable, spanFixResult, false);
                } else {
                    // Padding never helped, so the spans are dropped and the plain string is
                    // shown.
                    super.setText(text.toString(), type);
                }
            } else {
                super.setText(text != null ? text.toString() : "", type);
            }
        }
    }

    /**
     * Result of splitSpans. startSpans and endSpans hold the spans that got a space before or
     * after them; both are null when success is false.
     */
    private static final class SpanFixResult {
        public final boolean success;
        public final List<Object> startSpans;
        public final List<Object> endSpans;

        SpanFixResult(boolean success, List<Object> startSpans, List<Object> endSpans) {
            this.success = success;
            this.startSpans = startSpans;
            this.endSpans = endSpans;
        }
    }

}
