package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

/**
 * Icon above a label. VideoGestureOverlay rotates the icon 180° to show backward seeking.
 */
final class FastForwardIndicator extends LinearLayout {
    ImageView icon;

    TextView label;

    public FastForwardIndicator(Context context) {
        super(context);
        setOrientation(1);
        setGravity(17);
        this.icon = new NGSVGImageView(context);
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.icon.setImageDrawable(DrawableCompat.getDrawable(context, R.raw.r2_video_fastforward_icon));
        this.label = new TextView(context);
        this.label.setTextSize(2, 14.0f);
        this.label.setTextColor(-1);
        this.label.setGravity(17);
        int dp2px = CommonUtils.dp2px(context, 30.0f);
        // 30dp square. FIT_XY stretches the drawable to fill it, and the label sits 4dp below.
        addView(this.icon, new LayoutParams(dp2px, dp2px));
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.topMargin = CommonUtils.dp2px(context, 4.0f);
        addView(this.label, layoutParams);
    }
}
