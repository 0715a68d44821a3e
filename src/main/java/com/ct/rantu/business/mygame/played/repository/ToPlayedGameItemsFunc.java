/*
 * Maps stored Realm rows back into played-game models for the database load path. Each model gets
 * its game detail through GameMapper and its package from the download store by game id, matching
 * what saveDataToDB wrote; play time is the stored value. One permission lookup sets needsSync on
 * every model.
 */
package com.ct.rantu.business.mygame.played.repository;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.mygame.mapper.GameMapper;
import com.ct.rantu.business.mygame.played.realm.PlayedGameRm;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ToPlayedGameItemsFunc implements Func1<List<PlayedGameRm>, Observable<List<PlayedGameInfo>>> {
    final PlayedRealmProvider provider;

    ToPlayedGameItemsFunc(PlayedRealmProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Observable<List<PlayedGameInfo>> call(List<PlayedGameRm> items) {
        List<PlayedGameInfo> result;
        // A null or empty result yields an empty list without sending the permission message.
        if (items == null || items.isEmpty()) {
            result = new ArrayList<PlayedGameInfo>();
        } else {
            Bundle gamePlayedPermissionBundle = Framework.getInstance().getEnvironment().sendMessageSync("msg_game_played_permission");
            // A missing bundle or key counts as no permission.
            boolean hasPlayedPermission = gamePlayedPermissionBundle != null && gamePlayedPermissionBundle.getBoolean("key_has_game_played_permission_real");

            result = new ArrayList<PlayedGameInfo>();
            for (PlayedGameRm item : items) {
                PlayedGameInfo model;
                if (item == null) {
                    model = null;
                } else {
                    model = new PlayedGameInfo();
                    model.gameId = item.realmGet$gameId();
                    model.ucid = item.realmGet$ucId();
                    model.playedTime = item.realmGet$playedTime();
                    model.gameDetail = GameMapper.toGameInfo(item.realmGet$gameDetailRm());
                    model.gamePkg = DownloadMessenger.readGamePkgFromDb(model.gameId);
                }
                // Null rows map to null and are dropped, so the result can be shorter than the
                // input.
                if (model != null) {
                    model.needsSync = hasPlayedPermission;
                    result.add(model);
                }
            }
        }
        return Observable.just(result);
    }
}
