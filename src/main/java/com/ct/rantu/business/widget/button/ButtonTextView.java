/*
 * A text view whose background, text color and text size follow an active or inactive state chosen
 * each time its text is set. The four style values are read once from XML attributes in every
 * constructor. setButtonText then picks one color and one background by the flag and sizes the
 * text by its length.
 */
package com.ct.rantu.business.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;

/**
 * 功能：TextView，背景、文字颜色文字内容由外部决定（根据状态）
 */

public class ButtonTextView extends NGTextView {


    // 状态
    private boolean active = true;

    // 文字颜色
    private ColorStateList activeTextColor;
    private ColorStateList inactiveTextColor;

    // 背景
    @DrawableRes
    private int activeBackgroundRes;
    @DrawableRes
    private int inactiveBackgroundRes;

    public ButtonTextView(Context context) {
        super(context);
        // With no attribute set, both colors stay null and both backgrounds fall back to bg_toast.
        loadAttributes(null);
    }

    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
    }


    /**
     * 加载属性
     */
    private void loadAttributes(AttributeSet attrs) {
        // Indexes 0 to 3 are the active color, inactive color, active background and inactive
        // background. getColorStateList returns null for an unset color, while unset backgrounds
        // default to bg_toast.
        TypedArray a = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.ButtonTextView);
        try {
            activeTextColor = a.getColorStateList(0);
            inactiveTextColor = a.getColorStateList(1);
            activeBackgroundRes = a.getResourceId(2, R.drawable.bg_toast);
            inactiveBackgroundRes = a.getResourceId(3, R.drawable.bg_toast);

        } finally {
            // Recycling in finally returns the TypedArray to its pool even if a read throws.
            a.recycle();
        }
    }

    /**
     * 设置按钮文案（默认为 active 状态）
     */
    public void setButtonText(@NonNull CharSequence text) {
        setButtonText(text, true);
    }

    /**
     * 设置按钮文案
     */
    public void setButtonText(@NonNull CharSequence text, boolean active) {
        // The flag is stored first so that both lookups below use the new state.
        this.active = active;
        // Length counts chars, so a four-character label gets 12sp and a two-character label gets
        // 14sp.
        if (text.toString().length() > 2) {
            setTextSize(12f);
        } else {
            setTextSize(14f);
        }
        setBackgroundResource(this.active ? activeBackgroundRes : inactiveBackgroundRes);
        setTextColor(this.active ? activeTextColor : inactiveTextColor);
        setText(text);
    }
}
