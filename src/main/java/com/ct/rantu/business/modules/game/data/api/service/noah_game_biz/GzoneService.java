/*
 * Declares one POST call to the noah_game_biz gateway that sends a GetBaseInfoByGameIdRequest as
 * the JSON body and returns an unexecuted Call for the response; the API version is fixed in the
 * query string.
 */
package com.ct.rantu.business.modules.game.data.api.service.noah_game_biz;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdRequest;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

/**
 * Game_gzone 信息
 */
public interface GzoneService {
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.gzone.getBaseInfoByGameId?ver=1.0.1")
    Call<GetBaseInfoByGameIdResponse> getBaseInfoByGameId(@Body GetBaseInfoByGameIdRequest body);
}
