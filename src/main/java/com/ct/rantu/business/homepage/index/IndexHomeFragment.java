/*
 * Shows the home page as a pull-to-refresh container around a two-page draggable layout.
 * IndexTopFragment goes on the top page and IndexBottomFragment on the bottom one. createPresenter
 * makes the IndexHomePresenter, initView wires the views and asks it for data, and the presenter
 * answers through the contract callbacks. Those callbacks switch AGStateLayout between states 3
 * (loading), 0 (content) and 1 (error), attach the child fragments in bindModel, or re-post drag,
 * page and tab changes as events on the shared EventBus. The two registered notifications return
 * the user to the top page, and one of them also starts a refresh.
 */
package com.ct.rantu.business.homepage.index;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.Notification;
import cn.brivovia.genericframework.basic.RegisterNotifications;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.ct.rantu.R;
import com.ct.rantu.business.eventbus.EventBus;
import com.ct.rantu.business.homepage.index.data.model.IndexHomeModel;
import com.ct.rantu.business.homepage.index.event.DraggingPositionEvent;
import com.ct.rantu.business.homepage.index.event.IndexEvent;
import com.ct.rantu.business.homepage.index.event.PageSelectedEvent;
import com.ct.rantu.business.homepage.index.event.TabChangedEvent;
import com.ct.rantu.business.homepage.widget.DraggableLayout;
import com.ct.rantu.libraries.mvp.base.MvpPresenter;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

/**
 * 游戏首页Fragment
 */

@RegisterNotifications(value = {"back_to_index_top_and_refresh",
        "back_to_index_top"
        })
public class IndexHomeFragment
        extends SimpleFragment
        implements IndexHomeContract.View {

    /**
     * 3种状态布局：loading、empty、error
     */
    private AGStateLayout stateLayout;

    // Created only on the first initView: when the field is already set, the listener setup below
    // is skipped and no handlers are added twice.
    PtrFrameLayout refreshLayout;

    DraggableLayout draggableLayout;

    // 0 means the top page and 1 the bottom page, in scrollToTop, b and onNavigationEvent.
    int currentTab;

    // Assigned in createPresenter; refresh dereferences it, so it must exist before initView calls
    // refresh(false).
    IndexHomeContract.Presenter presenter;

    // Null until bindModel runs; b checks for null before forwarding.
    Fragment topFragment;
    Fragment bottomFragment;


    private IndexHomeModel homeModel;

    // Attached to the IndexEvent stream in subscribeEvents.
    private b.c.b_2<? super IndexEvent> subscriber = new g(this);

    /**
     * 通知显示或隐藏导航栏，并同步主工具栏透明度
     */
    static void showOrHideNavigationBar(boolean show) {
        // Two notifications are sent in this order: first the flag under the key boolean, then an
        // alpha of 1.0 when show is true and 0.0 when it is false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", show);
        Notification navigationBarNotification = Notification.obtain("show_or_hide_navigation_bar", bundle);
        FrameworkFacade.getInstance().getEnvironment().sendNotification(navigationBarNotification);
        Bundle alphaBundle = new Bundle();
        alphaBundle.putFloat("alpha", show ? 1.0F : 0.0F);
        Notification alphaNotification = Notification.obtain("change_main_tool_bar_alpha", alphaBundle);
        FrameworkFacade.getInstance().getEnvironment().sendNotification(alphaNotification);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Kept in the field as well as returned, so that refresh can call loadData on it directly.
        presenter = new IndexHomePresenter();
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_index;
    }

    @Override
    public void initView() {
        stateLayout = (AGStateLayout) findViewById(R.id.stateView);
        // State 3 is the one showLoading displays, so this background colors the loading view.
        stateLayout.setStateViewBgColor(3, t_().getColor(R.color.homepage_default_background));
        // State 1 is the error view that showError displays; the click listener is attached only
        // when the layout returns a view for it.
        View errorView = stateLayout.getStateView(1);
        if (errorView != null) {
            errorView.setOnClickListener(new b_2(this));
        }


        if (refreshLayout == null) {
            refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrLayout);
            refreshLayout.refreshEnabled = true;
            refreshLayout.setPtrHandler(new c(this));
            refreshLayout.addPtrUIHandler(new d(this));
            draggableLayout = (DraggableLayout) findViewById(R.id.draggableLayout);
            draggableLayout.setOnPageSwitchListener(new e(this));
            draggableLayout.setOnPagePositionChangedListener(new f(this));
            // The bottom page is offset by the down area, the toolbar and, from API 19, the status
            // bar. For example, 120 + 144 + 72 = 336 px; below API 19 the last term stays 0,
            // giving 264.
            int marginTop = t_().getDimensionPixelSize(R.dimen.down_area_height);
            int marginTop2 = t_().getDimensionPixelSize(R.dimen.tool_bar_height);
            int paddingTop = 0;
            if (Build.VERSION.SDK_INT >= 19) {
                paddingTop = com.norrirel.uikit.util.StatusBarUtil.getStatusBarHeight(x_());
            }

            int draggableLayoutHeight = marginTop + marginTop2 + paddingTop;
            draggableLayout.setBottomViewOffsetHeight(draggableLayoutHeight);
        }
        // Runs on every initView, including when the setup above was skipped, and never forces a
        // reload.
        refresh(false);

    }

    @Override
    public void subscribeEvents() {
        addSubscription(EventBus.getInstance().toObservable(IndexEvent.class).b(subscriber).e());
    }

    private void refresh(boolean forceRefresh) {
        // forceRefresh goes to the presenter unchanged; the initial load passes false.
        presenter.loadData(forceRefresh);
    }

    @Override
    public void showLoading() {
        // The state codes 3, 0 and 1 here must stay in step with the ones used for the background
        // and error view in initView.
        stateLayout.setViewState(3);
    }

    @Override
    public void showContent() {
        stateLayout.setViewState(0);
    }

    @Override
    public void showError() {
        stateLayout.setViewState(1);
    }

    @Override
    public void showToast(String errorMsg) {
        com.norrirel.uikit.widget.toast.AppToast.makeText(x_(), errorMsg, 0).show();
    }

    @Override
    public void bindModel(IndexHomeModel model) {
        homeModel = model;

        // Each class name is used both as the argument checked first and as the name passed with
        // the container id. A new fragment is created only when that check gives null. The top
        // page goes into R.id.topView and the bottom page into R.id.bottomView.
        android.support.v4.app.s fm = i();
        topFragment = fm.a(com.ct.rantu.business.homepage.index.top.IndexTopFragment.class.getName());
        if (null == topFragment) {
            topFragment = createFragment(com.ct.rantu.business.homepage.index.top.IndexTopFragment.class.getName());
            fm.a().b(R.id.topView, topFragment, com.ct.rantu.business.homepage.index.top.IndexTopFragment.class.getName())
                    .b();
        }

        bottomFragment = fm.a(com.ct.rantu.business.homepage.index.bottom.IndexBottomFragment.class.getName());
        if (null == bottomFragment) {
            bottomFragment = createFragment(com.ct.rantu.business.homepage.index.bottom.IndexBottomFragment.class.getName());
            fm.a().b(R.id.bottomView, bottomFragment, com.ct.rantu.business.homepage.index.bottom.IndexBottomFragment.class.getName())
                    .b();
        }

    }

    @Override
    public void onRefreshComplete() {
        // The pull indicator is completed first, then the bottom page is told. The cast needs
        // bindModel to have set bottomFragment to an IndexBottomFragment.
        refreshLayout.refreshComplete();
        ((com.ct.rantu.business.homepage.index.bottom.IndexBottomFragment) bottomFragment).notifyRefreshComplete();
    }

    @Override
    public void onDraggingPosition(int fromPosition, int toPosition, int fromPageOffset, int toPageOffset) {
        // Re-posts the layout's drag progress as a DraggingPositionEvent on the shared bus, with
        // the arguments in the same order.
        EventBus.getInstance().post(new DraggingPositionEvent(fromPosition, toPosition, fromPageOffset, toPageOffset));
    }

    @Override
    public void onPageSelected(int position, int toPosition) {
        // Same pattern as above for page selection, posted as a PageSelectedEvent.
        EventBus.getInstance().post(new PageSelectedEvent(position, toPosition));
    }

    @Override
    public void onTabChanged(int position, String tab) {
        // Same pattern as above for tab changes, carrying the position and tab string.
        EventBus.getInstance().post(new TabChangedEvent(position, tab));
    }

    @Override
    public void scrollToTop() {
        // The switch is requested only when the top page is not already current. The h task is
        // posted 500 ms later either way.
        if (currentTab != 0) {
            draggableLayout.switchToPage(0);
        }
        refreshLayout.postDelayed(new h(this), 500);
    }


    @Override
    public void b(boolean isVisibleToUser) {
        super.b(isVisibleToUser);
        // Only the fragment for the current tab receives the visibility flag; any value other than
        // 0 or 1 forwards nothing.
        if (currentTab == 0 && topFragment != null) {
            topFragment.b(isVisibleToUser);
        } else if (currentTab == 1 && bottomFragment != null) {
            bottomFragment.b(isVisibleToUser);
        }
    }

    @Override
    public void onNavigationEvent(Notification navEvent) {
        // The ids match those in @RegisterNotifications. The refresh case always scrolls the
        // bottom content up when it exists, moves to page 0 and starts an automatic refresh.
        switch (navEvent.id) {
            case "back_to_index_top_and_refresh":
                if (bottomFragment != null) {
                    ((com.ct.rantu.business.homepage.index.bottom.IndexBottomFragment) bottomFragment).getContentView().scrollToTop();
                }
                draggableLayout.switchToPage(0);
                refreshLayout.autoRefresh();
                break;
            case "back_to_index_top":
                // With no refresh and nothing to do on the top page, this case acts only away from
                // tab 0. It relies on bottomFragment having been set by bindModel.
                if (currentTab != 0) {
                    ((com.ct.rantu.business.homepage.index.bottom.IndexBottomFragment) bottomFragment).getContentView().scrollToTop();
                    draggableLayout.switchToPage(0);
                }
                break;
            default:
                break;
        }
    }
}
