/*
 * Layout that inflates an icon view and a text view from one layout resource and forwards text,
 * size, color and icon settings to them. Both children are looked up once at construction. Every
 * setter assumes the inflated layout holds views with those two ids. The icon is hidden when no
 * image is given.
 */
package com.ct.rantu.business.modules.user.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;
import com.alralix.export.NGImageView;

/**
 * "我的"界面二级标题
 */
public class ProfileTitleView extends LinearLayout {

    private NGImageView iconView;
    private TextView textView;

    public ProfileTitleView(Context context) {
        super(context);
        initViews();
    }

    public ProfileTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setDrawablePadding(int drawablePadding) {
        // The gap between icon and text is the text view's left margin. The cast assumes the text
        // view's params are LinearLayout params.
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        if(layoutParams != null) {
            layoutParams.setMargins(drawablePadding, 0, 0, 0);
            // Changing margins in place does not trigger layout by itself, so a layout pass is
            // requested.
            textView.requestLayout();
        } else {
            // When the text view has no params yet, new wrap-content params carry the margin, and
            // setting them triggers layout.
            LinearLayout.LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(drawablePadding, 0, 0, 0);
            textView.setLayoutParams(lp);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.user_equipment_title_item_view, this);
        iconView = (NGImageView) findViewById(R.id.icon);
        textView = (TextView) findViewById(R.id.text);
    }

    public void setIconUrl(String url) {
        iconView.setImageURL(url);
        // A null url hides the icon, and any non-null url shows it.
        iconView.setVisibility(url != null ? View.VISIBLE : GONE);
    }

    public void setIconResource(int iconResource) {
        // The resource id is wrapped as a drawable-scheme URI so the same image loader handles
        // local icons. An id of zero or below hides the icon, though the URI is still assigned.
        iconView.setImageURL(ImageUriScheme.DRAWABLE.wrap(String.valueOf(iconResource)));
        iconView.setVisibility(iconResource > 0 ? View.VISIBLE : GONE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int textColor) {
        textView.setTextColor(textColor);
    }
}
