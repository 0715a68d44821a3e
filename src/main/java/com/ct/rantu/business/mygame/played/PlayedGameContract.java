/*
 * Groups the Model, View and Presenter interfaces of the played-games screen. The presenter reads
 * pages from the server or the local database through Model and can check for cached data per
 * ucid. It drives the View's states, list binding, load-more footer and count title, and deletion
 * and the own-page flag also pass through it.
 */
package com.ct.rantu.business.mygame.played;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.model.PlayedGameRef;
import com.ct.rantu.libraries.mvp.base.MvpModel;

import java.util.List;

import rx.Observable;

public interface PlayedGameContract {

    interface Model extends MvpModel {
        /**
         * Pages are addressed by start row and page size, not by page number.
         */
        Observable<List<PlayedGameInfo>> getPlayedGameFromServer(long ucid, int startRow, int pageSize);

        Observable<List<PlayedGameInfo>> getPlayedGameFromDB(long ucid);

        /**
         * 是否有缓存数据
         */
        boolean hasCache(long ucid);

        boolean saveDataToDB(long ucid, List<PlayedGameInfo> datas);

        Observable<PlayedGameRef> deletePlayedGame(PlayedGameInfo info);
    }

    interface View extends IView {
        void showLoading(String loadingTips);

        void showError(String errorTips);

        void showEmpty(String tips);

        void showContent();

        void bindToListView(IListModel<PlayedGameInfo> listModel);

        ILoadMoreView getLoadMoreView();

        void setPlayedGameCount(int totalCount);

        void showErrorToast(String text);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * refresh is false for the first load from initView and true when the user retries from
         * the error state.
         */
        void refreshData(long ucid, boolean refresh);

        void requestNextPage(long ucid);

        void loadCacheData(long ucid);

        boolean hasCache(long ucid);

        /**
         * 是否有数据
         */
        boolean hasData();

        /**
         * 删除玩过的游戏
         */
        void deleteGame(PlayedGameInfo info);

        /**
         * 设置当前页面是否为游戏管理中的我玩过的游戏页面。
         */
        void setIsMyGamePage(boolean isMyPlayedGame);
    }
}
