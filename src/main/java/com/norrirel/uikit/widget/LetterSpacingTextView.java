/*
 * Fakes letter spacing by putting a non-breaking space between each pair of characters and scaling
 * those spaces horizontally. The unspaced text is kept in a field, so getText returns it rather
 * than the displayed string. Every setText or setLetterSpacing call rebuilds the displayed
 * spannable.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;

public class LetterSpacingTextView extends NGTextView {

    /**
     * Read from the letterSpacing attribute as a pixel size; it only sets the scale of the
     * inserted spaces.
     */
    private float letterSpacing;

    private CharSequence text;

    public LetterSpacingTextView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }


    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyle, int defStyleRes) {
        letterSpacing = 0;
        // The superclass constructor may already have routed text through setText; otherwise the
        // text starts empty.
        if (null == text) {
            text = "";
        }
        if (null != attrs && null != context) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.LetterSpacingTextView,
                    defStyle, defStyleRes);

            setLetterSpacing(ta.getDimensionPixelSize
                    (UiKitResources.Styleable.LetterSpacingTextView_letterSpacing, 0));
            ta.recycle();
        }
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applyLetterSpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The BufferType argument is ignored; the displayed text is always set as SPANNABLE.
        this.text = text;
        applyLetterSpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void applyLetterSpacing() {
        StringBuilder builder = new StringBuilder();
        if (null != text) {
            for (int index = 0; index < text.length(); index++) {
                builder.append(text.charAt(index));
                // Spaces go only between characters, so "abc" becomes five characters with spaces
                // at indices 1 and 3.
                if (index + 1 < text.length()) {
                    builder.append("\u00A0");
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The odd indices are exactly the inserted spaces; each is scaled by (letterSpacing +
            // 1) / 10, so 0 gives a tenth of a space's width and 9 gives a full width.
            for (int index = 1; index < builder.toString().length(); index += 2) {
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), index, index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
