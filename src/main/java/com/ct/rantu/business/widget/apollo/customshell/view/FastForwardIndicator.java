/*
 * Builds the seek indicator used by the gesture overlay: a vertical, centered stack of a
 * fixed-size arrow icon above a text label. The icon and label fields are package-visible, and the
 * overlay rotates the icon to show backward seeking.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

final class FastForwardIndicator extends LinearLayout {
    ImageView icon;

    TextView label;

    public FastForwardIndicator(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        this.icon = new NGSVGImageView(context);
        // FIT_XY stretches the vector drawable to fill the 30dp square set below, whatever its
        // intrinsic size.
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.icon.setImageDrawable(DrawableCompat.getDrawable(context, R.raw.r2_video_fastforward_icon));
        this.label = new TextView(context);
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        this.label.setTextColor(Color.WHITE);
        this.label.setGravity(Gravity.CENTER);
        int iconSize = CommonUtils.dp2px(context, 30.0f);
        addView(this.icon, new LayoutParams(iconSize, iconSize));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps a 4dp gap between the icon and the label.
        layoutParams.topMargin = CommonUtils.dp2px(context, 4.0f);
        addView(this.label, layoutParams);
    }
}
