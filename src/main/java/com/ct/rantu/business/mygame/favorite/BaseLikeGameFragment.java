/*
 * Shows one user's favorite-game list in a recycler view, driven by MyGamePresenter through
 * MyGameContract.View. createPresenter must run before initView. initView reads the target ucid,
 * tells the presenter whether the list is the viewer's own, wires retry and load-more listeners,
 * and asks for the first refresh. The presenter then updates the screen through showLoading,
 * showContent, showEmpty, showError, bindToListView and setLikeGameCount. The helper listener
 * classes read the package-private ucid and gamePresenter fields to request pages and retries.
 */
package com.ct.rantu.business.mygame.favorite;

import android.support.v7.widget.LinearLayoutManager;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.uikit.widget.compat.NGRecyclerView;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.norrirel.uikit.widget.recyclerview.divider.SolidColorDrawable;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.MyGameManagerFragment;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.libraries.uikit.stateview.StateViewType;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

public class BaseLikeGameFragment extends SimpleFragment implements MyGameContract.View {

    private AGStateLayout stateLayout;
    private NGRecyclerView recyclerView;
    private HeaderFooterAdapter adapter;

    /**
     * True when the shown list belongs to the logged-in user; it picks the empty tip and is passed
     * to the presenter.
     */
    private boolean isMyGamePage = false;
    long ucid;
    MyGamePresenter gamePresenter;
    private LoadMoreView loadMoreView;

    @Override
    public IPresenter createPresenter() {
        gamePresenter = new MyGamePresenter();
        return gamePresenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygame;
    }

    @Override
    public final void initView() {
        // Without a "ucid" argument the logged-in user's id is used, so the page becomes the
        // viewer's own list.
        ucid = getBundleArguments().getLong("ucid", RTLogin.getUcid());
        isMyGamePage = ucid == RTLogin.getUcid();
        gamePresenter.setIsMyGamePage(isMyGamePage);
        stateLayout = (AGStateLayout) findView(R.id.stateView);
        stateLayout.setOnRetryListener(new FragmentRetryListener(this));

        recyclerView = (NGRecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(new SolidColorDrawable(getContext().getResources().getColor(R.color.my_game_divider_color), 1), true, false));
        // adapter is whatever bindToListView has built before this point, and the same instance is
        // handed to LoadMoreView below.
        recyclerView.setAdapter(adapter);
        loadMoreView = LoadMoreView.create(adapter, recyclerView, new FragmentLoadMoreListener(this));

        // Passes false for the first load; the retry listener passes true instead.
        gamePresenter.refreshData(ucid, false);
    }

    @Override
    public void showLoading(String msg) {
        stateLayout.showLoadingState();
    }

    @Override
    public void showError(String msg) {
        // When rows are already on screen the error is only toasted, so the list stays visible.
        // When there are none, the full error state replaces the list.
        if (gamePresenter.hasData()) {
            NGToast.showMessage(msg);
        } else {
            stateLayout.showErrorState(0, msg);
        }
    }

    @Override
    public void showEmpty(String msg) {
        // msg is ignored; the tip depends only on whose list this is.
        stateLayout.showEmptyTip(isMyGamePage ? StateViewType.MY_GAME_EMPTY : StateViewType.USER_GAME_EMPTY);
    }

    @Override
    public void showContent() {
        stateLayout.showContentState();
    }

    @Override
    public void bindToListView(IListModel<FavoriteItem> collection) {
        final ItemViewHolderFactory<FavoriteItem> factory = new ItemViewHolderFactory<>();
        factory.register(0, R.layout.layout_mygame_list_item, MyGameViewHolder.class, new FragmentItemClickListener(this));
        adapter = new HeaderFooterAdapter<>(getContext(), collection, factory);
    }

    @Override
    public void removeGameSuccess() {
        NGToast.showMessageResource(R.string.toast_remove_my_game_success);
    }

    @Override
    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @Override
    public void setLikeGameCount(int t) {
        if (getParentFragment() instanceof MyGameManagerFragment) {
            // Example: t = 5 gives the collection text plus "(5)", and t of 0 or less leaves the
            // bare text. Nothing happens unless the parent is a MyGameManagerFragment.
            String s = t > 0 ? String.format("(%s)", t) : "";
            ((MyGameManagerFragment) getParentFragment()).updateTabTitle(0,
                    getContext().getResources().getString(R.string.my_game_collection) + s);
        }
    }
}
