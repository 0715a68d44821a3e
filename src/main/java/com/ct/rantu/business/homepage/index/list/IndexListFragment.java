/*
 * Hosts the home feed list inside a pull-to-refresh frame and a state layout. It builds a
 * multi-type adapter whose view types 0 to 4 map to their holders, and it hands each user action
 * to the presenter through small listener classes that hold this fragment. Scroll,
 * refresh-complete, adapter-change, uncover and visibility callbacks all call playVisibleVideo,
 * which reads firstVisiblePosition and lastVisiblePosition as kept by IndexScrollListener.
 * createAdapter must run before initView, because initView binds the adapter field and wires the
 * load-more footer and the change observer to it. Cover changes are broadcast on the RxEventBus as
 * ListVisibilityEvent.
 */
package com.ct.rantu.business.homepage.index.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.maso.network.net.NetworkType;
import cn.brivovia.maso.network.net.NetworkUtil;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.uikit.widget.compat.NGRecyclerView;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectLiteViewHolder;
import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectViewHolder;
import com.ct.rantu.business.homepage.index.event.ListVisibilityEvent;
import com.ct.rantu.business.homepage.index.list.tracker.HotReviewClickTracker;
import com.ct.rantu.business.homepage.index.list.tracker.RecommendGameClickTracker;
import com.ct.rantu.business.homepage.index.list.tracker.SubjectClickTracker;
import com.ct.rantu.business.homepage.index.list.viewhoder.hotreview.IndexHotReviewItemClickListener;
import com.ct.rantu.business.homepage.index.list.viewhoder.hotreview.IndexHotReviewItemHolder;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.IndexItemViewHolder;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.IndexListItemClickListener;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.IndexTopViewHolder;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.VideoPlayItem;
import com.ct.rantu.business.homepage.state.StateHolder;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.business.widget.apollo.PlayVideoListFragment;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.platformadapter.gundam.PageAlias;

/**
 * The home page fragment that support list contents for recommended games show.
 */
@RegisterNotifications("back_to_index_top_and_refresh")
@PageAlias("sy")
public class IndexListFragment extends PlayVideoListFragment implements IndexListContract.View {

    /**
     * Built only by createAdapter and null until then; initView reads it.
     */
    HeaderFooterAdapter<ItemWrapper> adapter;
    @Override
    public final RecyclerView getRecyclerView() {
        // Lazily looks up and caches the list view, so this works even before initView.
        return findRecyclerView();
    }

    @Override
    public IPresenter createPresenter() {
        // Also kept in listPresenter, because the listener classes reach the presenter through
        // this field.
        listPresenter = new IndexListPresenter();
        return listPresenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_index_list;
    }

    NGRecyclerView recyclerView;

    /**
     * Looks the view up once; later calls return the cached field.
     */
    private NGRecyclerView findRecyclerView() {
        if (null == recyclerView) {
            recyclerView = (NGRecyclerView) findView(R.id.indexRecyclerView);
        }
        return recyclerView;
    }

    private AGStateLayout stateLayout;
    PtrFrameLayout ptrLayout;
    private LoadMoreView loadMoreView;
    IndexListContract.Presenter listPresenter;
    /**
     * Set by autoRefresh, then read and cleared by PullRefreshHandler when the refresh begins.
     */
    boolean autoRefreshRequested = false;

    /**
     * Visible range written by IndexScrollListener on every scroll. Both start at 0, so before the
     * first scroll only position 0 is checked for a video.
     */
    int firstVisiblePosition = 0;
    int lastVisiblePosition = 0;

    /**
     * Listeners are created with the fragment itself and last for its lifetime; createAdapter
     * wraps them in click trackers.
     */
    private IndexHotReviewItemClickListener hotReviewClickListener = new HotReviewClickListener(this);
    private GameFlowSubjectViewHolder.OnSubjectClickListener subjectClickListener = new SubjectClickListener(this);
    private IndexListItemClickListener itemClickListener = new IndexListItemListener(this);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        autoPlayEnabled = false;
        bottomOffset = getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
    }

    @Override
    public final void initView() {
        super.initView();
        // Ensures recyclerView is set even if getRecyclerView was never called.
        if (null == recyclerView) {
            findRecyclerView();
        }

        stateLayout = (AGStateLayout) findView(R.id.ag_state_layout);
        ptrLayout = (PtrFrameLayout) findView(R.id.index_ptr_layout);
        ptrLayout.keepHeaderWhenRefresh = true;

        stateLayout.setOnRetryListener(new RetryListener(this));

        // custom the pull-refresh beahvior and appearance.
        ptrLayout.setEasyVerticalMove(true);
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
        ptrLayout.addPtrUIHandler(new RefreshUiHandler(this));

        // Requires createAdapter to have run already. The load-more footer and the data observer
        // below attach to this same adapter instance.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadMoreView = LoadMoreView.create(adapter, recyclerView, new LoadMoreListener(this));
        loadMoreView.setNoMoreText("没有更多内容了");

        recyclerView.addOnScrollListener(new IndexScrollListener(this));
        // AdapterChangeObserver triggers one video check after the next data change and then
        // removes itself.
        adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));

        // Loading starts only after the adapter, footer and listeners are in place.
        initData();

        // HomeStateSubscriber toggles pull-to-refresh on each StateHolder posted to the bus.
        addSubscription(RxEventBus.getInstance().observeEvents(StateHolder.class).subscribe(new HomeStateSubscriber(this)));
    }

    /**
     * 初始化数据
     */
    final void initData() {
        // Also serves as the retry action of the error state, through RetryListener.
        listPresenter.initData();
    }

    /**
     * 自动播放可视的视频
     */
    final void playVisibleVideo() {
        // Four gates must all pass: the remote switch enable_video_auto_play, the user's app_main
        // preference (true when unset), a Wi-Fi connection, and an existing list view.
        if (!DynamicConfigCenter.getInstance().getBoolean("enable_video_auto_play")) {
            return;
        }

        boolean autoplay = getContext().getSharedPreferences("app_main", Context.MODE_PRIVATE)
            .getBoolean("sp_wifi_auto_play_video", true);
        if (!autoplay) {
            return;
        }

        if (NetworkType.WIFI != NetworkUtil.getNetworkType(getContext())) {
            return;
        }

        if (null == recyclerView) {
            return;
        }

        RecyclerView.ViewHolder inner;
        // Scans the visible range in order and stops at the first VideoPlayItem whose start()
        // returns true. For a range of 3 to 6 with video holders at 4 (start false) and 5 (start
        // true), playback begins at 5 and position 6 is never tried. Positions without a laid-out
        // holder yield null and are skipped.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {

            inner = recyclerView.findViewHolderForLayoutPosition(i);
            if (inner instanceof VideoPlayItem) {

                if (((VideoPlayItem) inner).start()) {
                    break;
                }
            }
        }
    }

    @Override
    public final void onCover() {
        super.onCover();
        // Subscribers learn that the list is covered.
        RxEventBus.getInstance().post(new ListVisibilityEvent(true));
    }

    @Override
    public final void onUncover() {
        super.onUncover();

        // Videos are resumed before subscribers are told that the list is uncovered.
        playVisibleVideo();
        RxEventBus.getInstance().post(new ListVisibilityEvent(false));
    }

    @Override
    public void createAdapter(IListModel<ItemWrapper> dataList) {
        // The converter reads each item's own type, so that value must be one of the five ids
        // registered below.
        final ItemViewHolderFactory<ItemWrapper> register = new ItemViewHolderFactory<>(new ViewTypeConverter(this));

        RecommendGameClickTracker clickSelfTracker;
        // Top and regular item views share one RecommendGameClickTracker that wraps the item click
        // listener. Each tracker fills both of the register's listener arguments.
        register.register(0, R.layout.layout_index_top_item, IndexTopViewHolder.class,
            clickSelfTracker = new RecommendGameClickTracker(itemClickListener), clickSelfTracker);
        register.register(1, R.layout.layout_index_list_item, IndexItemViewHolder.class, clickSelfTracker, clickSelfTracker);

        HotReviewClickTracker reviewClickSelfTracker;
        register.register(2, R.layout.layout_index_hot_review_list_item, IndexHotReviewItemHolder.class,
            reviewClickSelfTracker = new HotReviewClickTracker(hotReviewClickListener), reviewClickSelfTracker);

        SubjectClickTracker subjectClickSelfTracker;
        // Types 3 and 4 each get their own SubjectClickTracker: the full subject uses
        // SubjectClickListener, and the lite one uses a new LiteSubjectClickListener.
        register.register(3, R.layout.layout_categ_subject_detail_item,
                GameFlowSubjectViewHolder.class, subjectClickSelfTracker = new SubjectClickTracker(subjectClickListener),
                subjectClickSelfTracker);

        SubjectClickTracker subjectLiteClickSelfTracker;
        register.register(4, R.layout.layout_categ_subject_lite_item,
                GameFlowSubjectLiteViewHolder.class, subjectLiteClickSelfTracker = new SubjectClickTracker(new LiteSubjectClickListener(this)),
                subjectLiteClickSelfTracker);

        // Replaces any earlier adapter in the field. A list view already bound keeps the old one
        // until setAdapter runs again.
        adapter = new HeaderFooterAdapter<ItemWrapper>(getContext(), dataList, register);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible triggers playback; being hidden does nothing here.
        if (isVisibleToUser) {
            playVisibleVideo();
        }
    }

    @Override
    public void autoRefresh() {
        // Marks the coming refresh as automatic, so PullRefreshHandler skips the btn_refresh log.
        autoRefreshRequested = true;
        ptrLayout.indicator.underTouch = false;
        ptrLayout.autoRefresh();
    }

    @Override
    public void onRefreshComplete() {
        ptrLayout.refreshComplete();
        // After a refresh the list returns to its first item.
        recyclerView.scrollToTop();
    }

    @Override
    public void showToast(CharSequence msg) {
        NGToast.showMessage(msg);
    }

    @Override
    public void showLoading() {
        stateLayout.setViewState(AGStateLayout.VIEW_STATE_LOADING);
    }

    @Override
    public void showContent() {
        stateLayout.showContentState();
    }

    @Override
    public void showError() {
        stateLayout.showErrorState(0, null);
    }

    @Override
    public void showEmpty() {
        stateLayout.showEmptyState("");
    }

    @Override
    public void showHasMore() {
        // loadMoreView is created only in initView, so calls that arrive earlier are ignored.
        if (null != loadMoreView) {
            loadMoreView.showHasMoreStatus();
        }
    }

    @Override
    public void showLoadMoreError() {
        if (null != loadMoreView) {
            loadMoreView.showLoadMoreErrorStatus("加载失败，请上拉重试");
        }
    }

    @Override
    public void showNoMore() {
        if (null != loadMoreView) {
            loadMoreView.showNoMoreStatus();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs on every start, not only the first.
        listPresenter.tryToLoadOperationGames();
    }

    @Override
    public void onNotify(Notification2 notification) {
        super.onNotify(notification);

        String key = notification.mId;
        // Only the one id registered in @RegisterNotifications is handled; other ids fall through.
        switch (key) {
            case "back_to_index_top_and_refresh":
                // Unlike autoRefresh, this leaves autoRefreshRequested false, so this refresh is
                // logged as btn_refresh.
                recyclerView.scrollToTop();
                ptrLayout.indicator.underTouch = false;
                ptrLayout.autoRefresh();
                break;
        }
    }
}
