/*
 * Declares a single POST call that sends a GetContentListRequest body to the home content-list
 * endpoint and returns a Call for GetContentListResponse, which the caller then executes or
 * enqueues.
 */
package com.ct.rantu.business.homepage.data.api.service.noah_server;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.annotation.PageType;

import com.ct.rantu.business.homepage.data.api.model.noah_server.home.GetContentListRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.home.GetContentListResponse;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface HomeService {

    @PageType("index")
    @BusinessType("noah_server")
    @POST("/api/noah_server.home.getContentList?ver=2.0.2")
    com.briderix.retrofit2.Call<GetContentListResponse> getContentList(@Body GetContentListRequest request);

}
