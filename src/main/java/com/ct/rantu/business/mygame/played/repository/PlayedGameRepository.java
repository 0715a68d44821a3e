/*
 * Loads, caches and deletes a user's played-game list. getPlayedGame fetches one page from the
 * server, lets MapResponseFunc map it and update the paging fields, fills in play time from usage
 * stats, then attaches download info game by game. The logged-in user's first page is written to
 * Realm, where hasCache and getPlayedGameFromDB read it back; a delete clears the matching row
 * only after the server reports success.
 */
package com.ct.rantu.business.mygame.played.repository;

import android.app.usage.UsageStats;
import android.os.Build;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.adapter.CacheAwareCall.CachePolicy;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.mapper.GameMapper;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.GameServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListRequest;
import com.ct.rantu.business.mygame.played.PlayedGameContract;
import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.model.PlayedGameRef;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.maso.NetworkLoader;
import com.ct.rantu.libraries.maso.RequestOnSubscribe;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Description : 玩过的游戏的Repository
 */
public final class PlayedGameRepository extends ListModel<PlayedGameInfo> implements PlayedGameContract.Model {
    /**
     * Total from the last pagination object; stays -1 until one has been received.
     */
    public int totalCount = -1;
    /**
     * Advanced by MapResponseFunc for each pagination object; the page sent to the server comes
     * from the page argument, not from this field.
     */
    public int nextPage = 1;

    private final PlayedLock lock = new PlayedLock();

    /**
     * Package-visible so the helper functions and queries share one lazily created realm.
     */
    final PlayedRealmProvider realmHolder = new PlayedRealmProvider();

    /**
     * Asks for a page of size 500; concatMap keeps the list order while each game waits for its
     * download lookup, and toList gathers the games back into one list.
     */
    public final Observable<List<PlayedGameInfo>> getPlayedGame(long ucid, int page) {
        return getPlayedGameFromServer(ucid, page, 500)
                .flatMap(new ProcessPlayedListFunc(this))
                .concatMap(new AttachDownloadFunc(this))
                .toList();
    }

    /**
     * 填充游戏的游玩时间
     *
     * @param games 待填充的游戏列表
     */
    public static void fillPlayedTime(List<PlayedGameInfo> games) {
        // Both messages are sent synchronously through the framework environment, so this call
        // blocks until the results come back.
        Bundle bundle = Framework.getInstance().getEnvironment().sendMessageSync("msg_get_game_played_time_data");
        ArrayList<UsageStats> usageStatses = bundle.getParcelableArrayList("key_game_played_time_result");

        Bundle permissionBundle = Framework.getInstance().getEnvironment().sendMessageSync("msg_game_played_permission");
        boolean hasPermission = permissionBundle != null && permissionBundle.getBoolean("key_has_game_played_permission_real", false);
        // Usage stats need both the real permission and Android 5.0 (API 21) or later; otherwise
        // every game is marked as not needing sync and its play time is left as it was.
        if (hasPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Map<String, UsageStats> map = new HashMap<>();
            // Keyed by package name; if two entries share a name, the later one wins.
            for (UsageStats usageStats : usageStatses) {
                map.put(usageStats.getPackageName(), usageStats);
            }
            for (PlayedGameInfo info : games) {
                info.needsSync = true;
                UsageStats usageStats = info.gamePkg == null ? null : map.get(info.gamePkg.getPkgName());
                if (info.gamePkg != null && usageStats != null) {
                    // Foreground time is in milliseconds; for example, 90500 ms becomes 90 after
                    // integer division.
                    info.playedTime = usageStats.getTotalTimeInForeground() / 1000;
                }
            }
        } else {
            for (PlayedGameInfo info : games) {
                info.needsSync = false;
            }
        }
    }

    @Override
    public final Observable<List<PlayedGameInfo>> getPlayedGameFromServer(long ucid, int page, int size) {
        ListRequest request = new ListRequest();
        request.data.ucid = ucid;
        request.data.page.page = page;
        request.data.page.size = size;
        NGExecutorCall call = (NGExecutorCall) GameServiceHolder.INSTANCE.gameService.list(request);
        // Lists of other users get request mode 300 instead of the forced network policy.
        if (call != null) {
            // 当前登录用户的列表强制走网络
            if (ucid == RTLogin.getUcid()) {
                call.setCachePolicy(CachePolicy.FORCE_NET);
            } else {
                call.setRequestMode(300);
            }
        }
        // Each response is checked first and then split into the result list and the page object;
        // the request and these steps run on io, and MapResponseFunc then maps each part.
        return Observable.create(new RequestOnSubscribe(call))
                .doOnNext(new ApplyListResponseAction(this.lock))
                .flatMap(new ExtractListResultFunc(this.lock))
                .subscribeOn(Schedulers.io())
                .flatMap(new MapResponseFunc(this, ucid, page));
    }

    @Override
    public final boolean saveDataToDB(long ucid, List<PlayedGameInfo> playedGameInfos) {
        final List<PlayedGameRm> itemList;
        // A null or empty list leads to no database writes, and the method still returns true.
        if (playedGameInfos != null && !playedGameInfos.isEmpty()) {
            itemList = new ArrayList<>();
            for (PlayedGameInfo info : playedGameInfos) {
                PlayedGameRm item;
                if (info == null) {
                    item = null;
                } else {
                    item = new PlayedGameRm();
                    item.realmSet$gameId(info.gameId);
                    item.realmSet$ucId(info.ucid);
                    item.realmSet$playedTime(info.playedTime);
                    item.realmSet$gameDetailRm(GameMapper.toDetailRm(info.gameDetail));
                }
                itemList.add(item);
            }
        } else {
            itemList = new ArrayList<>();
        }
        if (!itemList.isEmpty()) {

            // Packages are written to the download store first, so ToPlayedGameItemsFunc can later
            // read them back by game id.
            ArrayList<GamePkg> pkgList = new ArrayList<>();
            for (PlayedGameInfo item : playedGameInfos) {
                pkgList.add(item.gamePkg);
            }
            DownloadMessenger.writeGamePkgToDb(pkgList);

            // The replace runs as an asynchronous transaction, so the new rows may not be visible
            // yet when this method returns.
            realmHolder.getRealm().executeAsync(new ReplacePlayedTransaction(realmHolder, ucid, itemList));
        }
        return true;
    }

    /**
     * 从数据库中判断列表是否存在
     *
     * @param ucid 用户ID
     * @return 是否存在中
     */
    @Override
    public final boolean hasCache(final long ucid) {
        // Rows without game detail are left out, so a user whose rows all lack detail counts as
        // having no cache.
        List<PlayedGameRm> queryList = realmHolder.getRealm().queryList(new QueryPlayedByUcid(realmHolder, ucid));
        return queryList.size() > 0;
    }

    @Override
    public final Observable<List<PlayedGameInfo>> getPlayedGameFromDB(final long ucid) {
        Observable<List<PlayedGameInfo>> observable = Observable.create(new LoadPlayedFromRealm(realmHolder, ucid))
                .flatMap(new ToPlayedGameItemsFunc(realmHolder))
                .subscribeOn(Schedulers.io());
        // Set when the method is called, not on subscription: the stored list is served whole, so
        // no further page follows it.
        hasMore = false;
        return observable;
    }

    /**
     * 判断是否当前的登录用户ID
     *
     * @param ucid
     * @return true if ucid == current user ucID
     */
    public static boolean isCurrentUser(long ucid) {
        return ucid == RTLogin.getUcid();
    }

    public static boolean isFirstPage(int page) {
        return page == 1;
    }

    @Override
    public final Observable<PlayedGameRef> deletePlayedGame(PlayedGameInfo playedGameInfo) {
        DeleteRequest request = new DeleteRequest();
        request.data.gameId = playedGameInfo.gameId;
        // The server call is forced to the network, its result is mapped to a PlayedGameRef, and
        // the Realm row is cleared only if that ref reports success.
        return NetworkLoader.<DeleteResponse>forceNetwork((NGExecutorCall) GameServiceHolder.INSTANCE.gameService.delete(request))
                .map(new MapDeleteResponseFunc(this.lock, playedGameInfo))  // 响应结果转化为应用结构
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .map(new ClearDeletedPlayedFunc(this))          // 删除成功之后，清除数据库
                .subscribeOn(Schedulers.io());
    }

}
