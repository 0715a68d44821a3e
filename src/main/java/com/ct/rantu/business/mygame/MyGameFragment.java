/*
 * Shows one user's game collection in a pull-to-refresh list with load-more paging. The user id
 * comes from the ucid argument, which defaults to the signed-in account. Whether that id is the
 * signed-in user's picks the toolbar title and empty state and is also passed to the presenter.
 * The presenter reports through onLoadSuccess, onLoadEmpty and onLoadError. Each callback
 * completes the pull refresh and switches the state layout. initViews reads the adapter field, so
 * initAdapter must already have built it.
 */
package com.ct.rantu.business.mygame;

import android.support.v7.widget.LinearLayoutManager;

import com.norrirel.uikit.widget.compat.NGRecyclerView;
import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.recyclerview.divider.ColorDivider;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.norrirel.uikit.widget.toast.ToastUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.AccountHelper;
import com.ct.rantu.business.mygame.model.db.MyGameEntity;
import com.ct.rantu.business.mygame.model.pojo.MyGameInfo;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.mvp.base.BasePresenter;
import com.ct.rantu.libraries.mvp.template.base.ILoadMoreView;
import com.ct.rantu.libraries.mvp.template.list.adapter.ListAdapter;
import com.ct.rantu.libraries.mvp.template.list.adapter.data.ListAdapterListener;
import com.ct.rantu.libraries.mvp.template.list.adapter.viewholder.ViewHolderFactory;
import com.ct.rantu.libraries.realm.RealmManager;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.EmptyState;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import io.realm.Realm;

public class MyGameFragment extends SimpleFragment implements MyGameContract.View {

    MyGamePresenter presenter;
    long userId;
    private boolean isMine = false;
    NGRecyclerView recyclerView;
    private ListAdapter adapter;
    private LoadMoreView loadMoreView;
    private AGStateLayout stateLayout;
    private PtrFrameLayout ptrLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygame;
    }

    @Override
    public final BasePresenter createPresenter() {
        presenter = new MyGamePresenter();
        return presenter;
    }

    @Override
    public final void initViews() {
        userId = bundleArguments.getLong("ucid", AccountHelper.getUcid());
        isMine = userId == AccountHelper.getUcid();
        // The presenter needs this before any load is triggered below.
        presenter.isMine = isMine;
        toolBar.setTitle(getPageResources().getString(R.string.title_game_box, isMine ? getPageContext().getString(R.string.mine) : getPageContext().getString(R.string.ta)));

        stateLayout = (AGStateLayout) findView(R.id.stateView);
        stateLayout.setOnRetryListener(new MyGameRetryListener(this));
        ptrLayout = (PtrFrameLayout) findView(R.id.ptrFrameLayout);
        ptrLayout.setPtrHandler(new MyGamePtrHandler(this));
        recyclerView = (NGRecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        recyclerView.addDecoration(new DividerItemDecoration(new ColorDivider(getPageContext().getResources().getColor(R.color.my_game_divider_color), 1), true, false));
        recyclerView.setAdapter(adapter);
        // The load-more view wraps the same adapter and list, so the adapter must already be set.
        loadMoreView = LoadMoreView.create(adapter, recyclerView, new MyGameLoadMoreListener(this));

        // Count the collected games already stored locally for this user
        Realm realm = RealmManager.getInstance().getRealm();
        int size = realm.where(MyGameEntity.class).a("ucId", Long.valueOf(userId))
                .a("collectStatus", Integer.valueOf(1)).b("gameInfo").d().size();
        // The realm instance is closed right after the count. Only the size is kept, so no
        // realm-backed results outlive it.
        realm.close();
        // If local rows exist, a pull refresh is started with the list kept visible. Otherwise the
        // full-screen loading state is shown and the presenter is called directly with the flag
        // true.
        if (size > 0) {
            ptrLayout.autoRefresh();
        } else {
            stateLayout.showLoading();
            presenter.loadGames(true, userId);
        }
    }

    @Override
    public final void initToolbar() {
        toolBar = (SubToolBar) findView(R.id.subToolbar);
        toolBar.applyDefaultStyle();
        toolBar.setRightIcon1Visible(false);
        toolBar.setActionListener(new MyGameToolbarListener(this));
    }

    @Override
    public final int getPageType() {
        return 2;
    }

    /**
     * If the list already has rows, a toast is enough. The error screen is shown only when there
     * is nothing to display.
     */
    @Override
    public final void onLoadError(String error) {
        ptrLayout.refreshComplete();
        if (presenter.hasData()) {
            ToastUtil.show(error);
        } else {
            stateLayout.showError(0, error);
        }
    }

    @Override
    public final void onLoadEmpty() {
        ptrLayout.refreshComplete();
        stateLayout.showEmpty(isMine ? EmptyState.MY_GAME_EMPTY : EmptyState.USER_GAME_EMPTY);
    }

    @Override
    public final void onLoadSuccess() {
        ptrLayout.refreshComplete();
        stateLayout.showContent();
    }

    @Override
    public final void initAdapter(ListAdapterListener<MyGameInfo> loadMoreListener) {
        ViewHolderFactory viewHolderFactory = new ViewHolderFactory<>();
        // A single view type, 0, maps every row to MyGameViewHolder, with a listener bound to this
        // fragment.
        viewHolderFactory.register(0, R.layout.layout_mygame_list_item, MyGameViewHolder.class, new MyGameItemListener(this));
        adapter = new ListAdapter<MyGameInfo>(getPageContext(), loadMoreListener, viewHolderFactory);
    }

    @Override
    public final void onRemoveSuccess() {
        ToastUtil.show(R.string.toast_remove_my_game_success);
    }

    @Override
    public final ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }
}
