/*
 * Text view that decides on its first measure whether its text overflows the display limit, and
 * reports an expand state to one listener after every measure. setTextStr sets the state and the
 * expand-on-overflow choice before the text. A state of 0 makes the next onMeasure store 2 or 3
 * for overflowing text and 1 otherwise. The expandState field is package-visible so the layout can
 * write its own state back.
 */
package com.norrirel.uikit.widget.exepandabletext;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.norrirel.uikit.widget.textview.LinkEnabledTextView;

public class ExpandableTextView extends LinkEnabledTextView implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Stored by setMax, but the overflow test compares against displayMaxLines instead.
     */
    int maxLines;

    private int lineCount;

    private int displayMaxLines;

    private ExpandStateListener stateListener;

    // 0 unknown, 1 none, 2 expanded, 3 collapsed
    int expandState = 0;

    private boolean expandOnOverflow = false;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMax(int maxLines, int displayMaxLines) {
        this.maxLines = maxLines;
        this.displayMaxLines = displayMaxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lineCount = getLineCount();

        boolean firstLoad = false;
        // Only state 0 is decided here, once. Overflowing text becomes collapsed (3), or expanded
        // (2) if setTextStr asked to expand immediately; other text becomes none (1).
        if (expandState == 0) {
            if (isTextOverflowing()) {
                expandState = expandOnOverflow ? 2 : 3;
            } else {
                expandState = 1;
            }
            firstLoad = true;
        }
        // Reports after every measure, whether or not anything changed, so the listener must drop
        // repeats.
        if (stateListener != null) {
            stateListener.onStateChanged(expandState, firstLoad);
        }
    }

    public void setTextStr(CharSequence text, int state, boolean expandImmediately) {
        expandState = state;
        expandOnOverflow = expandImmediately;
        Layout layout = getLayout();
        // -1 marks "no layout yet", which skips the forced relayout below.
        int preHeight = layout != null ? layout.getHeight() : -1;
        super.setText(text);
        layout = getLayout();

        // Text height unchanged while lines are limited, so a relayout may not happen by itself; request one
        if (layout != null && preHeight != -1 && preHeight == layout.getHeight()
                && isTextOverflowing()) {
            requestLayout();
        }
    }

    private boolean isTextOverflowing() {
        Layout layout = getLayout();

        return (lineCount > displayMaxLines) ||
                (layout != null && layout.getEllipsisCount(lineCount == 0 ? 0 : lineCount - 1) > 0) ;
    }

    public void setExpandStateListener(ExpandStateListener listener) {
        stateListener = listener;
    }

    public interface ExpandStateListener {
        void onStateChanged(int state, boolean firstLoad);
    }

    /**
     * Told by ExpandableTextLayout of each new expand state, as the layout itself is told.
     */
    public interface ExpandListener extends ExpandStateListener {

    }
}
