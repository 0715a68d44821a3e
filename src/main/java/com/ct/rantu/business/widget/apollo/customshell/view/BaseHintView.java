/*
 * Horizontal hint bar holding an icon on the left and a single-line bold white label on the right,
 * over a partly transparent dark background. All sizes are given in dp and turned into pixels
 * through CommonUtils.dp2px. This gives a 40 dp square icon with 14 dp on each side, a 25 dp label
 * with a 14 dp trailing margin, and both children centred vertically.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

class BaseHintView extends LinearLayout {

    private Context mContext;
    private ImageView iconView;
    private TextView textView;

    public BaseHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.iconView = new ImageView(mContext);
        TextView label = new TextView(this.mContext);
        label.setGravity(Gravity.CENTER);
        // Text size is set in raw pixels because dp2px has already applied display density.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(this.getContext(), 25));
        label.setTextColor(Color.WHITE);
        label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        label.setSingleLine();
        this.textView = label;
        int margin = CommonUtils.dp2px(this.getContext(), 14);
        int iconSize = CommonUtils.dp2px(this.getContext(), 40);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMargins(margin, 0, margin, 0);
        iconParams.gravity = Gravity.CENTER;
        this.addView(iconView, iconParams);
        margin = CommonUtils.dp2px(this.getContext(), 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(0, 0, margin, 0);
        this.addView(textView, textParams);
        // The alpha byte b2 makes the background roughly 70% opaque.
        this.setBackgroundColor(0xb2191919);

    }
}
