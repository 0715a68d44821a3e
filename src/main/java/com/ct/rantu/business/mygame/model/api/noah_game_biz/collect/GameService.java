/*
 * Declares the four collect endpoints of the noah_game_biz service. Each method posts its request
 * object as the body and returns an unexecuted Call, which the caller must execute or enqueue. The
 * same paths, including their ver query, are repeated in each request class's toString, so a path
 * changed here must also be changed there.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.annotation.PageType;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListDetailResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface GameService {

    /**
     * Version 1.0.0 endpoint that submits a batch of collect status changes and answers with a
     * single boolean.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.collect.game.likeByCollectResult?ver=1.0.0")
    Call<LikeByCollectResultResponse> likeByCollectResult(@Body LikeByCollectResultRequest request);

    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.collect.game.listByGameIds?ver=1.0.0")
    Call<ListByGameIdsResponse> listByGameIds(@Body ListByGameIdsRequest request);

    /**
     * Version 2.0.0 call marked as index-paged, which matches the IndexPageRequest and
     * IndexPageResponse bases of its request and response data.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.collect.game.listByUcid?ver=2.0.0")
    @PageType("index")
    Call<ListByUcidResponse> listByUcid(@Body ListByUcidRequest request);

    /**
     * Version 2.0.0 call that takes a list of game ids, in the same shape as listByGameIds.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.collect.game.listDetail?ver=2.0.0")
    Call<ListDetailResponse> listDetail(@Body ListDetailRequest request);

}
