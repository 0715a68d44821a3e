/*
 * FrameLayout that inflates a fixed layout holding a text label, a background, a background shadow
 * and an image shadow, and lets the caller hide either shadow or slide the background and the
 * whole view horizontally. init runs from every constructor so the child references exist before
 * any setter is used. onLayout captures the background's resting x, and setBgOffset places the
 * background relative to that value, so offsets do not add up.
 */
package com.ct.rantu.libraries.uikit.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ct.rantu.R;

public class RtHorizontalOverScrollLoadMore extends FrameLayout {

    public RtHorizontalOverScrollLoadMore(Context context) {
        super(context);
        init();
    }

    public RtHorizontalOverScrollLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RtHorizontalOverScrollLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View imageShadowView;

    private View bgShadowView;

    private View bgView;

    private TextView loadMoreText;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.horizontal_over_scroll_load_more, this, true);
        loadMoreText = (TextView) findViewById(R.id.tv_load_more);
        bgShadowView = findViewById(R.id.v_bg_shadow);
        imageShadowView = findViewById(R.id.v_image_shadow);
        bgView = findViewById(R.id.v_bg);
    }

    private float initialBgX;

    private boolean bgOffsetApplied;

    /**
     * The background's resting x is re-read on every layout while it is still 0 and no offset has been applied, then kept.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (initialBgX == 0 && !bgOffsetApplied) {
            initialBgX = bgView.getX();
        }
    }

    public final void hideBgShadow() {
        bgShadowView.setVisibility(GONE);
    }

    public final void hideImageShadow() {
        this.imageShadowView.setVisibility(View.GONE);
    }

    public final void setBgOffset(float offset) {
        bgOffsetApplied = true;
        // Offsets are absolute: with a resting x of 40, offset -15 puts the background at 25, and
        // a later offset 0 puts it back at 40. Setting the flag stops onLayout from re-reading the
        // base.
        bgView.setX(initialBgX + offset);
    }

    public final void setShadowOffset(int offset) {
        ViewGroup.MarginLayoutParams layoutParams = (getLayoutParams() instanceof MarginLayoutParams) ? (MarginLayoutParams) getLayoutParams() : new MarginLayoutParams(getLayoutParams());
        layoutParams.leftMargin = offset;
        MarginLayoutParams shadowParams = (MarginLayoutParams) this.imageShadowView.getLayoutParams();
        // Moving this view right by offset while pulling the image shadow left by the same amount
        // keeps the shadow where it was in the parent, e.g. offset 30 gives margins 30 and -30.
        shadowParams.leftMargin = -offset;
        requestLayout();
    }
}
