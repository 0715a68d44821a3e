/*
 * Saves a collect or uncollect action locally for the current user. It then chains the server
 * upload and hands the result to LikeStatusObserver on the main thread.
 */
package com.ct.rantu.business.mygame;

import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的游戏界面，游戏收藏功能管理类
 */
public final class LikeManager {

    /**
     * Package-visible so the controller and the chain functions can reach the repository directly.
     */
    MyGameModel repository = new MyGameModel();

    /**
     * 收藏或取消收藏游戏
     *
     * @param collectStatus 收藏状态
     */
    public final boolean likeGame(int gameId, int collectStatus) {
        long myUcid = RTLogin.getUcid();
        // 将游戏收藏行为更新到本地
        Observable saveObservable = repository.updateMyGameStatus(myUcid, gameId, collectStatus);

        // 更新后提交到服务器
        Observable uploadObservable = saveObservable.flatMap(new LikeGameFunc(this, gameId, collectStatus))
                .observeOn(AndroidSchedulers.mainThread());
        // Nothing runs until this subscribe. The method returns at once and always reports true,
        // so the outcome is known only through the observer.
        uploadObservable.subscribe(new LikeStatusObserver(this, gameId, collectStatus));
        return true;
    }
}
