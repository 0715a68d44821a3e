/*
 * Message service for the my-game screen that answers three registered messages and reacts to
 * login changes. Like requests go to LikeManager. Status queries go to the manager's repository,
 * and observer objects deliver the results to the caller's listener on the main thread. When a
 * login notification arrives, locally stored collect actions are uploaded silently.
 */
package com.ct.rantu.business.mygame;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.ct.rantu.business.modules.account.RTLogin;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的游戏界面控制类
 */
@RegisterMessages(value = {
        "msg_like_game",
        "msg_get_collect_status",       // 获取游戏收藏状态
        "msg_get_cache_collect_status"  // 获取缓存中的游戏收藏状态列表
})
public class MyGameController extends MessageService {

    /**
     * 游戏收藏功能管理类
     */
    private LikeManager gameCollectManager;

    @Override
    public void onInit() {
        super.onInit();
        gameCollectManager = new LikeManager();
        // handleMessage depends on gameCollectManager, which is created here, so init must run
        // before any message arrives.
        registerNotification("notify_account_state_changed", this);
    }

    @Override
    public void handleMessage(String name, Bundle bundle, IResultListener listener) {
        if ("msg_like_game".equals(name)) {
            if (bundle != null) {
                int gameId = bundle.getInt("gameId", 0);
                // A missing bundle or a gameId of zero or below drops the request. collectStatus
                // defaults to 0 when absent.
                if (gameId > 0) {
                    int collectStatus = bundle.getInt("collectStatus", 0);
                    gameCollectManager.likeGame(gameId, collectStatus);
                }
            }
        } else if ("msg_get_collect_status".equals(name)) {
            if (bundle != null) {
                int gameId = bundle.getInt("gameId", 0);
                // An invalid id returns without calling the listener, so a caller waiting on it
                // gets no reply.
                if (gameId > 0) {
                    // 获取游戏收藏状态
                    Observable observable = RTLogin.isLoggedIn() ?
                            gameCollectManager.repository.getCollectStatusFromServer(gameId) :
                            // 若用户未登录，以0作为用户ID查询缓存
                            gameCollectManager.repository.getCollectStatusFromLocal(0L, gameId);
                    // Subscribing starts the query, and results are moved to the main thread
                    // before the listener runs.
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new CollectStatusObserver(this, listener));
                }
            }
        } else if ("msg_get_cache_collect_status".equals(name)) {
            if (bundle != null) {
                // 获取缓存中的游戏收藏状态
                ArrayList<Integer> gameIdList = bundle.getIntegerArrayList("gameIdList");
                // A missing gameIdList reaches the repository as null. The current ucid is used
                // whatever the login state, while the single lookup uses 0 when logged out.
                Observable collectStatusBatchFromLocal = gameCollectManager.repository.getCollectStatusBatchFromLocal(
                        RTLogin.getUcid(), gameIdList);
                collectStatusBatchFromLocal.observeOn(AndroidSchedulers.mainThread()).subscribe(new GameListObserver(this, listener));
            }
        }
    }

    @Override
    public void onNotify(Notification2 notification) {
        // Other notification ids are ignored.
        if ("notify_account_state_changed".equals(notification.mId)) {
            Bundle extras = notification.extras;
            boolean isLoggedIn = extras.getBoolean("state");
            // A logout (state false) triggers nothing.
            if (isLoggedIn) {
                // 用户登录成功后，尝试上传用户的收藏行为
                Observable needUploadStatus = gameCollectManager.repository.getNeedUploadGameStatus();
                // Pending actions are flat-mapped into an upload on the io scheduler. An empty set
                // yields false without a request.
                Observable uploadObservable = needUploadStatus
                        .flatMap(new UploadCollectFunc(gameCollectManager))
                        .subscribeOn(Schedulers.io());
                // Results and errors are discarded, so a failed upload goes unreported.
                uploadObservable.subscribe(new SilentObserver(gameCollectManager));
            }
        }
    }
}
