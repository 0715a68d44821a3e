/*
 * Maps a gzone base-info response to the app's Game model; GameHelper uses it as the map step of
 * its fetch stream.
 */
package com.ct.rantu.business.modules.game;

import android.text.TextUtils;

import com.ct.rantu.business.commdata.pojo.Game;
import com.ct.rantu.business.commdata.pojo.GameCate;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdResponse;

import rx.functions.Func1;

/**
 * 游戏应答对象Mapper函数对象
 */
final class GameResponseMapper implements Func1<GetBaseInfoByGameIdResponse, Game> {

    @Override
    public final Game call(GetBaseInfoByGameIdResponse response) {
        Game game = null;
        // The response constructor creates result, but data can still be null, and then the mapper
        // returns null instead of a Game.
        GetBaseInfoByGameIdResponse.ResponseData data = response.result.data;
        if (data != null) {
            game = new Game();
            game.gameId = data.gameId;
            game.gameName = data.gameName;
            game.gameIcon = data.gameIcon;
            // Only id, name, icon and zone image are copied; the description, original name and
            // pinyin fields of the response are dropped.
            game.gameZoneImg = data.gameZoneImg;
            // category is set only when the response carries a category. Otherwise it keeps the
            // Game default.
            if (data.gameCategory != null) {
                GetBaseInfoByGameIdResponse.ResponseDataGamecategory gameCategory = data.gameCategory;
                GameCate cate;
                if (gameCategory == null) {
                    cate = null;
                } else {
                    cate = new GameCate();
                    cate.cateId = gameCategory.cateId;
                    // A null or empty category name becomes "" so later code always gets a
                    // non-null name; cateId is copied as is.
                    cate.cateName = TextUtils.isEmpty(gameCategory.cateName) ? "" : gameCategory.cateName;
                }
                game.category = cate;
            }
        }
        return game;
    }

}
