/*
 * Makes TouchableSpan links in a reply's text respond to touch by hit-testing the touch point
 * against the text layout.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norrirel.uikit.tool.touchspan.TouchableSpan;

final class ReplyTextTouchListener implements View.OnTouchListener {
    final ReplyItemViewHolder holder;

    ReplyTextTouchListener(ReplyItemViewHolder replyItemViewHolder) {
        this.holder = replyItemViewHolder;
    }

    // Forwards touches on a TouchableSpan to that span; other touches are not consumed
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CharSequence text = ((TextView) v).getText();
        Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(text);
        TextView textView = (TextView) v;
        int action = event.getAction();
        // Only ACTION_UP (1) and ACTION_DOWN (0) are tested. DOWN on a span returns true so later
        // events keep arriving, and only UP fires the span's click.
        if (action == 1 || action == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Layout layout = textView.getLayout();
            // The touch point is moved into text coordinates. For example, y 50 with top padding
            // 10 and scrollY 0 gives 40; that picks the line, and the adjusted x then gives the
            // character offset.
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical((y - textView.getTotalPaddingTop()) + textView.getScrollY()), (x - textView.getTotalPaddingLeft()) + textView.getScrollX());
            TouchableSpan[] touchableSpanArr = newSpannable.getSpans(offsetForHorizontal, offsetForHorizontal, TouchableSpan.class);
            if (touchableSpanArr.length != 0) {
                if (action == 1) {
                    touchableSpanArr[0].onClick(textView);
                }
                return true;
            }
        }
        return false;
    }
}
