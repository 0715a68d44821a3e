/*
 * Touch handler that drives TouchableSpan highlighting and clicks. One lazily created instance is
 * shared, so activeSpan and hasActiveSpan are common to every TextView that uses it, and
 * ClickResetTask also clears hasActiveSpan. Each event finds the span under the finger with
 * findSpanAt, and the action decides whether that span is highlighted, dropped, clicked or
 * cleared.
 */
package com.norrirel.uikit.tool.touchspan;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class TouchableSpanMovementMethod extends LinkMovementMethod {
    private static TouchableSpanMovementMethod instance;
    /**
     * Package-visible so ClickResetTask can clear it after a click.
     */
    boolean hasActiveSpan;
    private TouchableSpan activeSpan;

    public static TouchableSpanMovementMethod getInstance() {
        if (instance == null) {
            instance = new TouchableSpanMovementMethod();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        // On ACTION_UP the span under the finger, if any, is unhighlighted and then clicked.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The span is looked up again rather than reused from ACTION_DOWN. Releasing over a
            // different span clicks that span, and a release after a move dropped the highlight
            // still clicks.
            this.activeSpan = findSpanAt(textView, spannable, motionEvent);
            if (this.activeSpan != null) {
                this.activeSpan.setHighlighted(false, textView);
                this.activeSpan.onClick(textView);
                this.hasActiveSpan = true;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // On ACTION_DOWN the touched span is highlighted and its range selected.
            this.activeSpan = findSpanAt(textView, spannable, motionEvent);
            if (this.activeSpan != null) {
                this.activeSpan.setHighlighted(true, textView);
                Selection.setSelection(spannable, spannable.getSpanStart(this.activeSpan), spannable.getSpanEnd(this.activeSpan));
                this.hasActiveSpan = true;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // On ACTION_MOVE, moving off the active span drops its highlight and the selection.
            TouchableSpan touchedSpan = findSpanAt(textView, spannable, motionEvent);
            // This also fires when the finger moves onto plain text, because findSpanAt then
            // returns null.
            if (this.activeSpan != null && touchedSpan != this.activeSpan) {
                this.activeSpan.setHighlighted(false, textView);
                this.activeSpan = null;
                Selection.removeSelection(spannable);
                this.hasActiveSpan = false;
            }
        } else {
            if (this.activeSpan != null) {
                this.activeSpan.setHighlighted(false, textView);
                // The superclass handler runs only here, and only while a span is active.
                super.onTouchEvent(textView, spannable, motionEvent);
            }
            this.activeSpan = null;
            Selection.removeSelection(spannable);
            this.hasActiveSpan = false;
        }
        // Every event is reported as consumed, even one that touches no span.
        return true;
    }

    /**
     * Converts the touch point to layout coordinates by removing total padding and adding scroll:
     * x 50 with left padding 10 and scrollX 0 gives 40. If several TouchableSpans cover the
     * offset, the first in the array wins; if none do, null is returned.
     */
    private static TouchableSpan findSpanAt(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int contentX = x - textView.getTotalPaddingLeft();
        int layoutX = contentX + textView.getScrollX();
        int layoutY = (y - textView.getTotalPaddingTop()) + textView.getScrollY();
        Layout layout = textView.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(layoutY), (float) layoutX);
        TouchableSpan[] touchableSpans = spannable.getSpans(offset, offset, TouchableSpan.class);
        TouchableSpan touchableSpan = null;
        if (touchableSpans.length > 0) {
            touchableSpan = touchableSpans[0];
        }
        return touchableSpan;
    }
}
