/*
 * A multi-state container that implements IStateView by switching among loading, content, error
 * and empty states. When the error or empty view implements ITipView, it also fills that view.
 * Every state change goes through setViewState, which notifies the state-change listener before
 * and after the switch and then the logger. The error and empty views get click handlers that call
 * whatever OnRetryListener is set at the moment of the click. Their title, subtitle and image come
 * from a StateViewType entry, and caller text can override them.
 */
package com.ct.rantu.libraries.uikit.stateview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norrirel.mvp.template.state.IStateView;
import com.kennyc.view.MultiStateView;

/**
 * 使用自定义状态 View（{@link ITipView}）的 {@link MultiStateView}.
 */
public class AGStateLayout extends MultiStateView implements IStateView {

    /**
     * Package-private so the click handlers read it at click time; a retry listener set after an
     * error or empty view is already showing still takes effect.
     */
    OnRetryListener retryListener;
    IStateLogger stateLogger;
    OnStateChangeListener stateChangeListener;

    public AGStateLayout(Context context) {
        super(context);
    }

    public AGStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AGStateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置状态View的背景色.
     *
     * @param viewType 视图状态
     * @param color    颜色值
     */
    public void setStateViewBgColor(int viewType, @ColorInt int color) {
        // Does nothing when the given state has no view.
        View view = getView(viewType);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    @Override public void showLoadingState() {
        setViewState(VIEW_STATE_LOADING);
    }

    @Override public void showContentState() {
        setViewState(VIEW_STATE_CONTENT);
    }

    @Override public void showErrorState(int errorCode, String errorMsg) {
        // showErrorTip runs first, so a non-empty errorMsg replaces the common error title; a null
        // or empty message keeps that title.
        showErrorTip(StateViewType.COMMON_ERROR);
        ITipView tipView = getTipView(VIEW_STATE_ERROR);
        if (!TextUtils.isEmpty(errorMsg) && tipView != null) {
            tipView.setText(errorMsg);
        }
    }

    public final void showErrorTip(StateViewType type) {
        // A new click handler is attached on every call. When no error view exists, only the state
        // switch happens, and the tip update is skipped by its null checks.
        setViewState(VIEW_STATE_ERROR);
        View contentView = getView(VIEW_STATE_ERROR);
        if (contentView != null) {
            contentView.setOnClickListener(new RetryClickListener(this));
        }
        ITipView tipView = getTipView(VIEW_STATE_ERROR);
        if (tipView != null) {
            tipView.setText(type.titleRes,type.subtitleRes);
            tipView.setImage(type.imageRes);
        }
    }

    @Override public void showEmptyState(String hintText) {
        // With a null or empty hint, the CONTENT_EMPTY title from showEmptyTip stays.
        showEmptyTip(StateViewType.CONTENT_EMPTY);
        if (!TextUtils.isEmpty(hintText)) {
            ITipView tipView = getTipView(VIEW_STATE_EMPTY);
            if (tipView != null) {
                tipView.setText(hintText);
            }
        }
    }

    public final void showEmptyStateDetail(String hintText, String subtitle) {
        // Unlike showEmptyState, the text is always applied, so with EmptyView or ErrorView a null
        // or empty title or subtitle hides that line.
        showEmptyTip(StateViewType.CONTENT_EMPTY);
        ITipView tipView = getTipView(VIEW_STATE_EMPTY);
        if (tipView != null) {
            tipView.setText(hintText, subtitle);
        }
    }

    public final void showEmptyTip(StateViewType type) {
        // Click handler, text and image are applied in the same order as showErrorTip, but to the
        // empty-state view.
        setViewState(VIEW_STATE_EMPTY);
        View contentView = getView(VIEW_STATE_EMPTY);
        if (contentView != null) {
            contentView.setOnClickListener(new RetryButtonClickListener(this));
        }
        ITipView tipView = getTipView(VIEW_STATE_EMPTY);
        if (tipView != null) {
            tipView.setText(type.titleRes,type.subtitleRes);
            tipView.setImage(type.imageRes);
        }
    }

    @Override public void setViewState(int state) {
        if(stateChangeListener != null){
            // getViewState is read before super switches, so beforeChange receives the old state.
            // The listeners and the logger fire on every call, even when the state does not
            // change.
            stateChangeListener.beforeChange(getViewState(),state);
        }
        super.setViewState(state);
        if(stateChangeListener != null){
            stateChangeListener.onChanged(state);
        }
        if (stateLogger != null) {
            stateLogger.logStateChanged(state);
        }
    }

    /**
     * Returns null when the state has no view or its view does not implement ITipView; every
     * caller here checks for null.
     */
    @Nullable public final ITipView getTipView(int state) {
        View view = getView(state);
        if (view instanceof ITipView) {
            return (ITipView) view;
        }
        return null;
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener){
        this.stateChangeListener = listener;
    }

    public void setStateLogger(IStateLogger logger) {
        this.stateLogger = logger;
    }

    public interface IStateLogger {

        /**
         * 状态变化时回调该方法
         *
         * @param state 新的状态
         */
        public void logStateChanged(int state);
    }

    public interface OnRetryListener {
        /**
         * 点击异常或空状态 View 时回调该方法
         */
        public void onRetry();
    }

    /**
     * beforeChange receives the old and the new state; onChanged receives only the new one.
     */
    public interface OnStateChangeListener {
        public void beforeChange(int from,int to);
        public void onChanged(int to);
    }

}
