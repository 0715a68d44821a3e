/*
 * Pull-to-refresh header that fades in with the pull, scrubs a loading animation to the pull
 * percentage, loops the animation while refreshing, and holds back completion until the current
 * loop ends. When the frame asks to complete while the loop runs, the header stores the frame and
 * sets a flag; HeaderAnimListener stops the loop at its next repeat and posts completion. The
 * header hides its content after completion and shows it again on reset.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.elravo.svg.anim.SVGAnimDrawable;

import com.norrirel.uikit.tool.ScreenUtil;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;
import com.norrirel.uikit.widget.ptr.indicator.PtrIndicator;
import com.ct.rantu.R;
import com.ct.rantu.libraries.svg.drawable.LoadingDrawable;

/**
 * 主页下拉刷新头部
 */
public class MainPtrHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Taken from the first child after inflation; the reset, complete and position callbacks
     * dereference it, so the header needs at least one child.
     */
    protected View contentView;

    /**
     * Set only when the loading view holds an animated SVG drawable; otherwise it stays null and
     * every use is guarded.
     */
    protected LoadingDrawable svgDrawable;

    /**
     * Stored only when completion is deferred, for the animation listener to post to.
     */
    PtrFrameLayout ptrFrame;

    /**
     * Written here and consumed by HeaderAnimListener on the next loop repeat.
     */
    boolean pendingComplete = false;

    public MainPtrHeader(Context context) {
        super(context);
        init();
    }

    public MainPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainPtrHeader(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentView = getChildAt(0);

        View loadingView = findViewById(R.id.iv_loading);
        // instanceof is false for null, so the type test alone would guard the cast.
        if (loadingView != null && loadingView instanceof NGLoadingImageView) {
            Drawable drawable = ((NGLoadingImageView) loadingView).getDrawable();
            // Auto animation is switched off so attach and visibility events do not start the
            // loop; the header starts it at refresh begin and receives repeat and end events
            // through its listener.
            if (drawable instanceof SVGAnimDrawable) {
                // 修改loadingView属性
                ((NGLoadingImageView) loadingView).setAutoAnim(false);
                // 自定义动画监听器
                svgDrawable = (LoadingDrawable) ((NGLoadingImageView) loadingView).getDrawable();
                // 动画结束通知，用于闭合刷新
                svgDrawable.animationListener = new HeaderAnimListener(this);
            }
        }
    }

    private void init() {
        // Top padding of the status bar height keeps content clear of it on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection PaddingFromXml
            setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Undoes the hiding done at completion and rewinds the animation for the next pull.
        contentView.setVisibility(VISIBLE);
        // 设置头部loading图动画进度为0
        if (svgDrawable != null) {
            svgDrawable.setProgress(0);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clears any flag left from an earlier refresh so the new loop is not stopped at its first
        // repeat.
        pendingComplete = false;
        // 开始刷新
        if (svgDrawable != null) {
            // 触发动画开始
            svgDrawable.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Hidden content stops position changes from scrubbing the animation while the header
        // retracts.
        contentView.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame,
                                   boolean isUnderTouch,
                                   byte status,
                                   PtrIndicator indicator) {
        // The whole header fades with the pull, e.g. fully opaque at percent 1.0.
        setAlpha(indicator.getCurrentPercent());
        // Scrubbing only while stopped and visible keeps a running loop from being overwritten by
        // pull position.
        if (svgDrawable != null && !svgDrawable.isRunning() && contentView.getVisibility() == VISIBLE) {
            // 设置头部loading图动画进度，随着下拉率来设置
            svgDrawable.setProgress(indicator.getCurrentPercent());
        }
    }

    @Override
    public void onInterceptUIRefreshComplete(PtrFrameLayout frame, boolean cancelRefresh) {
        // Without a running loop no repeat or end would come, so the refresh completes at once.
        if (svgDrawable == null || !svgDrawable.isRunning()) {
            frame.notifyUIRefreshComplete();
            return;
        }
        // The frame is kept for HeaderAnimListener to post to; completion then arrives once the
        // loop reaches its next repeat and ends.
        ptrFrame = frame;
        pendingComplete = true;
    }
}
