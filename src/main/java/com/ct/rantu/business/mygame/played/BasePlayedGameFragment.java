/*
 * Shows a paged list of the games a user has played, either the logged-in user's own list or
 * another user's, chosen by the ucid bundle argument. The presenter made in createPresenter drives
 * the screen through the View contract. bindToListView builds the adapter, initView wires the
 * state layout, RecyclerView and load-more footer and starts the first load, and the show* methods
 * switch between loading, error, empty and content states. Small helper classes keep this fragment
 * and call back into its presenter, ucid and static helpers for retry, paging, deletion and
 * review-permission requests.
 */
package com.ct.rantu.business.mygame.played;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.uikit.widget.compat.NGRecyclerView;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.norrirel.uikit.widget.recyclerview.divider.SolidColorDrawable;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.MyGameManagerFragment;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.libraries.permission.PermissionHelper;
import com.ct.rantu.libraries.uikit.loadmore.LoadMoreView;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;
import com.ct.rantu.business.mygame.played.event.PlayedGameBase;

/**
 * 描述：玩过的游戏
 */
public class BasePlayedGameFragment extends SimpleFragment implements PlayedGameContract.View {
    /**
     * Created per review request by requestReviewPermission and null until the first one, which is
     * why permission results are forwarded only when it is set.
     */
    private PermissionHelper permissionHelper;
    PlayedGamePresenter presenter;
    private NGRecyclerView recyclerView;
    private AGStateLayout stateLayout;
    private LoadMoreView loadMoreView;
    private HeaderFooterAdapter adapter;
    /**
     * User whose played games are listed; package-visible so RetryAction and LoadMoreAction can
     * pass it to the presenter.
     */
    long ucid;
    //当前页面是否为登录用户自己玩过的游戏页面
    private boolean isMyGamePage = false;

    /**
     * 申请存储权限，获得权限后打开对应游戏的评价页
     */
    static void requestReviewPermission(BasePlayedGameFragment fragment, int gameId) {
        // 每次按当前游戏重建回调，避免沿用首次请求的gameId
        fragment.permissionHelper = new PermissionHelper(fragment, new ReviewPermissionCallback(fragment, gameId));
        // A grant opens the game's review service and a cancel shows a toast, both through
        // ReviewPermissionCallback.
        fragment.permissionHelper.requestPermissionsIfNeeded("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 网络可用时执行任务，否则提示网络不可用
     */
    static void runIfNetworkAvailable(BasePlayedGameFragment fragment, Runnable runnable) {
        // Used before deleting a game so no delete request starts while offline; the runnable runs
        // at once on the calling thread.
        if (NetworkUtil.isConnected(fragment.getContext())) {
            runnable.run();
        } else {
            fragment.showErrorToast("网络不可用");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_playedgame;
    }


    @Override
    public void showLoading(String loadingTips) {
        stateLayout.showLoadingState();
    }

    @Override
    public void showError(String errorTips) {
        stateLayout.showErrorState(0, errorTips);
    }

    @Override
    public void showEmpty(String tips) {
        // The tips argument is ignored; the text depends only on whether this is the viewer's own
        // page, as set in initView.
        String emptyTip = isMyGamePage ? getString(R.string.my_game_played_empty_host) : getString(R.string.my_game_played_empty_guest);
        stateLayout.showEmptyStateDetail(null, emptyTip);
    }

    @Override
    public void showContent() {
        stateLayout.showContentState();
    }

    @Override
    public void bindToListView(IListModel<PlayedGameInfo> listModel) {
        // Only view type 0 is registered, so every row uses the played-game item layout and one
        // click listener bound to this fragment.
        ItemViewHolderFactory factory = new ItemViewHolderFactory<PlayedGameInfo>();
        factory.register(0, R.layout.layout_played_game_item, PlayedGameViewHolder.class, new PlayedGameClickListener(this));
        // initView hands this.adapter to the RecyclerView and the load-more view, and only this
        // method assigns it, so it must run before initView or the list gets no adapter.
        this.adapter = new HeaderFooterAdapter(getContext(), listModel, factory);
    }

    @Override
    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @Override
    public final void initView() {
        // Each PlayedGameBase event posted on the bus triggers a review-permission request for
        // that event's gameId.
        addSubscription(RxEventBus.getInstance().observeEvents(PlayedGameBase.class).doOnNext(new ReviewRequestAction(this)).subscribe());
        // A missing ucid argument falls back to the logged-in user's ucid, so the page then counts
        // as the user's own.
        ucid = getBundleArguments().getLong("ucid", RTLogin.getUcid());
        isMyGamePage = (ucid == RTLogin.getUcid());
        // Set before refreshData below so the presenter knows which kind of page it serves when
        // the first load starts.
        presenter.setIsMyGamePage(isMyGamePage);
        stateLayout = (AGStateLayout) findView(R.id.stateView);
        stateLayout.setOnRetryListener(new RetryAction(this));

        recyclerView = (NGRecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SolidColorDrawable divider = new SolidColorDrawable(
                getContext().getResources().getColor(R.color.my_game_divider_color), 1);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider, true, false));

        recyclerView.setAdapter(this.adapter);
        loadMoreView = LoadMoreView.create(this.adapter, recyclerView, new LoadMoreAction(this));

        // The first load passes refresh=false; RetryAction is the caller that passes true.
        presenter.refreshData(ucid, false);
    }

    @Override
    public void setPlayedGameCount(int totalCount) {
        // The title changes only when hosted in MyGameManagerFragment, on tab 1: a count of 12
        // gives the played title plus "(12)", while 0 or less shows the bare title.
        if (getParentFragment() instanceof MyGameManagerFragment) {
            String gameCountTitle = getContext().getResources().getString(R.string.my_game_played)
                    + (totalCount > 0 ? "(" + totalCount + ")" : "");
            ((MyGameManagerFragment) getParentFragment()).updateTabTitle(1, gameCountTitle);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Guarded because no PermissionHelper exists until a review permission has been requested.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void showErrorToast(String text) {
        NGToast.makeToast(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public IPresenter createPresenter() {
        // Keeps the created presenter in the field the helper classes call through.
        return presenter = new PlayedGamePresenter();
    }
}
