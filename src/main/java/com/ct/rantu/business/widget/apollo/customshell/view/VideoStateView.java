package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;

/**
 * Black full-area overlay holding two panels: an error panel with retry, and a prompt asking
 * whether to play over mobile data. onError shows only the error panel.
 */
public final class VideoStateView extends LinearLayout {
    public  IVideoView videoView;

    public  VideoDefaultShell defaultShell;

    public  VideoBottomToolbar bottomToolbar;

    public  LinearLayout errorLayout;

    public  ImageView errorIcon;

    public  TextView errorText;

    public  LinearLayout mobileDataLayout;

    public  OnClickListener playListener = new PlayClickListener(this);

    private  OnClickListener allowDataListener = new AllowDataPlayListener(this);

    private  OnClickListener cancelListener = new CancelPlayListener(this);

    public OnClickListener retryListener;

    public VideoStateView(Context context, IVideoView iVideoView, VideoDefaultShell videoDefaultShell, VideoBottomToolbar videoBottomToolbar, OnClickListener onClickListener) {
        super(context);
        this.retryListener = onClickListener;
        this.videoView = iVideoView;
        this.defaultShell = videoDefaultShell;
        this.bottomToolbar = videoBottomToolbar;
        // Vertical orientation, centered children, opaque black (0xFF000000) so the video
        // underneath is hidden.
        setOrientation(1);
        setGravity(17);
        setBackgroundColor(-16777216);
        this.errorLayout = new LinearLayout(context);
        this.errorLayout.setOrientation(1);
        this.errorLayout.setGravity(17);
        // Clickable so taps on the panel are consumed here and do not reach views below, even when
        // no click listener is set.
        this.errorLayout.setClickable(true);
        this.errorIcon = new NGSVGImageView(context);
        this.errorLayout.addView(this.errorIcon, new LayoutParams(-2, -2));
        this.errorText = new TextView(context);
        this.errorText.setTextColor(-1);
        this.errorText.setTextSize(2, 12.0f);
        this.errorText.setGravity(17);
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.topMargin = CommonUtils.dp2px(context, 8.0f);
        this.errorLayout.addView(this.errorText, layoutParams);
        addView(this.errorLayout, new LayoutParams(-2, -2));
        this.mobileDataLayout = new LinearLayout(context);
        this.mobileDataLayout.setOrientation(1);
        this.mobileDataLayout.setGravity(17);
        this.mobileDataLayout.setClickable(true);
        TextView textView = new TextView(context);
        textView.setTextSize(2, 14.0f);
        textView.setTextColor(-1);
        textView.setSingleLine(true);
        String stringSpan = "是否使用流量播放视频?";
        SpannableString spannableString = new SpannableString(stringSpan);
        // Colors characters 2 to 5 (the end index 6 is exclusive). Flag 18 is
        // SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(-24756), 2, 6, 18);
        textView.setText(spannableString);
        this.mobileDataLayout.addView(textView, new LayoutParams(-2, -2));
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams2 = new LayoutParams(-2, -2);
        // isFullScreen is read only here in the constructor, so margins and button sizes do not
        // follow a later change of mode.
        layoutParams2.topMargin = this.videoView.isFullScreen() ? CommonUtils.dp2px(context, 25.0f) : CommonUtils.dp2px(context, 20.0f);
        linearLayout.setOrientation(0);
        this.mobileDataLayout.addView(linearLayout, layoutParams2);
        LayoutParams layoutParams3;
        LayoutParams layoutParams4;
        if (this.videoView.isFullScreen()) {
            layoutParams3 = new LayoutParams(CommonUtils.dp2px(getContext(), 72.0f), CommonUtils.dp2px(getContext(), 24.0f));
            layoutParams4 = new LayoutParams(CommonUtils.dp2px(getContext(), 72.0f), CommonUtils.dp2px(getContext(), 24.0f));
        } else {
            layoutParams3 = new LayoutParams(CommonUtils.dp2px(getContext(), 56.0f), CommonUtils.dp2px(getContext(), 24.0f));
            layoutParams4 = new LayoutParams(CommonUtils.dp2px(getContext(), 56.0f), CommonUtils.dp2px(getContext(), 24.0f));
        }
        TextView textView2 = new TextView(context);
        // Each button gets its own drawable instance, because a Drawable keeps per-view bounds and
        // state.
        textView2.setBackgroundDrawable(createButtonBackground());
        textView2.setTextColor(-1);
        textView2.setTextSize(2, 12.0f);
        textView2.setGravity(17);
        textView2.setText("取消");
        textView2.setOnClickListener(cancelListener);
        layoutParams3.rightMargin = this.videoView.isFullScreen() ? CommonUtils.dp2px(context, 35.0f) : CommonUtils.dp2px(context, 25.0f);
        linearLayout.addView(textView2, layoutParams3);
        TextView textView3 = new TextView(context);
        textView3.setBackgroundDrawable(createButtonBackground());
        textView3.setTextColor(-1);
        textView3.setTextSize(2, 12.0f);
        textView3.setGravity(17);
        textView3.setText("确定");
        textView3.setOnClickListener(allowDataListener);
        linearLayout.addView(textView3, layoutParams4);
        LayoutParams layoutParams5 = new LayoutParams(-2, -2);
        addView(this.mobileDataLayout, layoutParams5);
    }

    private Drawable createButtonBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-12566464);
        // A 12dp radius is half the 24dp button height, so both ends are fully rounded.
        gradientDrawable.setCornerRadius((float) CommonUtils.dp2px(getContext(), 12.0f));
        return gradientDrawable;
    }

    public final void setVisibility(int i) {
        boolean debug = StatLog.DEBUG;
        super.setVisibility(i);
    }

    /**
     * Unlocks the shell, detaches toolbar listeners, shows the error panel and hides the data
     * prompt. The retry listener comes from the constructor; if it is null the panel still
     * swallows taps but does nothing.
     */
    public final void onError() {
        this.defaultShell.unlockScreen();
        this.bottomToolbar.detachListeners();
        setVisibility(0);
        this.errorLayout.setVisibility(0);
        this.mobileDataLayout.setVisibility(8);
        this.errorText.setText("无法播放，请重试");
        this.errorIcon.setImageDrawable(DrawableCompat.getDrawable(getContext(), R.raw.r2_icon_video_refresh_icon));
        this.errorLayout.setOnClickListener(this.retryListener);
    }
}
