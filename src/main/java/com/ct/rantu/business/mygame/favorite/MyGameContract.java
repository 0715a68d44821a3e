/*
 * Groups the three roles of the favorite-game screen. Model supplies local and server data, mostly
 * as RxJava Observables; View is the screen the presenter drives; Presenter takes the screen's
 * requests. BaseLikeGameFragment implements View, creates the presenter, and calls refreshData on
 * start and on retry and requestNextPage on load-more.
 */
package com.ct.rantu.business.mygame.favorite;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.ct.rantu.business.mygame.favorite.pojo.GameCollectStatus;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;
import com.ct.rantu.libraries.mvp.base.MvpModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MyGameContract {

    interface Model extends MvpModel {
        boolean hasCache(long ucid);

        Observable<Map<Integer, Integer>> getNeedUploadGameStatus();

        Observable<Boolean> uploadCollectGames(final Long[] ucid, final long gameId, final Map<Integer, Integer> statusMap);

        Observable<List<FavoriteItem>> getMyGameFromLocal(long ucid);

        Observable<Boolean> updateLocalGameInfo(final List<FavoriteItem> itemList);

        Observable<List<FavoriteItem>> getMyGameListWithGameId(List<Integer> rs);

        Observable<List<ListByUcidResponse.ResponseDataResult>> refreshMyGameListFromServer(long ucid);

        Observable<List<ListByUcidResponse.ResponseDataResult>> nextPageMyGameListFromServer(long ucid);

        Observable<Integer> getCollectStatusFromServer(int gameId);

        Observable<Integer> getCollectStatusFromLocal(long ucid, int gameId);

        Observable<List<GameCollectStatus>> getCollectStatusBatchFromLocal(long ucId, List<Integer> gameIds);

        int getLikedGameTotalCount();

        void setLikedGameTotalCount(int t);

        Observable<Boolean> updateMyGameStatus(long ucid, int gameId, int isCollect);

        Observable likeGame2Server(int gameId, int statPage);

        /**
         * Unlike most Model methods it returns a plain boolean instead of an Observable, so the
         * save is finished when the call returns; page tells which page the items belong to.
         */
        boolean saveGameListToLocalSync(List<ListByUcidResponse.ResponseDataResult> item,
                                        long ucid, int page);

        Observable<List<Integer>> getGameIdsForNullGameInfo(long ucid);

    }

    interface View extends IView {

        void showError(String msg);

        void showEmpty(String msg);

        void showLoading(String msg);

        void showContent();

        void bindToListView(IListModel<FavoriteItem> collection);

        void removeGameSuccess();

        ILoadMoreView getLoadMoreView();

        /**
         * t is the number shown in parentheses in the collection tab title; a value of 0 or less
         * shows no number.
         */
        void setLikeGameCount(int t);
    }

    interface Presenter extends IPresenter<View> {

        void setIsMyGamePage(boolean isMyGamePage);

        /**
         * remoteOnly is false for the fragment's first load and true when the user retries from
         * the error state.
         */
        void refreshData(long ucid, boolean remoteOnly);

        void requestNextPage(long ucid);

        /**
         * The fragment's showError asks this to choose between a toast and the full error state.
         */
        boolean hasData();

        boolean collectGame(int gameId, String statPage);

        boolean hasCache(long ucid);
    }
}
