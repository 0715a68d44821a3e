/*
 * Declares the played-games endpoints as POST calls: list fetches the played list, report records
 * played games, and delete removes one game. Each method sends its request object as the body and
 * returns a Call typed to the matching response, which the caller runs to get the result. The
 * version sits in the query string: 2.0.0 for list and 1.0.0 for the other two.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.annotation.PageType;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ReportRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ReportResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

/**
 * The request classes' toString methods repeat these same paths, so a change to a path must be
 * made in both places.
 */
public interface GameService {

    //我的玩过列表
    @POST("/api/noah_game_biz.played.game.list?ver=2.0.0")
    @PageType("index")
    @BusinessType("noah_game_biz")
    Call<ListResponse> list(@Body ListRequest body);

    //记录玩过游戏
    @POST("/api/noah_game_biz.played.game.report?ver=1.0.0")
    @BusinessType("noah_game_biz")
    Call<ReportResponse> report(@Body ReportRequest body);

    //删除玩过游戏
    @POST("/api/noah_game_biz.played.game.delete?ver=1.0.0")
    @BusinessType("noah_game_biz")
    Call<DeleteResponse> delete(@Body DeleteRequest body);
}
