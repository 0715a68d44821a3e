/*
 * Decides whether a pull may start a refresh. When a refresh begins, it forwards it to the
 * presenter and logs it if the user started it, using the fragment's autoRefreshRequested flag to
 * tell automatic refreshes from manual ones.
 */
package com.ct.rantu.business.homepage.index.list;

import android.view.View;

import com.norrirel.uikit.widget.ptr.BasePtrHandler;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUtil;
import com.vellatia.commonlibrary.stat.aclog.AcLog;

final class PullRefreshHandler extends BasePtrHandler {

    final IndexListFragment fragment;

    PullRefreshHandler(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // A refresh is allowed only when PtrUtil reports that the content view can be refreshed.
        return PtrUtil.canDoRefresh(content);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The presenter receives autoRefreshRequested before it is cleared below.
        fragment.listPresenter.pullToRefresh(fragment.autoRefreshRequested);

        if (!fragment.autoRefreshRequested) {
            AcLog.newEvent("btn_refresh").page("homepage").commit();
        }

        // Clearing the flag after use keeps a stale value from marking a later touch-driven pull
        // as automatic.
        fragment.autoRefreshRequested = false;
    }
}
