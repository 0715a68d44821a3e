/*
 * Shows one subject's detail page: a vertical list of video items under a header that describes
 * the subject. The list is driven by a SubjectPresenter, which this fragment creates in
 * createPresenter and serves through the SubjectContract.SubjectView callbacks. onCreate reads the
 * subject id from the fragment arguments, and getSubjectId exposes it. initView wires the state
 * layout, list, load-more footer and spacing, then starts the list load. It then binds a
 * SubjectInfo passed in the arguments, or fetches one through the presenter's model. The state and
 * load-more callbacks only forward to the state layout and the load-more view.
 */
package com.ct.rantu.business.homepage.index.bottom.subject;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import b.e_2;

import com.vellatia.commonlibrary.monitor.stat.StatAction;
import com.vellatia.commonlibrary.util.ScreenUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.bottom.IndexBottomViewHolder;
import com.ct.rantu.business.homepage.index.data.model.IndexVideoItem;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.homepage.widget.GameSubjectView;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.widget.apollo.PlayVideoListFragment;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.mvp.presenter.BasePresenter;
import com.ct.rantu.libraries.mvp.template.list.adapter.ListAdapter;
import com.ct.rantu.libraries.mvp.template.list.adapter.model.ListAdapterListener;
import com.ct.rantu.libraries.mvp.template.list.adapter.viewholder.ViewHolderFactory;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.StateType;

import java.util.Collection;

public class GameSubjectDetailFragment extends PlayVideoListFragment implements SubjectContract.SubjectView {

    /**
     * Built in setupAdapter and used again in initView and bindSubjectInfo, where subject headers
     * are added to it.
     */
    private ListAdapter adapter;
    private LoadMoreView loadMoreView;
    private AGStateLayout stateLayout;
    /**
     * Assigned in createPresenter; initView uses both the presenter and its model.
     */
    SubjectPresenter presenter;
    /**
     * Assigned only when getRecyclerView runs; initView dereferences it right after
     * super.initView(), so it must be set by then.
     */
    RecyclerView recyclerView;
    private long subjectId;

    @Override
    public final BasePresenter createPresenter() {
        presenter = new SubjectPresenter();
        return presenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_game_subject_detail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the key is missing, so a page opened without an id skips
        // the stat below.
        subjectId = arguments.getLong("subjectId");
        // Only positive ids are recorded as a detail_subject stat with the id as its value.
        if (subjectId > 0)
            StatAction.create("detail_subject").addKey("subjectid").addValue(String.valueOf(subjectId)).commit();
    }

    @Override
    public final void initView() {
        super.initView();
        stateLayout = (AGStateLayout) findViewById(R.id.state_view);
        stateLayout.setOnRetryListener(new RetryClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The footer is built around the adapter made in setupAdapter and the list above;
        // LoadMoreCallback receives this fragment.
        loadMoreView = LoadMoreView.create(adapter, this.recyclerView, new LoadMoreCallback(this));
        presenter.loadData();
        recyclerView.setAdapter(adapter);
        // The spacing is 64% of the screen width, truncated: a 1080 px wide screen gives (int)
        // 691.2 = 691 px, which SpacingDecoration receives together with this fragment.
        int footerHeight = (int) (ScreenUtil.getScreenWidth() * 0.64);
        recyclerView.a(new SpacingDecoration(this, footerHeight));

        SubjectInfo subject = arguments.getParcelable("subjectInfo");
        // With no SubjectInfo in the arguments, it is loaded through the presenter's model.
        // SubjectInfoLoader and SubjectInfoMapper take the model and SubjectInfoSubscriber takes
        // the presenter. The presenter holds the result through addSubscription.
        if (subject == null) {
            SubjectPresenter presenter = this.presenter;
            SubjectDetailModel model = presenter.model;
            presenter.addSubscription(e_2.a(new SubjectInfoLoader(model)).e(new SubjectInfoMapper(model))
                    .c(b.h.a_2.b()).a(b.a.b.a_2.a()).a(new SubjectInfoSubscriber(presenter)));
        } else {
            bindSubjectInfo(subject);
        }
    }

    @Override
    protected final RecyclerView getRecyclerView() {
        // Looks the list up again on every call; the field it sets is what the rest of the
        // fragment uses.
        recyclerView = (RecyclerView) findViewById(R.id.game_topic_recycler_view);
        return recyclerView;
    }

    @Override
    public final void setupAdapter(ListAdapterListener<IndexVideoItem> listener) {
        ViewHolderFactory<IndexVideoItem> factory = new ViewHolderFactory<>();
        // Every row uses view type 0 with the index_bottom_item layout and IndexBottomViewHolder;
        // ViewHolderCreator receives this fragment.
        factory.register(0, R.layout.index_bottom_item, IndexBottomViewHolder.class, new ViewHolderCreator(this));
        this.adapter = new ListAdapter<>(getContext(), listener, factory);
    }

    @Override
    public final void initToolBar() {
        // The toolbar starts with background and title alpha both 0. Its title text is set later,
        // in bindSubjectInfo.
        this.toolBar = (SubToolBar) findViewById(R.id.sub_toolbar);
        toolBar.setDefaultStyle();
        toolBar.setRightIcon1Visible(false);
        toolBar.setActionListener(new ToolBarActionListener(this));
        toolBar.setBgAlpha(0);
        toolBar.setTitleAlpha(0);
    }

    @Override
    public final long getSubjectId() {
        return subjectId;
    }

    @Override
    public final void bindSubjectInfo(SubjectInfo subjectInfo) {
        // Inflated with attachToRoot false, so the header gets layout params from the list but
        // enters it only through adapter.addHeader.
        View gameSubjectViewHeaderLayout = LayoutInflater.from(getContext()).inflate(R.layout.game_subject_recycler_view_header, this.recyclerView, false);
        GameSubjectView topicTypeView = (GameSubjectView) gameSubjectViewHeaderLayout.findViewById(R.id.game_topic_view);
        // Image, title and description come from the subject and the other four values start
        // empty. Nickname, avatar and badge are filled below only when the subject has a user with
        // a summary.
        GameSubjectView.SubjectViewData jj = topicTypeView.new SubjectViewData(subjectInfo.imageUrl, subjectInfo.title, subjectInfo.description, "", "", "", "");
        if (subjectInfo.user != null && subjectInfo.user.getSummary() != null) {
            jj.nickname = subjectInfo.user.getSummary().getNickname();
            jj.avatarUrl = subjectInfo.user.getSummary().getAvatarUrl();
            Collection<Equipment> equipments = subjectInfo.user.getEquipments();
            if (equipments != null) {
                // The first equipment of type 3 supplies the badge name and image and ends the
                // loop; with no match the badge stays empty.
                for (Equipment equipment : equipments) {
                    if (equipment.getType() == 3) {
                        jj.badgeName = equipment.getName();
                        jj.badgeImageUrl = equipment.getStyleImageUrl();
                        break;
                    }
                }
            }
        }
        topicTypeView.setUserIconClickListener(new UserIconClickListener(this, subjectInfo));
        topicTypeView.setData(jj);
        ((TextView) gameSubjectViewHeaderLayout.findViewById(R.id.game_topic_comment)).setText(subjectInfo.comment);
        gameSubjectViewHeaderLayout.setOnClickListener(new HeaderClickListener(this));
        // Each call adds another header, and nothing here removes an earlier one.
        this.adapter.addHeader(gameSubjectViewHeaderLayout);
        toolBar.setTitle(subjectInfo.title);
    }

    @Override
    public final void showNetworkError() {
        this.stateLayout.setState(StateType.NETWORK_ERROR);
    }

    @Override
    public final void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public final void showContent() {
        stateLayout.showContent();
    }

    @Override
    public final void startLoadMore() {
        this.loadMoreView.startLoadMore();
    }

    @Override
    public final void loadMoreComplete() {
        this.loadMoreView.loadMoreComplete();
    }

    @Override
    public final void loadMoreError(String str) {
        this.loadMoreView.loadMoreError(str);
    }

    @Override
    public final void showNoMoreData() {
        this.loadMoreView.showNoMoreData();
    }

    @Override
    public final void resetLoadMore() {
        this.loadMoreView.resetLoadMore();
    }

    @Override
    public final int getPageType() {
        return 2;
    }
}
