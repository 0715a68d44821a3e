/*
 * Image view that shows a looping SVG loading drawable and starts and stops it with the view's
 * attachment and visibility. The drawable's raw resource comes from a styled attribute, falling
 * back to a default when none is given. Auto animation can be switched off, as MainPtrHeader does,
 * to leave starting the drawable to someone else.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ct.rantu.R;
import com.ct.rantu.libraries.svg.drawable.LoadingDrawable;

/**
 * svg loading动画展示类
 */
public class NGLoadingImageView extends ImageView {

    /**
     * Created in every constructor, so it is non-null after construction.
     */
    private LoadingDrawable svgDrawable;

    /**
     * Defaults to true; read only on attach and on visibility changes.
     */
    private boolean autoAnim = true;

    public NGLoadingImageView(Context context) {
        super(context);
        applyAttributes(null, 0, 0);
    }

    public NGLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, 0);
    }

    public NGLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Default used when no attribute set is supplied.
        int svgResId = R.raw.r2_loading_refresh_anim;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.ct.rantu.R.styleable.NGSVGImageView, defStyleAttr, defStyleRes);
            // Reads index 1 of the NGSVGImageView styleable, giving 0 when that attribute is
            // absent.
            svgResId = a.getResourceId(1, 0);
            a.recycle();
        }
        // A zero id from a missing attribute falls back to the default resource.
        if (svgResId == 0) {
            svgResId = R.raw.r2_loading_refresh_anim;
        }
        // 设置默认svg路径
        svgDrawable = new LoadingDrawable(svgResId);
        // The drawable is reloaded before being set as the image.
        svgDrawable.reload();
        setImageDrawable(svgDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With auto animation off, attaching leaves the drawable as it is.
        if (autoAnim) {
            startAnim();
        }
    }

    /**
     * 启动动画
     */
    private void startAnim() {
        // Skips a drawable that is already running, so repeated attach or visibility events do not
        // restart it.
        if (svgDrawable != null && !svgDrawable.isRunning()) {
            svgDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops on detach whatever autoAnim is.
        stopAnim();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE stops the drawable; with autoAnim off even a change to
        // VISIBLE stops it.
        if (visibility == VISIBLE && autoAnim) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    /**
     * 停止动画
     */
    private void stopAnim() {
        if (svgDrawable != null) {
            svgDrawable.stop();
        }
    }

    /**
     * Affects only later attach and visibility events; a running drawable keeps running.
     */
    public void setAutoAnim(boolean autoAnim) {
        this.autoAnim = autoAnim;
    }
}
