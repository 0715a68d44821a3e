/*
 * Shows one subject's detail page as a vertical list with a header card, a transparent toolbar and
 * a load-more footer. onCreate reads the subject id and logs a view event. initView wires the
 * list, asks the presenter to load items, and separately requests the subject info, which is
 * converted and delivered on the main thread. showSubjectInfo then fills the header, adding it on
 * first use and reusing it afterwards. The presenter drives the page through the DetailView
 * callbacks: state layout, header and footer status.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.mvp.core.IPresenter;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetSubjectInfoRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetSubjectInfoResponse;
import com.ct.rantu.business.homepage.data.api.service.noah_server.NoahServerServices;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.homepage.widget.GameSubjectView;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.widget.apollo.PlayVideoListFragment;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.maso.NetworkLoader;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.StateViewType;
import com.ct.rantu.platformadapter.gundam.PageAlias;

import java.util.Collection;

import cn.brivovia.maso.adapter.NGExecutorCall;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PageAlias(value = "ztxq")
public class GameSubjectDetailFragment extends PlayVideoListFragment implements GameSubjectDetailContract.DetailView {

    GameSubjectDetailPresenter presenter;

    private long subjectId;

    LoadMoreView loadMoreView;

    private AGStateLayout stateLayout;

    @Override
    public final IPresenter createPresenter() {
        // Assigns the field while returning it, so presenter, and presenter.model read in
        // initView, refer to the same object given to the base class.
        return presenter = new GameSubjectDetailPresenter(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_game_subject_detail;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Bundle.getLong returns 0 when the key is missing, so the event below is only logged for
        // a positive id. The id is stored before super.onCreate runs.
        subjectId = bundleArguments.getLong("subjectId");
        if (subjectId > 0) {
            AcLog.newEvent("detail_subject").setKeyType("subjectid").setKeyValue(String.valueOf(subjectId)).commit();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initView() {
        // Needs createPresenter and createAdapter to have already run, since presenter and adapter
        // are dereferenced below without checks.
        super.initView();
        stateLayout = (AGStateLayout) findView(R.id.state_view);
        stateLayout.setOnRetryListener(new SubjectRetryListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The footer is attached to the adapter here, before the list is loaded and before the
        // adapter is set on the RecyclerView.
        loadMoreView = LoadMoreView.create(adapter, recyclerView, new SubjectLoadMoreListener(this));
        this.presenter.loadList();
        recyclerView.setAdapter(adapter);

        // Cast truncates, e.g. a 1080 px wide screen gives 1080 × 0.64 = 691.2, so 691.
        int videoWidth = (int) (com.vellatia.commonlibrary.util.DeviceUtil.getScreenWidth() * 0.64);

        // Receives the fragment and the computed width. Header scroll handling lives in
        // HeaderScrollListener.
        recyclerView.addOnScrollListener(new HeaderScrollListener(this, videoWidth));

        // 专题详情
        // The subject info request runs apart from the list load and is registered with the
        // presenter.
        GameSubjectDetailModel model = presenter.model;
        NoahServerServices services = NoahServerServices.INSTANCE;
        // Uses the presenter model's id, not this fragment's subjectId field, which this local
        // shadows.
        Long subjectId = model.subjectId;
        GetSubjectInfoRequest request = new GetSubjectInfoRequest();
        request.data.subjectId = subjectId;
        // The response is mapped through SubjectInfoConverter with the model, fetched on the io
        // scheduler, and observed on the main thread before reaching SubjectInfoSubscriber.
        // Registering it through addSubscription hands its lifetime to the presenter.
        presenter.addSubscription(NetworkLoader.forceNetwork((NGExecutorCall<GetSubjectInfoResponse>) services.subjectService.getSubjectInfo(request)).map(new SubjectInfoConverter(model))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubjectInfoSubscriber(presenter)));
    }

    @Override
    public final RecyclerView getRecyclerView() {
        // Looks the view up and stores it in the field on every call; the rest of this class reads
        // that field.
        recyclerView = (RecyclerView) findView(R.id.game_topic_recycler_view);
        return recyclerView;
    }

    @Override
    public final int getFeature() {
        return 6;
    }

    RecyclerView recyclerView;

    private HeaderFooterAdapter<ItemWrapper> adapter;

    @Override
    public final void createAdapter(IListModel<ItemWrapper> source) {
        // SubjectViewTypeConverter picks a type for each item. The types registered below are 1
        // for a game entry, 2 for the nested recent-subject row and 3 for a divider, which gets no
        // listener.
        ItemViewHolderFactory<ItemWrapper> holderFactory = new ItemViewHolderFactory<>(new SubjectViewTypeConverter(this));
        holderFactory.register(1, R.layout.game_subject_detail_item, GameSubjectDetailViewHolder.class, new GameItemListener(this));
        holderFactory.register(2, R.layout.recent_subject_list_item, RecentSubjectListViewHolder.class, new RecentListListener(this));
        holderFactory.register(3, R.layout.subject_divider_layout, SubjectDividerViewHolder.class);
        adapter = new HeaderFooterAdapter<>(getContext(), source, holderFactory);
    }

    /**
     * 专题title
     */
    @Override
    public final void initToolBar() {
        subToolBar = (SubToolBar) findView(R.id.sub_toolbar);
        subToolBar.setDefaultIcons();
        subToolBar.setRightIcon1Visible(false);
        subToolBar.setActionListener(new ToolbarActionListener(this));

        // The toolbar background and title start fully transparent.
        subToolBar.setBgAlpha(0.0F);
        subToolBar.setTitleAlpha(0.0F);
    }

    @Override
    public final long getSubjectId() {
        return subjectId;
    }

    @Override
    public final void showSubjectInfo(SubjectInfo info) {
        GameSubjectView topicView;
        View headView;

        // The header is inflated and added only the first time. Scrolling to 0 keeps the newly
        // added header in view. A repeat call reuses the first header's view and rebinds it.
        if (adapter.getHeaderCount() == 0) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.game_subject_recycler_view_header, recyclerView, false);
            adapter.addHeader(headView);
            recyclerView.scrollToPosition(0);
        } else {
            headView = adapter.headers.get(0).itemView;
        }
        topicView = (GameSubjectView) headView.findViewById(R.id.game_topic_view);

        // The four trailing user fields start empty. They stay empty when the info has no user or
        // no summary.
        GameSubjectView.TopicData topicData = topicView.new TopicData(info.imageUrl, info.title, info.subTitle, "", "", "", "");
        if (info.user != null && info.user.getSummary() != null) {
            topicData.userName = info.user.getSummary().getNickname();
            topicData.userIcon = info.user.getSummary().getAvatarUrl();
            Collection<Equipment> equipments = info.user.getEquipments();
            if (equipments != null) {
                // Only the first equipment of title type is used; break skips any later ones.
                for (Equipment equipment : equipments) {
                    if (equipment.getType() == Equipment.TYPE_TITLE) {
                        topicData.userTitle = equipment.getName();
                        topicData.userTitlePicture = equipment.getStyleImageUrl();
                        break;
                    }
                }
            }
        }

        topicView.setUserIconClickListener(new UserIconClickListener(this, info));

        topicView.setData(topicData);
        ((TextView) headView.findViewById(R.id.game_topic_comment)).setText(info.description);

        headView.setOnClickListener(new HeaderClickListener(this));
        // Sets the toolbar title even though its alpha starts at 0.
        subToolBar.setTitle(info.title);
    }

    @Override
    public final void showNetworkError() {
        stateLayout.showErrorTip(StateViewType.NETWORK_ERROR);
    }

    @Override
    public final void showContent() {
        stateLayout.showContentState();
    }

    @Override
    public final void showLoading() {
        stateLayout.showLoadingState();
    }

    @Override
    public final void hideLoadMoreStatus() {
        // Posts HideLoadMoreTask to the footer view's queue, so it runs after the current pass
        // instead of immediately.
        loadMoreView.itemView.post(new HideLoadMoreTask(this));
    }

    @Override
    public final void showNoMoreStatus() {
        // Every visible state resets the footer height to WRAP_CONTENT before showing.
        loadMoreView.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadMoreView.showNoMoreStatus();
    }

    @Override
    public final void showLoadMoreErrorStatus(String st) {
        loadMoreView.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadMoreView.showLoadMoreErrorStatus(st);
    }

    @Override
    public final void showLoadMoreStatus() {
        loadMoreView.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadMoreView.showLoadingMoreStatus();
    }

    @Override
    public final void showHasMoreStatus() {
        loadMoreView.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadMoreView.showHasMoreStatus();
    }
}
