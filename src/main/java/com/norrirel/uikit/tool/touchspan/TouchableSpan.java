/*
 * ClickableSpan whose colors follow a highlighted flag that the movement method toggles during a
 * touch. setHighlighted invalidates the view so updateDrawState runs again. onClick passes the
 * stored data to the listener and posts a ClickResetTask after 100 ms.
 */
package com.norrirel.uikit.tool.touchspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TouchableSpan extends ClickableSpan {
    private OnClickListener listener;
    private Object data;
    private int normalColor;
    private int highlightColor;
    private int highlightBgColor;
    private boolean highlighted;
    private boolean underlined;

    public interface OnClickListener<T> {
        void onClick(T data);
    }

    public TouchableSpan(Object data, int normalColor, int highlightColor, int highlightBgColor, OnClickListener listener) {
        this.listener = listener;
        this.data = data;
        this.normalColor = normalColor;
        this.highlightColor = highlightColor;
        this.highlightBgColor = highlightBgColor;
    }

    public final void setHighlighted(boolean highlighted, View view) {
        this.highlighted = highlighted;
        view.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        int color = highlighted ? highlightColor : normalColor;
        ds.setColor(color);
        // A background of 0 is fully transparent, so a background shows only while the span is
        // highlighted.
        int bgColor = highlighted ? highlightBgColor : 0;
        ds.bgColor = bgColor;
        ds.setUnderlineText(underlined);
    }

    @Override
    public void onClick(View view) {
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setPressed(false);
        }
        if (null != listener) {
            listener.onClick(data);
            // The reset is posted only when a listener exists; without one, hasActiveSpan keeps
            // the value the movement method left.
            view.postDelayed(new ClickResetTask(this), 100);
        }
    }

}
