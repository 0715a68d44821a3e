/*
 * Builds a vertical, centred column of a 16 dp icon, a thin progress bar and another 16 dp icon,
 * and exposes the bar's progress. The icons get a scale type here but no image.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

final class LoadingIndicatorView extends LinearLayout {
    ImageView leftIcon;
    ProgressBar progressBar;
    ImageView rightIcon;

    public LoadingIndicatorView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        int iconSize = CommonUtils.dp2px(context, 16.0f);
        int topMargin = CommonUtils.dp2px(context, 5.0f);
        int bottomMargin = CommonUtils.dp2px(context, 3.0f);
        this.leftIcon = new NGSVGImageView(context);
        this.leftIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.rightIcon = new NGSVGImageView(context);
        this.rightIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // Inflating with a null parent drops the layout root's own parameters, so the bar's size
        // comes only from progressParams below. The layout root must be a ProgressBar or the cast
        // throws.
        this.progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.video_progress_bar, null);
        LayoutParams leftIconParams = new LayoutParams(iconSize, iconSize);
        addView(this.leftIcon, leftIconParams);
        // The bar is 3 dp wide and 180 dp tall, with 5 dp of space above it and 3 dp below,
        // separating it from the two icons.
        LayoutParams progressParams = new LayoutParams(CommonUtils.dp2px(context, 3.0f), CommonUtils.dp2px(context, 180.0f));
        progressParams.topMargin = topMargin;
        progressParams.bottomMargin = bottomMargin;
        addView(this.progressBar, progressParams);
        LayoutParams rightIconParams = new LayoutParams(iconSize, iconSize);
        addView(this.rightIcon, rightIconParams);
    }

    /**
     * Passes the value straight through, so its range is whatever maximum the inflated bar
     * defines.
     */
    public final void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }
}
