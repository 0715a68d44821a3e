/*
 * Pull-to-refresh container that plugs its own refresh check and UI handler into the frame layout
 * and relays refresh state to one optional listener. RefreshCheckHandler asks the listener whether
 * a pull may start and reports when it begins; LayoutUiHandler reports when the UI completes; the
 * status methods here end a refresh and report success or failure. The listener may be null, and
 * each call site checks for that.
 */
package com.ct.rantu.libraries.uikit.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.norrirel.mvp.template.refresh.IRefreshView;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;
import com.norrirel.uikit.widget.ptr.PtrUIHandlerHolder;

/**
 * AG 下拉刷新控件。
 * <p/>
 * 该组件使用了 {@link com.norrirel.uikit.widget.ptr}提供的下拉刷新能力。
 * 该组件在 {@link com.norrirel.uikit.widget.ptr} 的框架下，扩展了以下能力：
 * <p/>
 * 1. 根据子 View 树情况，决定当前是否可以执行刷新操作。（ @see checkCanDoRefresh() ）
 * <p/>
 * 2. 提供了 {@link com.ct.rantu.libraries.uikit.ptr.AGRefreshLayout.OnRefreshListener} 接口，用于处理刷新请求。
 * <p/>
 */
public class AGRefreshLayout extends PtrFrameLayout implements IRefreshView {

    /**
     * canDoRefresh gates a pull together with the list's position; the two result callbacks fire
     * from the status methods after the frame completes.
     */
    public interface OnRefreshListener {

        boolean canDoRefresh();

        void onRefreshBegin();

        void onRefreshComplete();

        // 刷新成功
        void onRefreshSuccess();

        // 刷新失败
        void OnRefreshFailure(String errorMsg);
    }

    /**
     * 空实现
     */
    public static class EmptyRefreshListener implements OnRefreshListener {

        @Override
        public boolean canDoRefresh() {
            // Returning false makes the check handler refuse every pull while this listener is
            // installed.
            return false;
        }

        @Override
        public void onRefreshBegin() {

        }

        @Override
        public void onRefreshComplete() {

        }

        @Override
        public void onRefreshSuccess() {

        }

        @Override
        public void OnRefreshFailure(String errorMsg) {

        }
    }

    /**
     * Read by both handlers at event time, so replacing it takes effect on the next event.
     */
    OnRefreshListener refreshListener;

    /**
     * Remembers the handler last installed through setUIHandler so the next call can remove it.
     */
    PtrUIHandler ptrUiHandler;

    public AGRefreshLayout(Context context) {
        super(context);
        initialize();
    }

    public AGRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AGRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Called by every constructor so the check handler and UI handler are always in place.
     */
    private void initialize() {
        setPtrHandler(new RefreshCheckHandler(this));
        setUIHandler(new LayoutUiHandler(this));

        setEnabledNextPtrAtOnce(true);
    }

    /**
     * 展开刷新
     */
    @Override
    public void showRefreshingStatus() {
        // Starts a refresh from code rather than from a pull.
        autoRefresh();
    }

    /**
     * 加载完成
     */
    @Override
    public void showRefreshSuccessStatus() {
        // The frame is told to complete before the listener hears of success; the failure path
        // keeps the same order.
        refreshComplete();

        if (refreshListener != null) {
            refreshListener.onRefreshSuccess();
        }
    }

    /**
     * 失败
     */
    @Override
    public void showRefreshFailureStatus(String errorMsg) {
        refreshComplete();

        if (refreshListener != null) {
            refreshListener.OnRefreshFailure(errorMsg);
        }
    }

    // 移除上一个 UI 处理器后再添加新的
    @Override
    public final void setUIHandler(PtrUIHandler ptrUIHandler) {
        // At most one handler installed through this method stays registered: the earlier one is
        // removed before the new one is added. Replacing LayoutUiHandler this way stops its
        // onRefreshComplete relay.
        ptrUIHandlerHolder = PtrUIHandlerHolder.removeHandler(ptrUIHandlerHolder, ptrUiHandler);
        ptrUiHandler = ptrUIHandler;
        super.setUIHandler(ptrUIHandler);
    }

    /**
     * Null is allowed; the handlers then skip the callbacks, and the pull check falls back to list
     * position alone.
     */
    public void setOnRefreshListener(OnRefreshListener l) {
        this.refreshListener = l;
    }

    /**
     * 设置相关联记录刷新时间戳的对象，当前为空实现
     */
    public void setLastUpdateTimeRelateObject(Object object) {
    }
}
