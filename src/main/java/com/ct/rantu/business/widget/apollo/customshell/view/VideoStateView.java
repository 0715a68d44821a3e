/*
 * Builds a black panel that holds two stacked sections. One is an error section with an icon, a
 * message and a retry tap target. The other is a prompt asking whether to play over mobile data,
 * with cancel and confirm buttons. Those buttons use CancelPlayListener and AllowDataPlayListener,
 * which, like PlayClickListener, read this view's public videoView, defaultShell and bottomToolbar
 * fields to change playback and then hide this view. onError switches to the error section and
 * detaches the bottom toolbar listeners that those click handlers reattach.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;

public final class VideoStateView extends LinearLayout {
    public  IVideoView videoView;

    public  VideoDefaultShell defaultShell;

    public  VideoBottomToolbar bottomToolbar;

    public  LinearLayout errorLayout;

    public  ImageView errorIcon;

    public  TextView errorText;

    public  LinearLayout mobileDataLayout;

    /**
     * The constructor attaches only cancelListener and allowDataListener; playListener is public
     * and is not attached within this class.
     */
    public  OnClickListener playListener = new PlayClickListener(this);

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the buttons are wired below. They read this view's fields only when clicked.
     */
    private  OnClickListener allowDataListener = new AllowDataPlayListener(this);

    private  OnClickListener cancelListener = new CancelPlayListener(this);

    public OnClickListener retryListener;

    /**
     * videoView must be non-null here because the constructor calls isFullScreen() on it. The
     * click listeners check it for null later, since the field is public and can be reassigned.
     */
    public VideoStateView(Context context, IVideoView videoView, VideoDefaultShell defaultShell, VideoBottomToolbar bottomToolbar, OnClickListener retryListener) {
        super(context);
        this.retryListener = retryListener;
        this.videoView = videoView;
        this.defaultShell = defaultShell;
        this.bottomToolbar = bottomToolbar;
        // Vertical orientation, centered children, opaque black so the video underneath is
        // hidden.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        this.errorLayout = new LinearLayout(context);
        this.errorLayout.setOrientation(LinearLayout.VERTICAL);
        this.errorLayout.setGravity(Gravity.CENTER);
        // Clickable, so this section consumes taps even before onError assigns a click listener.
        this.errorLayout.setClickable(true);
        this.errorIcon = new NGSVGImageView(context);
        this.errorLayout.addView(this.errorIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.errorText = new TextView(context);
        this.errorText.setTextColor(Color.WHITE);
        this.errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.errorText.setGravity(Gravity.CENTER);
        LayoutParams errorTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorTextParams.topMargin = CommonUtils.dp2px(context, 8.0f);
        this.errorLayout.addView(this.errorText, errorTextParams);
        addView(this.errorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.mobileDataLayout = new LinearLayout(context);
        this.mobileDataLayout.setOrientation(LinearLayout.VERTICAL);
        this.mobileDataLayout.setGravity(Gravity.CENTER);
        this.mobileDataLayout.setClickable(true);
        TextView promptText = new TextView(context);
        promptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        promptText.setTextColor(Color.WHITE);
        promptText.setSingleLine(true);
        String stringSpan = "是否使用流量播放视频?";
        SpannableString spannableString = new SpannableString(stringSpan);
        // Colors characters 2 to 5 (the end index 6 is exclusive).
        spannableString.setSpan(new ForegroundColorSpan(-24756), 2, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        promptText.setText(spannableString);
        this.mobileDataLayout.addView(promptText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttonRow = new LinearLayout(context);
        LayoutParams buttonRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sizes are chosen once from the full-screen state at construction: a 25dp or 20dp top
        // margin here, 72dp or 56dp button widths, and a 35dp or 25dp gap below. Later mode
        // changes do not resize them.
        buttonRowParams.topMargin = this.videoView.isFullScreen() ? CommonUtils.dp2px(context, 25.0f) : CommonUtils.dp2px(context, 20.0f);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        this.mobileDataLayout.addView(buttonRow, buttonRowParams);
        LayoutParams cancelParams;
        LayoutParams confirmParams;
        if (this.videoView.isFullScreen()) {
            cancelParams = new LayoutParams(CommonUtils.dp2px(getContext(), 72.0f), CommonUtils.dp2px(getContext(), 24.0f));
            confirmParams = new LayoutParams(CommonUtils.dp2px(getContext(), 72.0f), CommonUtils.dp2px(getContext(), 24.0f));
        } else {
            cancelParams = new LayoutParams(CommonUtils.dp2px(getContext(), 56.0f), CommonUtils.dp2px(getContext(), 24.0f));
            confirmParams = new LayoutParams(CommonUtils.dp2px(getContext(), 56.0f), CommonUtils.dp2px(getContext(), 24.0f));
        }
        TextView cancelButton = new TextView(context);
        // Each call to createButtonBackground returns a new drawable, so the two buttons do not
        // share one background instance.
        cancelButton.setBackgroundDrawable(createButtonBackground());
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText("取消");
        // Cancel stops playback and hides this view; see CancelPlayListener.
        cancelButton.setOnClickListener(cancelListener);
        cancelParams.rightMargin = this.videoView.isFullScreen() ? CommonUtils.dp2px(context, 35.0f) : CommonUtils.dp2px(context, 25.0f);
        buttonRow.addView(cancelButton, cancelParams);
        TextView confirmButton = new TextView(context);
        confirmButton.setBackgroundDrawable(createButtonBackground());
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setText("确定");
        // Confirm allows mobile-data playback and starts the video; see AllowDataPlayListener.
        confirmButton.setOnClickListener(allowDataListener);
        buttonRow.addView(confirmButton, confirmParams);
        LayoutParams mobileDataParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both sections start visible; within this class only onError hides the mobile-data
        // section.
        addView(this.mobileDataLayout, mobileDataParams);
    }

    /**
     * Pill-shaped: a 12dp radius on buttons 24dp tall rounds each end into a half circle.
     */
    private Drawable createButtonBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-12566464);
        gradientDrawable.setCornerRadius((float) CommonUtils.dp2px(getContext(), 12.0f));
        return gradientDrawable;
    }

    public final void setVisibility(int visibility) {
        boolean debug = StatLog.DEBUG;
        super.setVisibility(visibility);
    }

    /**
     * Switches to the error state: unlocks the shell's screen, detaches the bottom toolbar
     * listeners and shows this view with only the error section, then sets its message and refresh
     * icon.
     */
    public final void onError() {
        this.defaultShell.unlockScreen();
        this.bottomToolbar.detachListeners();
        setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.mobileDataLayout.setVisibility(View.GONE);
        this.errorText.setText("无法播放，请重试");
        this.errorIcon.setImageDrawable(DrawableCompat.getDrawable(getContext(), R.raw.r2_icon_video_refresh_icon));
        // Set last. If retryListener is null, the section stays clickable but a tap does nothing.
        this.errorLayout.setOnClickListener(this.retryListener);
    }
}
