/*
 * flatMap step that turns locally stored collect actions into a server upload for the current
 * user.
 */
package com.ct.rantu.business.mygame;

import com.ct.rantu.business.modules.account.RTLogin;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 【我的游戏】，上传游戏收藏动作的函数对象
 */
final class UploadCollectFunc implements Func1<Object, Observable> {

    private final LikeManager owner;

    UploadCollectFunc(LikeManager owner) {
        this.owner = owner;
    }

    @Override
    public final Observable call(Object values) {
        // The emitted value must be a Map of pending actions. A null or empty map yields false
        // instead of a request.
        Map likeActionList = (Map) values;
        if (!(likeActionList == null || likeActionList.isEmpty())) {
            // Actions are uploaded for both the current ucid and 0, the id the controller uses for
            // local lookups when logged out.
            Long[] ucidArray = new Long[]{RTLogin.getUcid(), 0L};
            return owner.repository.uploadCollectGames(ucidArray, RTLogin.getUcid(), likeActionList);
        } else {
            // 本地缓存中不存在用户未上传到服务器的游戏收藏行为，直接返回
            return Observable.just(false);
        }
    }
}
