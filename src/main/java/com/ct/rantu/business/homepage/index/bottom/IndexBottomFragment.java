/*
 * Shows the home page's lower feed as a vertical list that has a header spacer and a load-more
 * footer, and keeps that list in step with events from the app's bus. createPresenter stores the
 * presenter that loadData later calls. setupAdapter builds the adapter and sets topOffset.
 * onInitView then needs the adapter, topOffset and the recyclerView field (set by
 * findRecyclerView) to be ready before it wires the list, starts loading and posts a refresh
 * event. setUserVisible sends the visibility notification that IndexBottomViewHolder rows listen
 * for.
 */
package com.ct.rantu.business.homepage.index.bottom;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.Notification;

import com.norrirel.uikit.util.StatusBarUtil;
import com.norrirel.uikit.widget.compat.NGRecyclerView;
import com.ct.rantu.R;
import com.ct.rantu.business.util.EventBus;
import com.ct.rantu.business.homepage.index.event.CoverChangedEvent;
import com.ct.rantu.business.homepage.index.event.IndexLoadEvent;
import com.ct.rantu.business.homepage.index.event.IndexRefreshEvent;
import com.ct.rantu.business.homepage.index.event.MediaChangedEvent;
import com.ct.rantu.business.homepage.index.bottom.contract.IndexBottomPresenter;
import com.ct.rantu.business.homepage.index.bottom.contract.IndexBottomView;
import com.ct.rantu.business.homepage.index.bottom.subject.IndexBottomSubjectViewHolder;
import com.ct.rantu.business.homepage.index.data.model.FeedItem;
import com.ct.rantu.business.homepage.index.data.model.IndexVideoItem;
import com.ct.rantu.business.widget.apollo.PlayVideoListFragment;
import com.ct.rantu.libraries.mvp.presenter.BasePresenter;
import com.ct.rantu.libraries.mvp.template.list.adapter.ListAdapter;
import com.ct.rantu.libraries.mvp.template.list.adapter.listener.ListAdapterListener;
import com.ct.rantu.libraries.mvp.template.list.adapter.viewholder.ViewHolderFactory;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;

import java.util.List;

public class IndexBottomFragment extends PlayVideoListFragment implements IndexBottomView {

    View maskView;

    private NGRecyclerView recyclerView;

    IndexBottomPresenter presenter;

    ListAdapter<FeedItem> adapter;
    private LoadMoreView loadMoreView;
    private int topOffset;

    // Refreshes the list row of the video with the given id, if it is shown.
    static void refreshVideoItem(IndexBottomFragment fragment, int videoId) {
        // Does nothing when there is no adapter, its data count is zero or it has no data source,
        // so it is harmless to call before the list is filled.
        if (fragment.adapter != null && fragment.adapter.getDataCount() > 0 && fragment.adapter.dataSource != null) {
            List<FeedItem> list = fragment.adapter.dataSource.getList();
            if (list != null) {
                for (int index = 0; index < list.size(); index++) {
                    FeedItem feedItem = list.get(index);
                    // A row matches only if it is an IndexVideoItem whose video id equals videoId;
                    // subject rows and null entries are skipped.
                    if (feedItem != null && feedItem instanceof IndexVideoItem
                            && ((IndexVideoItem) feedItem).info.video.id == videoId) {
                        ListAdapter<FeedItem> adapter = fragment.adapter;
                        // Data indexes do not count header rows, so the header count is added. For
                        // example, data index 0 with one header view refreshes adapter position 1.
                        adapter.notifyItemUpdated(index + adapter.getHeaderCount());
                        // Only the first matching row is refreshed, even if the same video id
                        // appears again later in the list.
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView getRecyclerView() {
        // Looks up the view again on each call, which also reassigns the recyclerView field.
        return findRecyclerView();
    }

    @Override
    public final BasePresenter createPresenter() {
        // Keeps a typed reference so that loadData can call the presenter directly.
        presenter = new IndexBottomPresenterImpl();
        return presenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main_index_bottom;
    }

    public final NGRecyclerView findRecyclerView() {
        recyclerView = (NGRecyclerView) findViewById(R.id.indexRecyclerView);
        return recyclerView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each handle returned by e() is handed to addSubscription below. IndexLoadObserver is
        // given this fragment.
        b.k subscription =
                EventBus.getInstance().toObservable(IndexLoadEvent.class).b(new IndexLoadObserver(this)).e();

        // The field observers declared further down are already set here, because Java runs
        // instance field initializers during construction, before onCreate.
        b.k recommendSubscription = EventBus.getInstance()
        .toObservable(CoverChangedEvent.class)
        .b(recommendEventObserver)
        .e();

        b.k mediaChangeSubscription = EventBus.getInstance()
        .toObservable(MediaChangedEvent.class)
        .b(mediaEventObserver)
        .e();

        addSubscription(subscription);
        addSubscription(recommendSubscription);
        addSubscription(mediaChangeSubscription);
    }

    @Override
    public final void onInitView() {
        super.onInitView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
        
        // loadMoreView is only assigned here. The showLoading, hideLoading, showMessage, showEmpty
        // and showLoadComplete methods all delegate to it, so they depend on this line having run.
        loadMoreView = LoadMoreView.attach(adapter, recyclerView, new IndexLoadMoreListener(this));
        // Adds a decoration sized to the tool bar height, on top of the header view that
        // setupAdapter already added.
        recyclerView.addDecoration(new com.ct.rantu.business.homepage.widget.HeaderSpaceDecoration(getHostContext().getResources().getDimensionPixelSize(R.dimen.tool_bar_height)));
        loadData();
        maskView = findViewById(R.id.maskView);
        ((ViewGroup.MarginLayoutParams) maskView.getLayoutParams()).topMargin = topOffset;
        EventBus.getInstance().post(new IndexRefreshEvent());
    }

    public final void loadData() {
        presenter.loadData();
    }

    @Override
    public final void setupAdapter(ListAdapterListener<FeedItem> listAdapterListener) {
        // IndexItemTypeMapper picks the type for each item. Type 1 maps to video rows and type 2
        // to subject rows, and each type gets its own listener that is bound to this fragment.
        ViewHolderFactory factory = new ViewHolderFactory<>(new IndexItemTypeMapper(this));
        factory.register(1, R.layout.index_bottom_item, IndexBottomViewHolder.class, new VideoItemListener(this));
        factory.register(2, R.layout.index_bottom_subject_item, IndexBottomSubjectViewHolder.class, new SubjectItemListener(this));
        adapter = new ListAdapter<>(getHostContext(), listAdapterListener, factory);
        TextView view = new TextView(getHostContext());
        int dimensionPixelSize = getHostResources().getDimensionPixelSize(R.dimen.tool_bar_height);
        // Header spacer below the tool bar and, from KitKat on, the translucent status bar.
        topOffset = (Build.VERSION.SDK_INT >= 19 ? StatusBarUtil.getStatusBarHeight(getHostContext()) : 0) + dimensionPixelSize;
        // The width of -1 is MATCH_PARENT. For example, a 75 px status bar plus a 150 px tool bar
        // gives a header 225 px tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, topOffset));
        adapter.addHeader(view);
    }

    @Override
    public final void showLoading() {
        loadMoreView.showLoading();
    }

    @Override
    public final void hideLoading() {
        loadMoreView.hideLoading();
    }

    @Override
    public final void showMessage(String message) {
        loadMoreView.showMessage(message);
    }

    @Override
    public final void showEmpty() {
        loadMoreView.showEmpty();
    }

    @Override
    public final void showLoadComplete() {
        loadMoreView.showLoadComplete();
    }

    private b.c.b_2<? super CoverChangedEvent> recommendEventObserver = new CoverChangedObserver(this);

    private b.c.b_2<? super MediaChangedEvent> mediaEventObserver = new MediaChangedObserver(this);

    @Override
    public final void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // The "user_visible" flag travels under the id "index_bottom_user_visible_change". A row
        // receives it only while it is registered, that is, between its onResume and onPause.
        Bundle bundle = new Bundle();
        bundle.putBoolean("user_visible", visible);
        FrameworkFacade.getInstance().getEnvironment().sendNotification(Notification.make("index_bottom_user_visible_change", bundle));
    }
}
