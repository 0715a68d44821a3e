/*
 * A pull-to-refresh logo indicator: one image view whose background is an animated drawable,
 * pinned bottom-center 15dp above the bottom edge. setState switches visibility and animation by
 * state: READY shows the logo with the animation stopped, LOADING shows it and runs the animation,
 * LOADED_HIDE hides it only when the previous state was LOADING, and NONE stops and hides it. The
 * previous state is kept in a field so that LOADED_HIDE can be checked against it.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.libraries.graphics.drawable.RawAnimationDrawable;
import com.alralix.export.NGImageView;

/**
 * for 刷新动画
 */
public class LoadingLogoView extends FrameLayout {

    /**
     * States passed to setState; they are compared by value, so callers should pass these
     * constants.
     */
    public static int STATE_NONE = 0;
    public static int STATE_READY = 1;
    public static int STATE_LOADING = 2;
    public static int STATE_LOADED_HIDE = 3;
    public static long ANIMATION_DURATION = 375;
    private NGImageView imageView;
    private RawAnimationDrawable animDrawable;
    private OnCompleteListener listener = null;

    /**
     * Last value passed to setState. It starts as STATE_NONE and is read only to decide whether
     * STATE_LOADED_HIDE hides the image.
     */
    private int state = STATE_NONE;

    public LoadingLogoView(Context context) {
        super(context);
        init();
    }

    public LoadingLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public LoadingLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imageView = new NGImageView(getContext());
        animDrawable = new RawAnimationDrawable(R.raw.r2_loading_refresh_anim);
        imageView.setBackgroundDrawable(animDrawable);
        // The logo starts hidden and becomes visible only when setState is called with READY or
        // LOADING.
        imageView.setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = ViewUtils.dpToPx(getContext(), 15.0F);
        addView(imageView, lp);
    }

    public void setState(int state) {
        // READY shows the logo but leaves the drawable stopped, so the animation is not running
        // before a load begins.
        if (STATE_READY == state) {
            imageView.setVisibility(VISIBLE);
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }
        } else if (STATE_LOADING == state) {
            imageView.setVisibility(VISIBLE);
            if (!animDrawable.isRunning()) {
                animDrawable.start();
            }
        } else if (STATE_LOADED_HIDE == state && this.state == STATE_LOADING) {
            imageView.setVisibility(GONE);
        } else if (STATE_NONE == state) {
            animDrawable.stop();
            imageView.setVisibility(GONE);
        }
        // Recorded for every value, including values that matched no branch above.
        this.state = state;
        invalidate();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteListener {
    }
}
