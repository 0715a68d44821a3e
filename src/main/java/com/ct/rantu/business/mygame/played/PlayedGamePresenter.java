/*
 * Drives the played-games list over a PlayedGameRepository model that holds the rows, next page,
 * hasMore and totalCount, and that the view binds to. refreshData shows loading and either loads
 * the first page at once or reads the local cache first, whose subscriber then starts the
 * first-page load; requestNextPage appends from model.nextPage. myGamePage picks the source,
 * getPlayedGame or getPlayedGameFromServer with 500 as third argument, and gates notification
 * handling. Each request is observed on the main thread, handed to a subscriber class that updates
 * model and view, and tracked through addSubscription.
 */
package com.ct.rantu.business.mygame.played;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.mvp.core.IView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.download.DownloadStateUtil;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.model.PlayedGameRef;
import com.ct.rantu.business.mygame.played.repository.PlayedGameRepository;
import com.ct.rantu.libraries.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class PlayedGamePresenter extends BasePresenter<PlayedGameContract.View, PlayedGameRepository> implements INotify, PlayedGameContract.Presenter {

    /**
     * Read at every load and notification, so it must be set through setIsMyGamePage before
     * refreshData to pick the intended source.
     */
    boolean myGamePage = false;

    // 删除已玩游戏后是否要刷新收藏游戏
    boolean collectRefreshPending;

    @Override
    public final void attachView(PlayedGameContract.View playedView) {
        super.attachView(playedView);
        // Binds the view to the same model object that the subscribers later clear and fill.
        playedView.bindToListView(model);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // 注册通知发送成功，用于刷新当前我的游戏列表的数据
        Framework.getInstance().getEnvironment().registerNotification("notification_upload_played_game", this);
        Framework.getInstance().getEnvironment().registerNotification("on_game_played_time_update", this);
        // Any notification other than the two names above falls into the download-state branch of
        // onNotify.
        DownloadStateUtil.registerNotifications(this);
    }

    @Override
    public final void onDestroyed() {
        super.onDestroyed();
        // Removes the registrations made in onCreate so a destroyed presenter gets no more
        // callbacks.
        Framework.getInstance().getEnvironment().unregisterNotification("notification_upload_played_game", this);
        Framework.getInstance().getEnvironment().unregisterNotification("on_game_played_time_update", this);
        DownloadStateUtil.unregisterNotifications(this);
    }

    @Override
    public final void initModel() {
        model = new PlayedGameRepository();
    }

    @Override
    public final void refreshData(long userId, boolean notifyChanged) {
        // Loading is shown in both paths; the subscribers later replace it with content, empty or
        // error.
        view.showLoading(null);
        if (notifyChanged) {
            loadFirstPage(userId); // 首页刷新
        } else {
            loadCacheData(userId); // 加载缓存数据
        }
    }

    /**
     * 加载下一页
     *
     * @param userId 账号id
     */
    @Override
    public final void requestNextPage(final long userId) {
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#PlayedGamePresenter load next page begin: ").append(myGamePage).append("  page: ")
                    .append(model.nextPage);
        }
        Observable<List<PlayedGameInfo>> observable;
        if (myGamePage) {
            observable = model.getPlayedGame(userId, model.nextPage);
        } else {
            observable = model.getPlayedGameFromServer(userId, model.nextPage, 500);
        }

        // Subscribers touch the model and views, so results are delivered on the Android main
        // thread.
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new NextPageSubscriber(this)));
    }

    @Override
    public final void loadCacheData(final long userId) {
        Observable<List<PlayedGameInfo>> observable = model.getPlayedGameFromDB(userId)
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new CacheLoadSubscriber(this, userId)));
    }

    @Override
    public final void setIsMyGamePage(boolean myGamePage) {
        this.myGamePage = myGamePage;
    }

    @Override
    public final boolean hasData() {
        return !model.isEmpty();
    }

    @Override
    public final boolean hasCache(long userId) {
        return model.hasCache(userId);
    }

    private int getPlayedCount() {
        return model.totalCount;
    }

    final void refreshPlayedCount() {
        view.setPlayedGameCount(getPlayedCount());
    }

    /**
     * Always requests page 1, so whatever the model holds is replaced when the reply arrives.
     */
    final void loadFirstPage(final long userId) {
        if (StatLog.DEBUG) {
            new StringBuilder("MyGame#PlayedGamePresenter load first page begin: ").append(myGamePage);
        }
        Observable<List<PlayedGameInfo>> observable;
        if (myGamePage) {
            observable = model.getPlayedGame(userId, 1);
        } else {
            observable = model.getPlayedGameFromServer(userId, 1, 500);
        }

        observable = observable.observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new FirstPageSubscriber(this)));
    }

    @Override
    public final void onNotify(Notification2 notification) {
        // Outside the my-game page every notification is ignored, including download-state
        // changes.
        if (!myGamePage) {
            return;
        }
        String name = notification.mId;
        if ("notification_upload_played_game".equals(name)) {
            boolean debug = StatLog.DEBUG;
            // notifyChanged true skips the cache and reloads page 1 for the logged-in account.
            refreshData(RTLogin.getUcid(), true);
        } else if ("on_game_played_time_update".equals(name)) {
            if (notification.extras != null) {
                // The flag defaults to false and is copied to every listed row, after played times
                // are refilled in place.
                boolean needsSync = notification.extras.getBoolean("keyBool", false);
                List<PlayedGameInfo> playedInfoList = model.items;
                PlayedGameRepository.fillPlayedTime(playedInfoList);
                for (PlayedGameInfo playedGameInfo : playedInfoList) {
                    playedGameInfo.needsSync = needsSync;
                }
                // Tells the bound view that the rows changed in place.
                model.observable.notifyChanged();
            }
        } else {
            // 其余通知为下载状态变化，同步到列表中的游戏
            List<PlayedGameInfo> playedInfoList = model.items;
            // Collects each row's download data so the notification can be matched against the
            // listed games.
            List<DownloadGameData> gameList = new ArrayList<>();
            for (PlayedGameInfo playedGameInfo : playedInfoList) {
                gameList.add(playedGameInfo.downloadData);
            }
            DownloadStateUtil.updateMatchingGames(gameList, notification);
        }
    }

    @Override
    public final void deleteGame(final PlayedGameInfo object) {
        if (object == null) {
            return;
        }
        // The row leaves the list and the count drops before the server replies; for example a
        // count of 10 becomes 9 and is shown at once.
        model.remove(object);

        model.totalCount = getPlayedCount() - 1;
        refreshPlayedCount();

        if (model.isEmpty()) {
            view.showEmpty(null);
        }

        // A failed delete only shows a toast; the row stays removed locally.
        Observable<PlayedGameRef> observable = model.deletePlayedGame(object)
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new DeleteGameSubscriber(this)));
    }

    @Override
    public final void onViewDetached() {
        super.onViewDetached();
        // The pending collect refresh is sent once when the view detaches, then cleared so a later
        // detach does not resend it.
        if (collectRefreshPending) {
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_collect_refresh"));
            collectRefreshPending = false;
        }
    }

}
