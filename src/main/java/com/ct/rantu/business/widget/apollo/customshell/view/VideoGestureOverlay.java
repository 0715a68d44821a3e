package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrirel.uikit.tool.DrawableCompat;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

/**
 * Shows one gesture feedback view at a time: the seek indicator centered near the top, the
 * brightness bar on the left and the volume bar on the right.
 */
final class VideoGestureOverlay extends RelativeLayout {

    private Context mContext;

    FastForwardIndicator fastForwardView;

    LoadingIndicatorView volumeView;

    LoadingIndicatorView brightnessView;

    private OverlayType currentType;

    private View activeView;

    private boolean shown = true;

    public enum OverlayType {
        NOTHING,
        PLAY_BUTTON,
        LOADING_VIEW,
        VOLUME_VIEW,
        BRIGHTNESS_VIEW,
        FAST_FORWARD_VIEW,
        FAST_BACKWARD_VIEW
    }

    public VideoGestureOverlay(Context context) {
        super(context);
        this.mContext = context;
        this.shown = true;
        int dp2px = CommonUtils.dp2px(context, 150.0f);
        int dp2px2 = CommonUtils.dp2px(context, 61.0f);
        LayoutParams layoutParams = new LayoutParams(dp2px, dp2px2);
        // Rules 14 and 10 center it horizontally at the top. The margin is (screen width - 250dp)
        // / 2; for example 1080px wide at density 3 gives (1080 - 750) / 2 = 165px.
        layoutParams.addRule(14, -1);
        layoutParams.addRule(10, -1);
        layoutParams.topMargin = (CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context, 250.0f)) / 2;
        this.fastForwardView = new FastForwardIndicator(context);
        this.fastForwardView.setBackgroundDrawable(createBackground(OverlayType.FAST_FORWARD_VIEW));
        this.fastForwardView.setVisibility(8);
        addView(this.fastForwardView, layoutParams);
        this.volumeView = new LoadingIndicatorView(this.mContext);
        LoadingIndicatorView loadingIndicatorView = this.volumeView;
        loadingIndicatorView.leftIcon.setImageDrawable(DrawableCompat.getDrawable(loadingIndicatorView.getContext(), R.raw.r2_video_sound_max_icon));
        loadingIndicatorView.rightIcon.setImageDrawable(DrawableCompat.getDrawable(loadingIndicatorView.getContext(), R.raw.r2_video_sound_min_icon));
        this.volumeView.setBackgroundDrawable(createBackground(OverlayType.VOLUME_VIEW));
        this.brightnessView = new LoadingIndicatorView(this.mContext);
        LoadingIndicatorView loadingIndicatorView2 = this.brightnessView;
        loadingIndicatorView2.leftIcon.setImageDrawable(DrawableCompat.getDrawable(loadingIndicatorView2.getContext(), R.raw.r2_video_brightness_max_icon));
        loadingIndicatorView2.rightIcon.setImageDrawable(DrawableCompat.getDrawable(loadingIndicatorView2.getContext(), R.raw.r2_video_brightness_min_icon));
        this.brightnessView.setBackgroundDrawable(createBackground(OverlayType.BRIGHTNESS_VIEW));
        int dp2px3 = CommonUtils.dp2px(this.mContext, 52.0f);
        int dp2px4 = CommonUtils.dp2px(this.mContext, 250.0f);
        LayoutParams layoutParams2 = new LayoutParams(dp2px3, dp2px4);
        // Rules 9/11 pin brightness to the left edge and volume to the right edge. Rule 15 centers
        // both vertically, each 52dp by 250dp.
        layoutParams2.addRule(9, -1);
        layoutParams2.addRule(15, -1);
        addView(this.brightnessView, layoutParams2);
        LayoutParams layoutParams3 = new LayoutParams(dp2px3, dp2px4);
        layoutParams3.addRule(11, -1);
        layoutParams3.addRule(15, -1);
        addView(this.volumeView, layoutParams3);
    }

    /**
     * A null type throws. Repeating the current type only re-shows the active view. A new type
     * picks the active view and then hides every other child. The first call always takes the
     * switch path, because currentType starts null.
     */
    public final void showOverlay(OverlayType overlayType) {
        boolean z = false;
        if (overlayType == null) {
            throw new NullPointerException("type should not be null!");
        }
        setVisibility(0);
        if (this.currentType == overlayType) {
            this.activeView.setVisibility(0);
        } else {
            switch (overlayType) {
                case FAST_BACKWARD_VIEW:
                case FAST_FORWARD_VIEW:
                    if (overlayType == OverlayType.FAST_FORWARD_VIEW) {
                        z = true;
                    }
                    FastForwardIndicator fastForwardIndicator = this.fastForwardView;
                    this.activeView = fastForwardIndicator;
                    // Pivot at the icon center, so the 180° turn flips it in place for backward
                    // seeking.
                    // Before the first layout the size is zero, so the default pivot (which
                    // tracks the center) is kept.
                    if (fastForwardIndicator.icon.getWidth() > 0 && fastForwardIndicator.icon.getHeight() > 0) {
                        fastForwardIndicator.icon.setPivotY((float) (fastForwardIndicator.icon.getHeight() / 2));
                        fastForwardIndicator.icon.setPivotX((float) (fastForwardIndicator.icon.getWidth() / 2));
                    }
                    fastForwardIndicator.icon.setRotation(z ? 0.0f : 180.0f);
                    this.fastForwardView.setVisibility(0);
                    break;
                case VOLUME_VIEW:
                    this.activeView = this.volumeView;
                    this.volumeView.setVisibility(0);
                    break;
                case BRIGHTNESS_VIEW:
                    this.activeView = this.brightnessView;
                    this.brightnessView.setVisibility(0);
                    break;
            }
            this.currentType = overlayType;
            // Hides every child except the active one, so at most one indicator is visible.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (!(childAt == null || childAt == this.activeView)) {
                    childAt.setVisibility(8);
                }
            }
        }
    }

    /**
     * Reflects only this container's visibility, not which child is shown.
     */
    public final boolean isShowing() {
        return getVisibility() == 0;
    }

    private Drawable createBackground(OverlayType overlayType) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 0x7F000000 is about half-transparent black.
        gradientDrawable.setColor(2130706432);
        float dp2px = (float) CommonUtils.dp2px(getContext(), 6.0f);
        switch (overlayType) {
            case FAST_FORWARD_VIEW:
                // Radii pairs run top-left, top-right, bottom-right, bottom-left. Volume rounds
                // only its left corners and brightness only its right corners, leaving the side
                // against the screen edge square.
                gradientDrawable.setCornerRadii(new float[]{dp2px, dp2px, dp2px, dp2px, dp2px, dp2px, dp2px, dp2px});
                break;
            case VOLUME_VIEW:
                gradientDrawable.setCornerRadii(new float[]{dp2px, dp2px, 0.0f, 0.0f, 0.0f, 0.0f, dp2px, dp2px});
                break;
            case BRIGHTNESS_VIEW:
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, dp2px, dp2px, dp2px, dp2px, 0.0f, 0.0f});
                break;
        }
        return gradientDrawable;
    }
}
