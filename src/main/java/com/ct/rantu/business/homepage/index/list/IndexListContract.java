/*
 * Defines the MVP contract of the home feed list. The Model supplies HomeFeedState streams for
 * paging and deletes entries by id. The View exposes state-layout, load-more and refresh hooks,
 * and the Presenter drives loading and each navigation that the list items trigger.
 * IndexListFragment implements View and creates IndexListPresenter as its Presenter, and the
 * fragment's listener classes call into that Presenter. createAdapter must run before the
 * fragment's initView, because initView binds the adapter it builds.
 */
package com.ct.rantu.business.homepage.index.list;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;
import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.ct.rantu.business.homepage.index.model.state.HomeFeedState;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.libraries.mvp.base.MvpModel;

import rx.Observable;

public interface IndexListContract {

    interface Model extends MvpModel {

        Observable<HomeFeedState> loadNextGames(boolean reset, int requestId, int requestCount);

        Observable<HomeFeedState> loadPrevGames(int after);

        void deleteIndexDataById(String id);
    }

    interface View extends IView {

        /**
         * Builds the adapter over the given list model and stores it in the fragment's adapter
         * field.
         */
        void createAdapter(IListModel<ItemWrapper> adapterModel);

        void onRefreshComplete();

        void showLoading();

        void showError();

        void showEmpty();

        void showContent();

        /**
         * showHasMore, showLoadMoreError and showNoMore only drive the load-more footer, and they
         * do nothing before the fragment's view is initialized.
         */
        void showHasMore();

        void showLoadMoreError();

        void showNoMore();

        void showToast(CharSequence msg);

        /**
         * Starts a pull refresh flagged as automatic, so that refresh logs no btn_refresh event.
         */
        void autoRefresh();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * The fragment passes autoRefreshRequested here. It is true only after autoRefresh() and is
         * reset as each refresh begins.
         */
        void pullToRefresh(boolean needForce);

        /**
         * Called by LoadMoreListener for each load-more request from the list footer.
         */
        void loadPreGames();

        void gotoGameZone(int gameId, AnimInfo fromInfo, boolean releaseData);

        void gotoUserHome(long userId);

        void gotoGameCategory(RecommendGameInfo gameInfo);

        /**
         * position is the adapter position passed from the item's more menu through
         * LikeMenuClickListener.
         */
        void likeGame(int position);

        void unLikeGame(int position);

        void initData();

        void jumpToPage(String action);

        /**
         * 尝试加载运营位游戏
         */
        void tryToLoadOperationGames();

        void toTagTopicDetail(long topicId);

        void publishReview(int publishType);
    }
}
