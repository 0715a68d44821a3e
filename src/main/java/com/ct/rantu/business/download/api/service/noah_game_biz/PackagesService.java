/*
 * Declares three POST endpoints under the noah_game_biz business type, each taking a request model
 * as the body and returning a Call of the matching response. PackagesServiceProvider builds one
 * shared client for them through the Maso client.
 */
package com.ct.rantu.business.download.api.service.noah_game_biz;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownPatchRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownPatchResponse;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownResponse;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.IdentifyPkgRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.IdentifyPkgResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface PackagesService {
    /**
     * Version 1.0.1 is fixed in the query string, as it is for downPatch.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.packages.down?ver=1.0.1")
    Call<DownResponse> down(@Body DownRequest body);

    /**
     * Shares the down endpoint's version, so the two paths must be kept in step by hand when the
     * server version moves.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.packages.downPatch?ver=1.0.1")
    Call<DownPatchResponse> downPatch(@Body DownPatchRequest body);

    /**
     * Unlike the two download calls, this one is pinned to version 1.0.0.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.packages.identifyPkg?ver=1.0.0")
    Call<IdentifyPkgResponse> identifyPkg(@Body IdentifyPkgRequest body);
}
