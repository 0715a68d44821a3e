/*
 * A text view built on JellyBeanSpanFixTextView that adds a settable OnTextLinkClickListener and a
 * list field; its three constructors pass straight to the parent.
 */
package com.norrirel.uikit.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * jelly bean 上的 LinkEnabledTextView
 */
public class LinkEnabledTextView extends JellyBeanSpanFixTextView {
    private ArrayList<Object> linkList = new ArrayList<Object>();
    OnTextLinkClickListener onTextLinkClickListener;

    public LinkEnabledTextView(Context context) {
        super(context);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener onTextLinkClickListener) {
        this.onTextLinkClickListener = onTextLinkClickListener;
    }

    /**
     * Declares no methods, so any implementing object can be passed to setOnTextLinkClickListener.
     */
    public interface OnTextLinkClickListener {
    }

}
