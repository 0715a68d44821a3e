/*
 * Builds a horizontal row of a square image followed by a single-line title, sized and styled from
 * the DOM node's attributes. Sizes read from attributes pass through WXViewUtils.getRealPxByWidth
 * before use, and getAttr supplies each attribute or its default.
 */
package com.zendavo.aligameweex.extend.adapter.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.weex.dom.ImmutableDomObject;
import com.taobao.weex.ui.view.WXImageView;
import com.taobao.weex.utils.WXViewUtils;

public class WXTitleBorderView extends LinearLayout {

    Context mContext;
    ImmutableDomObject domObject;

    public WXImageView imageView;
    private TextView titleView;
    String title;
    int textFontSize;
    int textLineHeight;

    public WXTitleBorderView(Context context, ImmutableDomObject dom) {
        super(context);
        domObject = dom;
        mContext = context;
        this.setOrientation(LinearLayout.HORIZONTAL);

        imageView = new WXImageView(context);
        // Font size defaults to 20 before conversion and also sets the image's width and height.
        textFontSize = (int) WXViewUtils.getRealPxByWidth(getAttr("textfontsize", 20));
        textLineHeight = (int) WXViewUtils.getRealPxByWidth(getAttr("textlineheight", textFontSize));

        title = dom.getAttrs().get("value") != null ? (String) dom.getAttrs().get("value") : "测试标题";
        // Width is font size times character count plus 2, so 20 px and four characters give 82
        // px.
        int titleWidth = textFontSize * title.length() + 2;

        // Height adds 5 px to the line height; the 6 px left margin separates the title from the
        // image.
        LayoutParams titleParams = new LayoutParams(titleWidth, textLineHeight+5);
        titleParams.leftMargin = 6;

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setLayoutParams(titleParams);
        titleView.setText(title);
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        titleView.setTextColor(Color.parseColor(getAttr("textcolor", "#000000")));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WXViewUtils.getRealPxByWidth(getAttr("textfontsize", 20)));

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams imageParams = new LayoutParams(textFontSize, textFontSize);
        imageView.setLayoutParams(imageParams);

        this.addView(imageView);
        this.addView(titleView);
    }

    private <T> T getAttr(String key, T defaultValue) {
        T t;
        // The value is cast without a type check, so its stored type must match the default's
        // type.
        Object value = domObject.getAttrs().get(key);
        if(value != null) {
            t = (T) value;
        } else {
            t = defaultValue;
        }
        return t;
    }
}
