/*
 * Shows a footer that plays a Lottie animation and slides into place as the content is pulled
 * upward, and it swaps its tip text when the pull crosses the refresh threshold. PtrFrameLayout
 * drives it through PtrUIHandler callbacks. onUIPositionChange maps the pull distance to animation
 * progress and translation. onUIReset puts it back to its shifted-down, zero-progress start state.
 * The other callbacks do nothing.
 */
package com.ct.rantu.business.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;
import com.norrirel.uikit.widget.ptr.position.PtrPosition;
import com.ct.rantu.R;

public class IndexPtrFooter extends LinearLayout implements PtrUIHandler {

    private TextView tipsView;
    private LottieAnimationView animView;
    /**
     * Pixel shift for the hidden start position, equal to 26dp. The view sits this far below its
     * layout spot at progress 0 and at its layout spot at progress 1.
     */
    private int translationOffset;

    public IndexPtrFooter(Context context) {
        super(context);
        init(context);
    }

    public IndexPtrFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexPtrFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndexPtrFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_index_ptr_footer, this, true);
        animView = (LottieAnimationView) ViewUtils.findRequiredView(this, R.id.iv_anim);
        tipsView = (TextView) ViewUtils.findRequiredView(this, R.id.tv_tips);
        translationOffset = ViewUtils.dpToPx(getContext(), 26f);
        // The footer starts shifted down by the full offset. onUIReset restores the same value.
        setTranslationY(translationOffset);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (animView != null) animView.setProgress(0);
        setTranslationY(translationOffset);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrPosition position) {
        // Only zero or negative positions drive the animation. Positive positions leave progress
        // and translation as they were.
        if (position.currentPos <= 0) {
            // The distance is divided by 110% of offsetToRefresh, so the animation finishes a
            // little past the threshold. Example: offsetToRefresh 100 and currentPos -55 give 55 /
            // 110 = 0.5.
            float progress = Math.abs(position.currentPos * 1.0f / (position.offsetToRefresh * 1.1f));
            if (progress > 1f) {
                progress = 1f;
            }
            if (animView != null) {
                animView.setProgress(progress);
            }
            // Translation shrinks linearly with progress. At 0.5 the footer sits half the offset
            // down, and at 1 it sits at 0.
            setTranslationY((1 - progress) * translationOffset);
        }
        // The last and current positions are both compared with -offsetToRefresh, so the text
        // changes only on the move that crosses it. Example: threshold 100, lastPos -90,
        // currentPos -105 means the pull crossed into release.
        boolean crossedIntoRelease = position.lastPos > -position.offsetToRefresh && position.currentPos <= -position.offsetToRefresh;
        boolean crossedBackToPull = position.lastPos <= -position.offsetToRefresh && position.currentPos > -position.offsetToRefresh;
        if (crossedIntoRelease) {
            tipsView.setText("释放进入专区");
        } else if (crossedBackToPull) {
            tipsView.setText("上拉进入专区");
        }
    }

    @Override
    public void onInterceptUIRefreshComplete(PtrFrameLayout frame, boolean deviate) {

    }

}
