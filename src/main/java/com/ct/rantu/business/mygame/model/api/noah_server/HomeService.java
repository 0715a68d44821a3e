/*
 * Declares one remote call that posts a request holding game ids and yields a Call for the
 * recommendation response, which the caller must then execute or enqueue.
 */
package com.ct.rantu.business.mygame.model.api.noah_server;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.mygame.model.api.noah_server.home.ListRecommendGamesByGameIdsRequest;
import com.ct.rantu.business.mygame.model.api.noah_server.home.ListRecommendGamesByGameIdsResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

/**
 * 游戏相关
 */
public interface HomeService {

    /**
     * ListRecommendGamesByGameIdsRequest.toString starts with this exact path and version string,
     * so change both together.
     */
    @POST("/api/noah_server.home.listRecommendGamesByGameIds?ver=1.0.0")
    @BusinessType("noah_server")
    Call<ListRecommendGamesByGameIdsResponse> listRecommendGamesByGameIds(@Body ListRecommendGamesByGameIdsRequest request);

}
