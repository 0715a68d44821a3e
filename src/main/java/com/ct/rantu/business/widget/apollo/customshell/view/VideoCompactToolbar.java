/*
 * Builds a compact horizontal header with a close button on the left and a single-line title
 * filling the rest of the row. The close button reports its taps to the listener the caller passes
 * in.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;

final class VideoCompactToolbar extends LinearLayout {
    TextView titleView;

    private ImageView closeButton;

    public VideoCompactToolbar(Context context, OnClickListener onClickListener, String title) {
        super(context);
        int horizontalPadding = CommonUtils.dp2px(context, 13.0f);
        int verticalPadding = CommonUtils.dp2px(context, 14.0f);
        int titleTextSize = CommonUtils.dp2px(context, 14.0f);
        setOrientation(LinearLayout.HORIZONTAL);
        this.closeButton = new NGSVGImageView(context);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The fixed id is what the supplied listener sees through getId() on the clicked view.
        this.closeButton.setId(2);
        this.closeButton.setOnClickListener(onClickListener);
        // Padding of 13dp at the sides and 14dp at top and bottom enlarges the tappable area
        // around the icon without changing the icon itself.
        this.closeButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.closeButton.setImageDrawable(DrawableCompat.getDrawable(context, R.raw.r2_video_close_icon));
        addView(this.closeButton, closeParams);
        this.titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        // Weight 1 gives the title all the width left over after the close button.
        titleParams.weight = 1.0f;
        // In pixels, because the size is already converted by dp2px.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleTextSize);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setSingleLine();
        // Middle truncation keeps both the start and the end of a long title visible.
        this.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.titleView.setMarqueeRepeatLimit(6);
        this.titleView.setText(title);
        addView(this.titleView, titleParams);
    }

    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
