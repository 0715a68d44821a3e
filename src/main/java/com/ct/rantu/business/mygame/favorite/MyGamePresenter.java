/*
 * Drives the my-game list. The model holds the items, the liked total and the paging flag, and the
 * view is only told which state to show. Rx chains built from the helper functions and subscribers
 * here call back into this presenter to change the model. refreshData shows loading and either
 * reads the cache first or goes straight to refreshFromRemote, while requestNextPage appends
 * further server pages. onCreate subscribes to unlike requests and registers for notifications,
 * and onDestroyed unregisters them; model and likeManager are set by initModel.
 */
package com.ct.rantu.business.mygame.favorite;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.mvp.core.IView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.download.DownloadStateUtil;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.LikeManager;
import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.request.GameIdRequest;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.libraries.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class MyGamePresenter extends BasePresenter<MyGameContract.View, MyGameModel> implements INotify, MyGameContract.Presenter {
    /**
     * Set in initModel; UnlikeAction records each removed game through it with a delta of -1.
     */
    LikeManager likeManager;
    /**
     * False by default. It selects the upload and played-game chains in refreshFromRemote, and
     * onNotify ignores every notification while it is false.
     */
    private boolean isMyGamePage;

    public MyGamePresenter() {
        this.isMyGamePage = false;
    }

    public final void initModel() {
        this.model = new MyGameModel();
        this.likeManager = new LikeManager();
    }

    public final void setIsMyGamePage(boolean isMyGamePage) {
        this.isMyGamePage = isMyGamePage;
    }

    public final boolean hasData() {
        return !this.model.isEmpty();
    }

    public final boolean hasCache(long ucid) {
        return this.model.hasCache(ucid);
    }

    public final void onCreate() {
        super.onCreate();
        // Every GameIdRequest on the bus, such as the one the row menu's no-like item posts,
        // reaches UnlikeAction for as long as this subscription lives.
        addSubscription(RxEventBus.getInstance().observeEvents(GameIdRequest.class).subscribe(new UnlikeAction(this)));
        Framework.getInstance().getEnvironment().registerNotification("notification_collect_status_changed", this);
        // Any notification id that onNotify does not name explicitly is handled there as a
        // download state update.
        DownloadStateUtil.registerNotifications(this);
    }

    public final void onDestroyed() {
        super.onDestroyed();
        // Mirrors the registrations in onCreate, so notifications stop reaching this presenter
        // after it is destroyed.
        Framework.getInstance().getEnvironment().unregisterNotification("notification_collect_status_changed", this);
        DownloadStateUtil.unregisterNotifications(this);
    }

    public final void attachView(MyGameContract.View view) {
        super.attachView(view);
        // The model is handed to the list view. After this, subscribers only change the model and
        // call view state methods, and never pass lists to the view.
        view.bindToListView(this.model);
    }

    /**
     * When remoteOnly is true, the local read is skipped. Otherwise local data is shown first, and
     * LocalGameSubscriber still starts the remote refresh afterwards.
     */
    private void loadData(boolean remoteOnly, long ucid) {
        if (remoteOnly) {
            refreshFromRemote(ucid);
            return;
        }
        // observeOn moves the LocalGameSubscriber callbacks onto the Android main thread, because
        // they change the model and the view.
        Observable observable = this.model.getMyGameFromLocal(ucid).observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new LocalGameSubscriber(this, ucid)));
    }

    /**
     * Three chains, all ending in RemoteGameSubscriber. On the my-game page when logged in,
     * pending collect statuses are uploaded, then the list is refetched and saved. On the my-game
     * page when logged out, stored entries under id 0 are filled in and reloaded. Elsewhere, ucid's
     * list is fetched and saved.
     */
    final void refreshFromRemote(long ucid) {
        Observable observable;
        RemoteGameSubscriber remoteGameSubscriber;
        if (this.isMyGamePage) {
            if (RTLogin.isLoggedIn()) {
                // An empty status map becomes just(true), and RefreshGameListFunc ignores that
                // value, so the refetch runs whether or not anything was uploaded. UploadErrorFunc
                // re-emits the same error, so a failure at any step reaches
                // RemoteGameSubscriber.onError.
                observable = this.model.getNeedUploadGameStatus().flatMap(new UploadCollectGamesFunc(this)).flatMap(new RefreshGameListFunc(this, ucid)).flatMap(new SaveRefreshedGamesFunc(this, ucid)).onErrorResumeNext(new UploadErrorFunc(this));
            } else {
                if (StatLog.DEBUG) {
                }
                // With no ids to fill in, MyGameListWithIdFunc emits null and
                // UpdateLocalGameInfoFunc emits false, so the reread of the id-0 list still runs
                // and delivers the cached items.
                observable = this.model.getGameIdsForNullGameInfo(0).flatMap(new MyGameListWithIdFunc(this)).flatMap(new UpdateLocalGameInfoFunc(this)).flatMap(new LocalGamesFunc(this)).onErrorResumeNext(new PlayedGameErrorFunc(this));
            }
        } else {
            // This chain has no onErrorResumeNext, so a server error goes directly to
            // RemoteGameSubscriber.onError.
            observable = this.model.refreshMyGameListFromServer(ucid).flatMap(new SaveRemoteGamesFunc(this, ucid));
        }
        // All three chains are observed on the main thread, because RemoteGameSubscriber updates
        // the model and the view.
        Observable mainThreadObservable = observable.observeOn(AndroidSchedulers.mainThread());
        remoteGameSubscriber = new RemoteGameSubscriber(this, ucid);
        addSubscription(mainThreadObservable.subscribe(remoteGameSubscriber));
    }

    /**
     * Appends rather than replaces. The refresh subscribers clear the model first, while
     * NextPageSubscriber appends each page.
     */
    public final void addGames(List<FavoriteItem> list) {
        this.model.addAll(list);
    }

    public final boolean collectGame(int gameId, String statPage) {
        return false;
    }

    public final void refreshData(long ucid, boolean remoteOnly) {
        // Loading is shown before either data path; the subscribers later replace it with content,
        // empty or error.
        this.view.showLoading(null);
        loadData(remoteOnly, ucid);
    }

    public final void requestNextPage(long ucid) {
        // When logged out the call does nothing, so the load-more footer keeps its current status.
        if (RTLogin.isLoggedIn()) {
            // ToMyGameListFunc maps the page and records its packages, but unlike the refresh
            // chains it does not save the page to the local list store.
            Observable observable = this.model.nextPageMyGameListFromServer(ucid).flatMap(new ToMyGameListFunc(this, ucid)).observeOn(AndroidSchedulers.mainThread());
            addSubscription(observable.subscribe(new NextPageSubscriber(this)));
        }
    }

    public final void updateLoadMoreStatus() {
        // Mirrors the model's hasMore flag as it stands after the latest load. The load
        // subscribers call this after each change to the list.
        if (this.model.hasMore) {
            this.view.getLoadMoreView().showHasMoreStatus();
        } else {
            this.view.getLoadMoreView().showNoMoreStatus();
        }
    }

    public final void onNotify(Notification2 notification2) {
        if (this.isMyGamePage) {
            String notificationId = notification2.mId;
            if ("notification_collect_status_changed".equals(notificationId)) {
                // A collectStatus of -1 triggers nothing. Any other value reloads the logged-in
                // user's list from the server only, skipping the cache.
                if (notification2.extras.getInt("collectStatus") != -1) {
                    loadData(true, RTLogin.getUcid());
                }
            } else if ("notification_upload_played_game".equals(notificationId)) {
                if (StatLog.DEBUG) {
                }
                // An uploaded played game also forces a remote-only reload for the logged-in user.
                loadData(true, RTLogin.getUcid());
            } else {
                // The download data of every listed item is gathered so DownloadStateUtil can
                // update the items matching this notification.
                List<FavoriteItem> list = this.model.items;
                ArrayList<DownloadGameData> arrayList = new ArrayList<>();
                for (FavoriteItem favoriteItem : list) {
                    arrayList.add(favoriteItem.downloadData);
                }
                DownloadStateUtil.updateMatchingGames(arrayList, notification2);
            }
        }
    }
}
