/*
 * Map step of MyGameModel.getMyGameListWithGameId. It turns server detail results into
 * FavoriteItems tagged with the current login ucid. Before returning, it writes each item's
 * game-to-package mapping to download storage, the same storage LocalMyGameListFunc later reads
 * package names from.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.mapper.GameMapper;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailResponse;
import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.List;

import rx.functions.Func1;

final class MyGameListWithIdFunc implements Func1<List<ListDetailResponse.ResponseDataResult>, List<FavoriteItem>> {
    final MyGameModel model;

    MyGameListWithIdFunc(MyGameModel model) {
        this.model = model;
    }

    @Override
    public final List<FavoriteItem> call(List<ListDetailResponse.ResponseDataResult> gameSummaries) {
        if (StatLog.DEBUG) {
            String message = "MyGame#MyGameModel>>getMyGameListWithGameId, size:" + gameSummaries.size();
        }
        List<FavoriteItem> items = GameMapper.toDetailGameList(gameSummaries, RTLogin.getUcid());
        // The write runs before the items are returned, so subscribers only see items whose
        // package mapping is already stored.
        DownloadMessenger.writeGamePkgToDb(GameMapper.toGamePkgList(items));
        return items;
    }
}
