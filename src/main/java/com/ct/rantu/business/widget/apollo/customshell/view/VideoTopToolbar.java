/*
 * Builds the player's top bar: a close icon on the left that reports taps to the caller's
 * listener, and a single-line title filling the remaining width. Beneath the children it paints a
 * shadow band along the right edge, using a left-to-right gradient from transparent to opaque
 * black. onSizeChanged stores the bar's size so that dispatchDraw can place that band.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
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

public final class VideoTopToolbar extends LinearLayout {
    public  TextView titleView;

    /**
     * width and height stay zero until onSizeChanged runs. With zero height the shadow rect is
     * empty and draws nothing.
     */
    private int width;

    private int height;

    private Paint mShadowPaint;

    private ImageView closeIcon;

    private int shadowWidth;

    public VideoTopToolbar(Context context, OnClickListener onClickListener, String title) {
        super(context);
        int closeLeftPadding = CommonUtils.dp2px(context, 18.0f);
        int closeRightPadding = CommonUtils.dp2px(context, 10.0f);
        int titleTextSize = CommonUtils.dp2px(context, 14.0f);
        setOrientation(LinearLayout.HORIZONTAL);
        Drawable drawable = DrawableCompat.getDrawable(context, R.raw.r2_video_close_icon);
        this.closeIcon = new NGSVGImageView(context);
        this.closeIcon.setImageDrawable(drawable);
        // The fixed id is what the supplied listener sees through getId() on the clicked view.
        this.closeIcon.setId(1);
        this.closeIcon.setOnClickListener(onClickListener);
        // Matching the parent height, with 18dp left and 10dp right padding, makes the full bar
        // height around the icon tappable.
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        this.closeIcon.setPadding(closeLeftPadding, 0, closeRightPadding, 0);
        closeParams.gravity = Gravity.CENTER;
        addView(this.closeIcon, closeParams);
        this.titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleParams.weight = 1.0f;
        // In pixels, because dp2px has already converted the size.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleTextSize);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setText(title);
        addView(this.titleView, titleParams);
        this.shadowWidth = CommonUtils.dp2px(getContext(), 75.0f);
        this.mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] gradientColors = new int[]{Color.parseColor("#00000000"), Color.parseColor("#1A000000"), Color.parseColor("#FF000000")};
        // The gradient spans the 75dp band: transparent at its left end, with a middle stop at 45%
        // of the way, and fully opaque at its right end. CLAMP only matters outside that span.
        Shader linearGradient = new LinearGradient(0.0f, 0.0f, (float) this.shadowWidth, 0.0f, gradientColors, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP);
        this.mShadowPaint.setShader(linearGradient);
    }

    public final void setTitle(CharSequence charSequence) {
        this.titleView.setText(charSequence);
    }

    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests focus for the title each time the bar is attached to a window.
        this.titleView.requestFocus();
    }

    protected final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Shifts the origin so the gradient's 0..shadowWidth span lands on the right edge. For
        // example, a width of 1080px and a 225px band (75dp at density 3) draw from x 855 to 1080.
        canvas.translate((float) (this.width - this.shadowWidth), 0.0f);
        canvas.drawRect(0.0f, 0.0f, (float) this.shadowWidth, (float) this.height, this.mShadowPaint);
        canvas.restore();
        // Children are drawn after the shadow, so the title and icon appear on top of it.
        // save/restore keeps the translation from affecting them.
        super.dispatchDraw(canvas);
    }
}
