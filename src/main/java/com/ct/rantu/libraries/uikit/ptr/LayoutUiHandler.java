/*
 * The UI handler that AGRefreshLayout installs on itself; it reacts only to refresh completion,
 * forwarding it to the layout's current refresh listener, and its other callbacks do nothing.
 */
package com.ct.rantu.libraries.uikit.ptr;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;
import com.norrirel.uikit.widget.ptr.indicator.PtrIndicator;

final class LayoutUiHandler implements PtrUIHandler {
    final AGRefreshLayout refreshLayout;

    LayoutUiHandler(AGRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public final void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public final void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public final void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // The listener is read at each event, so one set after construction is notified; with none
        // set the completion passes silently.
        if (this.refreshLayout.refreshListener != null) {
            this.refreshLayout.refreshListener.onRefreshComplete();
        }
    }

    @Override
    public final void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator indicator) {
    }

    @Override
    public final void onInterceptUIRefreshComplete(PtrFrameLayout ptrFrameLayout, boolean cancelRefresh) {
    }
}
