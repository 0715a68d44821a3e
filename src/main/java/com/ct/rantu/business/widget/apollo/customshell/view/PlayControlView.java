/*
 * Centred 45 dp play/pause button over a partly transparent dark backdrop, bound to an IVideoView.
 * At construction it loads both icons and shows the pause icon if the video is already playing,
 * otherwise the play icon. The caller's click listener is attached to the image alone, so taps on
 * the backdrop are not routed to it.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;

public final class PlayControlView extends FrameLayout {

    public ImageView controlImage;
    public Drawable pauseDrawable;
    public Drawable playDrawable;
    /**
     * Read only at construction; later play-state changes are not reflected here unless a caller
     * swaps controlImage's drawable using the public fields.
     */
    IVideoView videoView;

    public PlayControlView(Context context, IVideoView videoView, View.OnClickListener clickListener) {
        super(context);
        this.videoView = videoView;
        this.controlImage = new NGSVGImageView(context);
        int controlSize = CommonUtils.dp2px(context, 45.0f);
        this.playDrawable = DrawableCompat.getDrawable(context, R.raw.r2_video_play_btn);
        this.pauseDrawable = DrawableCompat.getDrawable(context, R.raw.r2_video_stop_btn);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(controlSize, controlSize);
        layoutParams.gravity = Gravity.CENTER;
        this.controlImage.setOnClickListener(clickListener);
        this.addView(this.controlImage, layoutParams);
        this.controlImage.setImageDrawable(this.videoView.isPlaying() ? pauseDrawable : playDrawable);
        this.setBackgroundColor(0xb2191919);
    }

    @Override
    public final void setVisibility(int visibility) {
        // The debug check has an empty body, so visibility is passed straight to the superclass.
        if (StatLog.DEBUG) {
        }

        super.setVisibility(visibility);
    }
}
