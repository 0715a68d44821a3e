/*
 * Builds styled text piece by piece. The setters switch on a color or a size, and each later
 * append wraps only its new piece in the enabled spans. appendClickable attaches a TouchableSpan,
 * while colorAll and sizeFirst style matches already in the text. mPosition must equal the text
 * length for span offsets to line up, and that holds only while the public text field is changed
 * through this builder.
 */
package com.norrirel.uikit.tool.touchspan;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

public final class SpanBuilder {
    public SpannableStringBuilder text;
    private Context mContext;
    private int mColor;
    private boolean colorEnabled = false;
    private boolean underlineEnabled = false;
    private boolean sizeEnabled = false;
    /**
     * size
     */
    private float textSize;
    /**
     * Offset where the next piece begins. Spans take it as their start, so it must advance by
     * exactly the appended length.
     */
    public int mPosition = 0;

    public SpanBuilder(Context context) {
        text = new SpannableStringBuilder();
        mContext = context;
    }

    public SpanBuilder(Context context, CharSequence charSequence) {
        text = new SpannableStringBuilder(charSequence);
        mPosition = charSequence.length();
        mContext = context;
    }

    public final SpanBuilder append(CharSequence charSequence) {
        text.append(charSequence);
        int start = mPosition;
        int end = mPosition + charSequence.length();
        // Spans cover only the new piece: appending ab and then cd with color on gives spans [0,2)
        // and [2,4). With INCLUSIVE_EXCLUSIVE, later text added at the end is not absorbed into
        // them.
        applyColorSpan(start, end);
        applyUnderlineSpan(start, end);
        mPosition += charSequence.length();
        return this;
    }

    public final SpanBuilder applyColorSpan(int start, int end) {
        if (colorEnabled) {
            text.setSpan(new ForegroundColorSpan(mColor), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public final SpanBuilder applyUnderlineSpan(int start, int end) {
        if (underlineEnabled) {
            text.setSpan(new UnderlineSpan(), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Appends the text wrapped in a TouchableSpan that carries args[0] as its click data. Empty
     * text appends nothing, and an empty args array throws ArrayIndexOutOfBoundsException.
     */
    public final SpanBuilder appendClickable(CharSequence charSequence,
                                             int clickColor,
                                             TouchableSpan.OnClickListener listener,
                                             Object... args) {

        if (!TextUtils.isEmpty(charSequence)) {
            int length = charSequence.length();
            if (!TextUtils.isEmpty(charSequence) && length + 0 <= charSequence.length()) {

                text.append(charSequence, 0, length);
                int spanLength = 0 + length;
                // All three span colors come from the same resource. The pressed state therefore
                // changes only the background. setColor, if called, replaces just the normal
                // color, so then the text color also changes on press.
                int normalColor = mContext.getResources().getColor(clickColor);
                int highlightColor = mContext.getResources().getColor(clickColor);
                int highlightBgColor = mContext.getResources().getColor(clickColor);
                int start = mPosition;
                int end = mPosition + spanLength;
                int spanColor = colorEnabled ? mColor : normalColor;
                Object data = args[0];
                TouchableSpan span = new TouchableSpan(data,
                        spanColor, highlightColor, highlightBgColor, listener);
                // Unlike append, no color or underline span is added here; the clickable span's
                // own draw state colors this piece.
                text.setSpan(span, start,
                        end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mPosition = mPosition + spanLength;
            }
        }
        return this;
    }

    /**
     * Colors each non-overlapping occurrence across the whole text, and does nothing until
     * setColor or setColorRes has run. For abab and ab, the loop finds 0 and spans [0,2), resumes
     * at 2 and spans [2,4), then stops when fromIndex reaches 4.
     */
    public final SpanBuilder colorAll(String matchedStr) {
        if (!TextUtils.isEmpty(matchedStr) && colorEnabled) {
            String content = text.toString();
            int size = text.toString().length();
            int fromIndex = 0;
            int end;
            for (int index = 0; fromIndex >= 0 && fromIndex < size; fromIndex = end) {
                index = content.indexOf(matchedStr, fromIndex);
                end = matchedStr.length() + index;
                if (index < 0) {
                    break;
                }
                text.setSpan(new ForegroundColorSpan(mColor), index, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public final SpanBuilder sizeFirst(String matchedStr) {
        if (!TextUtils.isEmpty(matchedStr) && sizeEnabled) {
            int index = text.toString().indexOf(matchedStr);
            int textsize = Float.valueOf(textSize).intValue();
            // Skip when the string does not occur in the text
            if (index >= 0) {
                // textSize is truncated to an int and applied in pixels because dip is false, so
                // 14.7 becomes 14 px.
                text.setSpan(new AbsoluteSizeSpan(textsize, false),
                        index, index + matchedStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    /**
     * No method clears colorEnabled, so once a color is set, every later append is colored.
     */
    public final SpanBuilder setColor(int color) {
        mColor = color;
        colorEnabled = true;
        return this;
    }

    public final SpanBuilder setTextSize(float size) {
        textSize = size;
        sizeEnabled = true;
        return this;
    }

    public final SpanBuilder setColorRes(int color) {
        return setColor(mContext.getResources().getColor(color));
    }

    /**
     * Returns only the characters; the spans are dropped.
     */
    @Override
    public final String toString() {
        return text.toString();
    }

}
