package com.ct.rantu.business.mygame.favorite.datasource;

import android.text.TextUtils;

import com.ct.rantu.business.commdata.realm.GameCateCache;
import com.ct.rantu.business.commdata.realm.RecommendSummaryCache;
import com.ct.rantu.business.mygame.favorite.MyGameContract;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.favorite.pojo.GameCollectStatus;
import com.ct.rantu.business.mygame.favorite.realm.FavoriteRecord;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.GameServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailRequest;
import com.ct.rantu.business.mygame.model.realm.MyGameDetailRm;
import com.ct.rantu.libraries.maso.RequestOnSubscribe;
import com.ct.rantu.libraries.mvp.base.list.ListModel;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.elravo.model.game.RateSummary;

import cn.brivovia.maso.adapter.CacheAwareCall.CachePolicy;
import cn.brivovia.maso.adapter.NGExecutorCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Favorite-games model built on a Realm-backed LocalDataSource and on server calls through
 * RemoteDataSource and GameServiceHolder. Each server call wraps an NGExecutorCall in
 * RequestOnSubscribe, passes the response through handler and mapper objects on the io scheduler,
 * then hands the result to a small Func1 that updates local storage or the model's paging state.
 * Paging state (nextPage, the inherited hasMore and likedGameTotalCount) is changed by
 * RefreshMyGameListFunc and NextPageMyGameListFunc, so a refresh should come before next-page
 * calls. hasCache and saveGameListToLocalSync run on the caller's thread; the other local
 * operations are deferred to io.
 */
public final class MyGameModel extends ListModel<FavoriteItem> implements MyGameContract.Model {
    /**
     * Total reported by the last refresh; also set through setLikedGameTotalCount.
     */
    int likedGameTotalCount;
    /**
     * Page the next nextPageMyGameListFromServer call asks for; a refresh sets it to 2 and each
     * next-page response increments it.
     */
    int nextPage = 1;
    /**
     * Package-visible so the Func helpers can call syncCollectStatus on it.
     */
    final LocalDataSource localDataSource = new LocalDataSource();
    private final RemoteDataSource remoteDataSource = new RemoteDataSource();

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final boolean hasCache(long ucid) {
        // The query runs synchronously on the calling thread.
        List<FavoriteRecord> collectStatusList = localDataSource.getRealm().queryList(new UcIdStatusQuery(localDataSource, ucid));
        // A null result counts as no cache, the same as an empty one.
        return !(collectStatusList == null || collectStatusList.isEmpty());
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Boolean> likeGame2Server(int gameId, int status) {
        // The map has a single entry, gameId to status, in the shape pushCollectStatus takes for
        // batches.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(Integer.valueOf(gameId), Integer.valueOf(status));
        NGExecutorCall call = RemoteDataSource.pushCollectStatus(map);
        // Request errors are replaced by the observable EmptyLikeResultMapper gives, so
        // AfterLikeGameFunc only sees a Boolean and touches local storage only when it is true.
        return Observable.create(new RequestOnSubscribe(call)).doOnNext(new LikeResultHandler(remoteDataSource))
                .map(new LikeResultDataMapper(remoteDataSource)).onErrorResumeNext(new EmptyLikeResultMapper(remoteDataSource))
                .subscribeOn(Schedulers.io()).flatMap(new AfterLikeGameFunc(this, gameId));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<List<FavoriteItem>> getMyGameListWithGameId(List<Integer> list) {
        GameServiceHolder holder = GameServiceHolder.INSTANCE;
        ListDetailRequest request = new ListDetailRequest();
        request.data.gameIds = list;
        NGExecutorCall call = (NGExecutorCall) holder.gameService.listDetail(request);
        // The cast call may be null; FORCE_NET is set only when a call exists.
        if (call != null) {
            call.setCachePolicy(CachePolicy.FORCE_NET);
        }
        // ListDetailMapper is a flatMap. Its result then goes to MyGameListWithIdFunc, which
        // builds items and stores package names.
        return Observable.create(new RequestOnSubscribe(call)).doOnNext(new ListDetailHandler(remoteDataSource))
                .flatMap(new ListDetailMapper(remoteDataSource)).subscribeOn(Schedulers.io())
                .map(new MyGameListWithIdFunc(this));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Boolean> uploadCollectGames(Long[] ucids, long myUcId, Map<Integer, Integer> map) {
        // This is the batch form of likeGame2Server.
        NGExecutorCall call = RemoteDataSource.pushCollectStatus(map);
        // On a true result, UploadCollectGamesFunc syncs every game id in the map's key set,
        // passing ucids and myUcId on unchanged.
        return Observable.create(new RequestOnSubscribe(call)).doOnNext(new LikeResultUpdateHandler(remoteDataSource))
                .map(new LikeResultDataExtractor(remoteDataSource)).onErrorResumeNext(new EmptyResultMapper(remoteDataSource))
                .subscribeOn(Schedulers.io()).flatMap(new UploadCollectGamesFunc(this, ucids, myUcId, map));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<List<ListByUcidResponse.ResponseDataResult>> refreshMyGameListFromServer(long ucid) {
        // Always asks for page 1; RefreshMyGameListFunc then records the total and sets nextPage
        // to 2.
        return remoteDataSource.getCollectList(ucid, 1).map(new RefreshMyGameListFunc(this));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<List<ListByUcidResponse.ResponseDataResult>> nextPageMyGameListFromServer(long ucid) {
        // nextPage is read when this method is called, not when the response arrives. Two calls
        // made before the first response therefore both request the same page.
        return remoteDataSource.getCollectList(ucid, nextPage).map(new NextPageMyGameListFunc(this));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<List<FavoriteItem>> getMyGameFromLocal(long ucid) {
        // LocalMyGameListFunc runs after the io hop, so its download-storage reads also stay off
        // the caller's thread.
        return Observable.create(new GameListOnSubscribe(localDataSource, ucid)).subscribeOn(Schedulers.io())
                .map(new LocalMyGameListFunc(this));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Integer> getCollectStatusFromServer(int gameId) {
        // The server is asked about one game only; CollectStatusExtractor then picks this gameId's
        // status out of the mapped result.
        List<Integer> gameIds = new ArrayList<>();
        gameIds.add(gameId);
        GameServiceHolder holder = GameServiceHolder.INSTANCE;
        ListByGameIdsRequest request = new ListByGameIdsRequest();
        request.data.gameIds = gameIds;
        NGExecutorCall call = (NGExecutorCall) holder.gameService.listByGameIds(request);
        if (call != null) {
            call.setCachePolicy(CachePolicy.FORCE_NET);
        }
        return Observable.create(new RequestOnSubscribe(call)).doOnNext(new ListByGameIdsHandler(remoteDataSource))
                .map(new GameIdsToStatusMapper(remoteDataSource)).subscribeOn(Schedulers.io())
                .map(new CollectStatusExtractor(this, gameId));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Integer> getCollectStatusFromLocal(long ucid, int gameId) {
        return Observable.create(new CollectStatusOnSubscribe(localDataSource, ucid, gameId)).subscribeOn(Schedulers.io());
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<List<GameCollectStatus>> getCollectStatusBatchFromLocal(long ucid, List<Integer> gameIds) {
        // The constructor takes gameIds before ucid, the reverse of this method's parameters.
        return Observable.create(new BatchCollectStatusOnSubscribe(localDataSource, gameIds, ucid)).subscribeOn(Schedulers.io());
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final int getLikedGameTotalCount() {
        return likedGameTotalCount;
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final void setLikedGameTotalCount(int count) {
        likedGameTotalCount = count;
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Map<Integer, Integer>> getNeedUploadGameStatus() {
        // Emits a game-id-to-status map of the same type uploadCollectGames accepts.
        return Observable.create(new CollectStatusMapOnSubscribe(localDataSource)).subscribeOn(Schedulers.io());
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<List<Integer>> getGameIdsForNullGameInfo(long ucid) {
        // The emitted ids fit getMyGameListWithGameId, whose items in turn fit
        // updateLocalGameInfo.
        return Observable.create(new GameIdsForNullInfoSubscribe(localDataSource, ucid)).subscribeOn(Schedulers.io());
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Boolean> updateLocalGameInfo(List<FavoriteItem> favoriteItems) {
        // Emits true after writing, and false when the list is null or empty.
        return Observable.create(new UpdateLocalGameInfoSubscribe(localDataSource, favoriteItems)).subscribeOn(Schedulers.io());
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final boolean saveGameListToLocalSync(List<ListByUcidResponse.ResponseDataResult> list, long ucId, int status) {
        List<FavoriteRecord> records = new ArrayList<>();
        // A null list still runs the transaction, with an empty record list.
        if (list != null) {
            for (ListByUcidResponse.ResponseDataResult result : list) {
                FavoriteRecord record;
                // Null results, and results without gameBaseInfo, produce no record and are
                // dropped.
                if (result == null) {
                    record = null;
                } else {
                    record = new FavoriteRecord();
                    ListByUcidResponse.ResponseDataResultGamebaseinfo gameBaseInfo = result.gameBaseInfo;
                    if (gameBaseInfo == null) {
                        record = null;
                    } else {
                        // The key comes from formatKey(ucId, gameId) and ties the row to one user
                        // and one game.
                        record.realmSet$key(FavoriteRecord.formatKey(ucId, gameBaseInfo.gameId));
                        record.realmSet$ucId(ucId);
                        record.realmSet$gameId(gameBaseInfo.gameId);
                        record.realmSet$collectStatus(status);
                        record.realmSet$syncToServer(true);
                        MyGameDetailRm gameInfo = new MyGameDetailRm();
                        record.realmSet$gameInfo(gameInfo);
                        record.realmSet$modifyTime(System.currentTimeMillis());
                        gameInfo.realmSet$gameId(gameBaseInfo.gameId);
                        // TextUtils.isEmpty is true for both null and "", so a missing icon, name
                        // or description is stored as "".
                        gameInfo.realmSet$gameIcon(TextUtils.isEmpty(gameBaseInfo.gameIcon) ? "" : gameBaseInfo.gameIcon);
                        gameInfo.realmSet$gameName(TextUtils.isEmpty(gameBaseInfo.gameName) ? "" : gameBaseInfo.gameName);
                        gameInfo.realmSet$gameType(gameBaseInfo.gameType);
                        gameInfo.realmSet$description(TextUtils.isEmpty(gameBaseInfo.description) ? ""
                                : gameBaseInfo.description);
                        RateSummary rateSummary = result.rateSummary;
                        RecommendSummaryCache recommendSummary;
                        // With no rate summary, recommendSummary stays null.
                        if (rateSummary == null) {
                            recommendSummary = null;
                        } else {
                            recommendSummary = new RecommendSummaryCache();
                            recommendSummary.realmSet$recommendRate(rateSummary.recommendRate);
                            recommendSummary.realmSet$attitudeCount(rateSummary.attitudeCount);
                            recommendSummary.realmSet$rateMapName(rateSummary.rateMapName);
                        }
                        gameInfo.realmSet$recommendSummary(recommendSummary);
                        // gameCate is always a new object, but cateId and cateName are filled only
                        // when the server sent a category.
                        gameInfo.realmSet$gameCate(new GameCateCache());
                        if (gameBaseInfo.gameCategory != null) {
                            gameInfo.realmGet$gameCate().realmSet$cateId(gameBaseInfo.gameCategory.cateId);
                            gameInfo.realmGet$gameCate().realmSet$cateName(gameBaseInfo.gameCategory.cateName);
                        }
                    }
                }
                if (record != null) {
                    records.add(record);
                }
            }
        }
        return localDataSource.getRealm().executeTransaction(new SaveGameListTransaction(localDataSource, ucId, records));
    }

    @Override // com.ct.rantu.business.mygame.favorite.MyGameContract.Model
    public final Observable<Boolean> updateMyGameStatus(long ucid, int gameId, int status) {
        if (StatLog.DEBUG) {
            String message = "MyGame#MyGameModel>>updateMyGameStatus, ucid:" + ucid + ", gameId:" + gameId + ", collectStatus:" + status;
        }
        // The status for a single (ucid, gameId) pair is written on io.
        return Observable.create(new SaveCollectStatusOnSubscribe(localDataSource, ucid, gameId, status)).subscribeOn(Schedulers.io());
    }
}
