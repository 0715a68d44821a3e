/*
 * Builds a vertical list of resolution choices from a VideoResolutionInfo: one tappable row per
 * entry, each with an outlined label and a thin divider, and the current definition highlighted.
 * Rows are kept in resolutionItemViews so ResolutionToggleClickListener can slide them in using
 * the cached resolutionAnimator. Taps go through ResolutionItemClickHandler to
 * resolutionClickListener.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.business.widget.apollo.IResolutionClickListener;
import com.ct.rantu.business.widget.apollo.VideoResolutionInfo;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;

import java.util.ArrayList;
import java.util.List;

final class ResolutionSelector extends LinearLayout {
    /**
     * Created lazily by the toggle listener on the first show and reused afterwards, and cancelled
     * here whenever the selector is hidden.
     */
    AnimatorSet resolutionAnimator;
    IResolutionClickListener resolutionClickListener;
    VideoResolutionInfo resolutionInfo;
    /**
     * Filled one entry per row by init, and empty when the resolution info has no list or no
     * current definition.
     */
    List<TextView> resolutionTextViews = new ArrayList();
    List<View> resolutionItemViews = new ArrayList();
    private IVideoView videoView;

    public ResolutionSelector(Context context, IVideoView videoView, IResolutionClickListener resolutionClickListener, VideoResolutionInfo resolutionInfo) {
        super(context);
        this.videoView = videoView;
        this.resolutionInfo = resolutionInfo;
        this.resolutionClickListener = resolutionClickListener;
        init(context);
    }

    @Override
    public final void setVisibility(int visibility) {
        // 8 is the value of View.GONE, so hiding stops a slide-in midway, while other visibility
        // values leave the animator alone.
        if (this.resolutionAnimator != null && visibility == 8) {
            this.resolutionAnimator.cancel();
        }
        super.setVisibility(visibility);
    }

    private void init(Context context) {
        // With a null or empty list or an empty definition, nothing is added, so the toggle
        // listener finds no rows to animate.
        if (this.resolutionInfo.resolutionList != null && this.resolutionInfo.resolutionList.size() > 0 && !TextUtils.isEmpty(this.resolutionInfo.definition)) {
            setOrientation(LinearLayout.VERTICAL);
            // A video taller than it is wide counts as vertical and gets a 47 dp right margin
            // instead of 52.5 dp.
            boolean isVerticalVideo = this.videoView.getVideoHeight() > this.videoView.getVideoWidth();
            this.resolutionTextViews.clear();
            this.resolutionItemViews.clear();
            for (String resolution : this.resolutionInfo.resolutionList) {
                // Each entry must be non-null, since equals and the string switch are called on
                // it. The entry equal to the current definition is the selected row.
                boolean selected = resolution.equals(this.resolutionInfo.definition);
                LinearLayout resolutionItemView = new LinearLayout(context);
                resolutionItemView.setOrientation(LinearLayout.VERTICAL);
                resolutionItemView.setGravity(Gravity.RIGHT);
                TextView resolutionTextView = new TextView(context);
                resolutionTextView.setGravity(Gravity.CENTER);
                resolutionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                // The selected row uses a different text colour from the others, and the same pair
                // of colours is used for the outline.
                resolutionTextView.setTextColor(selected ? -24756 : -1);
                resolutionTextView.setBackgroundDrawable(createResolutionBackground(selected));
                // Keys other than "normal", "high" and "super" keep this empty label.
                CharSequence resolutionName = "";
                switch (resolution) {
                    case "normal":
                        resolutionName = "\u6807\u6e05";
                        break;
                    case "high":
                        resolutionName = "\u9ad8\u6e05";
                        break;
                    case "super":
                        resolutionName = "\u8d85\u6e05";
                        break;
                }
                resolutionTextView.setText(resolutionName);
                // The label is 40 by 20 dp, matching the background drawable's size, with 15 dp of
                // space above and below.
                LayoutParams textParams = new LayoutParams(CommonUtils.dp2px(getContext(), 40.0f), CommonUtils.dp2px(getContext(), 20.0f));
                textParams.topMargin = CommonUtils.dp2px(getContext(), 15.0f);
                textParams.bottomMargin = CommonUtils.dp2px(getContext(), 15.0f);
                textParams.rightMargin = isVerticalVideo ? CommonUtils.dp2px(getContext(), 47.0f) : CommonUtils.dp2px(getContext(), 52.5f);
                resolutionItemView.addView(resolutionTextView, textParams);
                this.resolutionTextViews.add(resolutionTextView);
                View splitView = new View(context);
                splitView.setBackgroundColor(1728053247);
                resolutionItemView.addView(splitView, new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dp2px(getContext(), 0.5f)));
                // The selected flag is captured per row, so tapping the current resolution only
                // closes the selector.
                resolutionItemView.setOnClickListener(new ResolutionItemClickHandler(this, selected, resolution));
                addView(resolutionItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                this.resolutionItemViews.add(resolutionItemView);
            }
        }
    }

    /**
     * Draws the label outline: a rectangle with 10 dp corners and a 1 dp stroke coloured by
     * selection, sized 40 by 20 dp, with no fill colour set.
     */
    final Drawable createResolutionBackground(boolean isSelected) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(getContext(), 10.0f));
        gradientDrawable.setStroke(CommonUtils.dp2px(getContext(), 1.0f), isSelected ? -24756 : -1);
        gradientDrawable.setSize(CommonUtils.dp2px(getContext(), 40.0f), CommonUtils.dp2px(getContext(), 20.0f));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }
}
