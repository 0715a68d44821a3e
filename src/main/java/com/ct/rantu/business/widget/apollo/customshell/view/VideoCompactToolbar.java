package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

/**
 * Smaller close-and-title bar. Its close button uses id 2, unlike the top toolbar's id 1.
 */
final class VideoCompactToolbar extends LinearLayout {
    TextView titleView;

    private ImageView closeButton;

    public VideoCompactToolbar(Context context, OnClickListener onClickListener, String str) {
        super(context);
        int dp2px = CommonUtils.dp2px(context, 13.0f);
        int dp2px2 = CommonUtils.dp2px(context, 14.0f);
        int dp2px3 = CommonUtils.dp2px(context, 14.0f);
        setOrientation(0);
        this.closeButton = new NGSVGImageView(context);
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        this.closeButton.setId(2);
        this.closeButton.setOnClickListener(onClickListener);
        // 13dp horizontal and 14dp vertical padding enlarge the touch area around the icon.
        this.closeButton.setPadding(dp2px, dp2px2, dp2px, dp2px2);
        this.closeButton.setImageDrawable(DrawableCompat.getDrawable(context, R.raw.r2_video_close_icon));
        addView(this.closeButton, layoutParams);
        this.titleView = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(-2, -2);
        layoutParams2.gravity = 17;
        layoutParams2.weight = 1.0f;
        // Unit 0 is pixels, because the size is already converted by dp2px.
        this.titleView.setTextSize(0, (float) dp2px3);
        this.titleView.setTextColor(-1);
        this.titleView.setSingleLine();
        // Single line truncated in the middle keeps both the start and the end of the title
        // visible. Weight 1 gives it all the width left after the button.
        this.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.titleView.setMarqueeRepeatLimit(6);
        this.titleView.setText(str);
        addView(this.titleView, layoutParams2);
    }

    public final void setVisibility(int i) {
        super.setVisibility(i);
    }

    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
