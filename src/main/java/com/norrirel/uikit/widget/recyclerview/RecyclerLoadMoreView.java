/*
 * Shows a centered TextView as a load-more footer for a recycler list. Each constructor runs the
 * same setup, and the setMore* methods are thin wrappers over TextView setters that let callers
 * replace those defaults later.
 */
package com.norrirel.uikit.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RecyclerLoadMoreView extends TextView {

    public RecyclerLoadMoreView(Context context) {
        super(context);
        initView();
    }

    public RecyclerLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecyclerLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        getContext();
        // Default label, which either setMoreText overload can replace.
        setMoreText("\u52a0\u8f7d\u4e2d");
        // With one argument, setTextSize treats the value as scaled pixels.
        setMoreTextSize(12.0F);
        // setPadding takes raw pixels, so this 20 is not scaled by screen density.
        setMoreTextPadding(0, 20, 0, 20);
    }

    public void setMoreText(CharSequence text) {
        setText(text);
    }

    public void setMoreText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setMoreTextSize(float size) {
        setTextSize(size);
    }

    /**
     * colorRes must be a color resource id, which is resolved through the resources. A packed
     * color value will not work here, and the same holds for setMoreBackground.
     */
    public void setMoreTextColor(int colorRes) {
        setTextColor(getResources().getColor(colorRes));
    }

    public void setMoreTextPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setMoreBackground(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

}
