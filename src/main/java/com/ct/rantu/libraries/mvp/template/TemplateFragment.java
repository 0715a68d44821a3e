/*
 * Base fragment for list screens: it finds a state layout, a refresh layout and a RecyclerView in
 * its layout and passes the state, refresh and load-more view callbacks on to them. initView sets
 * up the three views, and subclasses may override each step, though initListView must call super.
 * Every callback checks its target for null, so a layout without one of these views ignores those
 * callbacks. This class never assigns loadMoreView, so the load-more callbacks have no effect
 * until it is set elsewhere.
 */
package com.ct.rantu.libraries.mvp.template;

import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.refresh.IRefreshView;
import com.norrirel.mvp.template.state.IStateView;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.ptr.AGRefreshLayout;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.StateViewType;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

public abstract class TemplateFragment extends SimpleFragment
        implements ILoadMoreView, IRefreshView, IStateView {

    /**
     * The recycle view implement for showing data sets.
     */
    public RecyclerView recyclerView;
    /**
     * The refresh-layout used for pulling-refresh user-interaction.
     */
    public AGRefreshLayout refreshLayout;
    /**
     * The load-more view to show a more view.
     */
    public LoadMoreView loadMoreView;
    /**
     * The state-layout used for all state.
     * e.g. loading, error, empty, content etc.
     */
    public AGStateLayout stateLayout;

    @Override
    public int getFeature() {
        return 6;
    }

    @Override
    public void initView() {
        // State layout, then refresh layout, then list; each lookup stays null if the id is absent
        // from the inflated layout.
        initStateLayout();
        initRefreshLayout();
        initListView();
    }

    @Override
    public void initToolBar() {
        // Layouts without a toolbar leave subToolBar null, which the check below tolerates.
        subToolBar = (SubToolBar) findView(R.id.toolbar);
        if (null != subToolBar) {
            subToolBar.setDefaultIcons();
            // Applied after setDefaultIcons so the default icon set cannot make the first right
            // icon visible again.
            subToolBar.setRightIcon1Visible(false);
        }
    }

    public void initStateLayout() {
        stateLayout = (AGStateLayout) findView(R.id.ag_list_view_template_layout_state);

    }

    public void initRefreshLayout() {
        refreshLayout = (AGRefreshLayout) findView(R.id.ag_list_view_template_layout_refresh);
    }

    /**
     * Initialize the list view.
     * Create LinearLayoutManager with vertical and non-reverse layout order.
     * Disable item animator.
     */
    @CallSuper
    public void initListView() {
        recyclerView = (RecyclerView) findView(R.id.ag_list_view_template_list_view);
        if (null != recyclerView) {
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
            // Disable the default item animator.
            recyclerView.setItemAnimator(null);
        }
    }

    @Override
    public void showLoadingState() {
        if (null != stateLayout) {
            stateLayout.showLoadingState();
        }
    }

    @Override
    public void showContentState() {
        if (null != stateLayout) {
            stateLayout.showContentState();
        }
    }

    @Override
    public void showErrorState(int errorCode, String errorMsg) {
        if (null != stateLayout) {
            // Only network availability picks the tip: offline gives NETWORK_ERROR, online gives
            // COMMON_ERROR, and errorCode and errorMsg are ignored.
            StateViewType type = NetworkUtil.isNetworkAvailable()
                    ? StateViewType.COMMON_ERROR : StateViewType.NETWORK_ERROR;
            stateLayout.showErrorTip(type);
        }
    }

    @Override
    public void showEmptyState(String emptyMsg) {
        if (null != stateLayout) {
            // The message is passed through unchanged, null included.
            stateLayout.showEmptyState(emptyMsg);
        }
    }

    @Override
    public void showRefreshingStatus() {
        if (null != refreshLayout) {
            refreshLayout.showRefreshingStatus();
        }
    }

    @Override
    public void showRefreshSuccessStatus() {
        if (null != refreshLayout) {
            refreshLayout.showRefreshSuccessStatus();
        }
    }

    @Override
    public void showRefreshFailureStatus(String msg) {
        if (null != refreshLayout) {
            refreshLayout.showRefreshFailureStatus(msg);
        }
    }

    @Override
    public void hideLoadMoreStatus() {
        if (null != loadMoreView) {
            loadMoreView.hideLoadMoreStatus();
        }
    }

    @Override
    public void showHasMoreStatus() {
        if (null != loadMoreView) {
            loadMoreView.showHasMoreStatus();
        }

    }

    @Override
    public void showLoadMoreErrorStatus(String errorMsg) {
        if (null != loadMoreView) {
            loadMoreView.showLoadMoreErrorStatus(errorMsg);
        }
    }

    @Override
    public void showLoadingMoreStatus() {
        if (null != loadMoreView) {
            loadMoreView.showLoadingMoreStatus();
        }
    }

    @Override
    public void showNoMoreStatus() {
        if (null != loadMoreView) {
            loadMoreView.showNoMoreStatus();
        }
    }

    @Override
    public final void onDestroy() {
        // Declared final, so subclasses cannot hook here; super runs before the adapter is
        // detached.
        super.onDestroy();
        if (null != recyclerView) {
            // Detaching the adapter makes the RecyclerView unregister from it and drop its
            // holders, so an adapter kept elsewhere does not keep this view alive.
            recyclerView.setAdapter(null);
        }
    }
}
