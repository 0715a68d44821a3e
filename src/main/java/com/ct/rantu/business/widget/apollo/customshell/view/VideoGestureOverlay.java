/*
 * Builds a translucent gesture feedback layer with three panels: a seek indicator centered at the
 * top, a brightness bar on the left edge and a volume bar on the right edge. showOverlay picks the
 * panel for the requested type, remembers it as the active view and hides every other child, so at
 * most one panel stays visible after a type change. createBackground gives each panel its own
 * tinted background, with corners rounded only on the sides that face away from the screen edge.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrirel.uikit.tool.DrawableCompat;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

final class VideoGestureOverlay extends RelativeLayout {

    private Context mContext;

    FastForwardIndicator fastForwardView;

    LoadingIndicatorView volumeView;

    LoadingIndicatorView brightnessView;

    /**
     * currentType and activeView are updated together by showOverlay. They let a repeated request
     * for the same type skip both the switch and the hiding loop.
     */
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
        int seekWidth = CommonUtils.dp2px(context, 150.0f);
        int seekHeight = CommonUtils.dp2px(context, 61.0f);
        LayoutParams seekParams = new LayoutParams(seekWidth, seekHeight);
        // Centered horizontally at the top. The margin is (screen width - 250dp) / 2; for example
        // 1080px wide at density 3 gives (1080 - 750) / 2 = 165px.
        seekParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        seekParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        seekParams.topMargin = (CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context, 250.0f)) / 2;
        this.fastForwardView = new FastForwardIndicator(context);
        this.fastForwardView.setBackgroundDrawable(createBackground(OverlayType.FAST_FORWARD_VIEW));
        // Starts hidden. The volume and brightness bars start visible until the first showOverlay
        // hides the panels that were not requested.
        this.fastForwardView.setVisibility(View.GONE);
        addView(this.fastForwardView, seekParams);
        this.volumeView = new LoadingIndicatorView(this.mContext);
        // On each bar the max icon sits on the left and the min icon on the right.
        this.volumeView.leftIcon.setImageDrawable(DrawableCompat.getDrawable(this.volumeView.getContext(), R.raw.r2_video_sound_max_icon));
        this.volumeView.rightIcon.setImageDrawable(DrawableCompat.getDrawable(this.volumeView.getContext(), R.raw.r2_video_sound_min_icon));
        this.volumeView.setBackgroundDrawable(createBackground(OverlayType.VOLUME_VIEW));
        this.brightnessView = new LoadingIndicatorView(this.mContext);
        this.brightnessView.leftIcon.setImageDrawable(DrawableCompat.getDrawable(this.brightnessView.getContext(), R.raw.r2_video_brightness_max_icon));
        this.brightnessView.rightIcon.setImageDrawable(DrawableCompat.getDrawable(this.brightnessView.getContext(), R.raw.r2_video_brightness_min_icon));
        this.brightnessView.setBackgroundDrawable(createBackground(OverlayType.BRIGHTNESS_VIEW));
        int barWidth = CommonUtils.dp2px(this.mContext, 52.0f);
        int barHeight = CommonUtils.dp2px(this.mContext, 250.0f);
        LayoutParams brightnessParams = new LayoutParams(barWidth, barHeight);
        // Brightness is pinned to the left edge and volume to the right edge, both centered
        // vertically, each 52dp by 250dp.
        brightnessParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        brightnessParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(this.brightnessView, brightnessParams);
        LayoutParams volumeParams = new LayoutParams(barWidth, barHeight);
        volumeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        volumeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(this.volumeView, volumeParams);
    }

    public final void showOverlay(OverlayType overlayType) {
        boolean isForward = false;
        if (overlayType == null) {
            throw new NullPointerException("type should not be null!");
        }
        // The overlay itself is made visible first, whatever the state of its children.
        setVisibility(View.VISIBLE);
        if (this.currentType == overlayType) {
            // Same type as last time: only the remembered panel is shown again, and its siblings
            // are left as they are.
            this.activeView.setVisibility(View.VISIBLE);
        } else {
            switch (overlayType) {
                // Backward and forward seeking share one indicator; only the icon rotation
                // differs.
                case FAST_BACKWARD_VIEW:
                case FAST_FORWARD_VIEW:
                    if (overlayType == OverlayType.FAST_FORWARD_VIEW) {
                        isForward = true;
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
                    fastForwardIndicator.icon.setRotation(isForward ? 0.0f : 180.0f);
                    this.fastForwardView.setVisibility(View.VISIBLE);
                    break;
                case VOLUME_VIEW:
                    this.activeView = this.volumeView;
                    this.volumeView.setVisibility(View.VISIBLE);
                    break;
                case BRIGHTNESS_VIEW:
                    this.activeView = this.brightnessView;
                    this.brightnessView.setVisibility(View.VISIBLE);
                    break;
            }
            // Recorded before the loop, so the next call with the same type takes the short path.
            this.currentType = overlayType;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Hides every child except the active one; null children are skipped.
                if (!(child == null || child == this.activeView)) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reports the overlay's own visibility, not whether any particular panel is shown.
     */
    public final boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a rounded background for each panel type. Corner radii come as x/y pairs in the order
     * top-left, top-right, bottom-right, bottom-left. So the volume bar on the right edge gets its
     * left corners rounded, the brightness bar on the left edge gets its right corners rounded,
     * and the seek panel gets all four.
     */
    private Drawable createBackground(OverlayType overlayType) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(2130706432);
        // A 6dp radius, which is 18px at density 3.
        float radius = (float) CommonUtils.dp2px(getContext(), 6.0f);
        // Types without a case get no corner radii and stay square.
        switch (overlayType) {
            case FAST_FORWARD_VIEW:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                break;
            case VOLUME_VIEW:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius});
                break;
            case BRIGHTNESS_VIEW:
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f});
                break;
        }
        return gradientDrawable;
    }
}
